/*
 * Stand-in for a device: the USB serial DALI module of an app bus. It is not the module's firmware
 * and drives no lights; under Robolectric's USB shadows it plugs in as a USB device with a bulk IN
 * and a bulk OUT endpoint and answers each 8-byte frame the gateway writes in the module's format:
 * a passthrough (opcode 00) with "checksum ok" (01) and status 00, set serial port (10) with the
 * setting it was given, and firmware version (05) with version 1.0.0.
 */
package com.fennoren.rnserialport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.IOException;

public final class DaliModuleStandIn {

    public static final String DEVICE_NAME = "/dev/bus/usb/001/002";

    private DaliModuleStandIn() {}

    /** Plugs the module into the UsbManager, with the permission to open it granted. */
    public static UsbDevice plugIn(Context context) {
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface data = new UsbInterface(0, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        data.setEndpoints(new Parcelable[] {in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, "cfg", 0x80, 50);
        configuration.setInterfaces(new Parcelable[] {data});
        UsbDevice device = new UsbDevice.Builder(DEVICE_NAME, 0x0403, 0x6001, 0, 0, 0, "DALI",
                "USB DALI module", "1.0", new UsbConfiguration[] {configuration}, "0001",
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
        shadowOf(context.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
        return device;
    }

    /** Answers, in the background, each frame the gateway writes on the opened connection. */
    public static void answer(UsbDeviceConnection connection) {
        Thread thread = new Thread(() -> {
            DataInputStream fromGateway = new DataInputStream(shadowOf(connection).getOutgoingDataStream());
            byte[] frame = new byte[8];
            while (true) {
                try {
                    fromGateway.readFully(frame);
                } catch (IOException e) {
                    // the pipe is "broken" while the thread that last wrote to it (a TCP client's) is gone
                    sleep();
                    continue;
                }
                byte[] reply;
                switch (frame[2]) {
                    case 0x00: reply = new byte[] {(byte) 0xAA, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00}; break;
                    case 0x10: reply = new byte[] {(byte) 0xAA, 0x00, 0x10, frame[3], 0x00, 0x00, 0x00, 0x00}; break;
                    case 0x05: reply = new byte[] {(byte) 0xAA, 0x00, 0x05, 0x01, 0x00, 0x00, 0x00, 0x00}; break;
                    default: continue;
                }
                for (int i = 0; i < 7; i++) {
                    reply[7] ^= reply[i];
                }
                shadowOf(connection).writeIncomingData(reply);
            }
        }, "dali-module-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
