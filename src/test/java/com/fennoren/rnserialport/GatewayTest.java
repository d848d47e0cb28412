package com.fennoren.rnserialport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.react.bridge.ReactApplicationContext;
import com.quanerex.plantlighting.JsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.Socket;

import android.hardware.usb.UsbDeviceConnection;

@RunWith(RobolectricTestRunner.class)
public class GatewayTest {

    private RNSerialportModule module;
    private UsbDeviceConnection device;
    private Socket client;

    @Before
    public void startGateway() throws Exception {
        ReactApplicationContext context = JsBridge.resumedContext();
        module = JsBridge.module(new RNSerialportPackage(), context);
        // Must come before openUsbDevice, or the device is missing from the UsbManager list and
        // the open rejects with NO_DEVICE.
        DaliModuleStandIn.plugIn(context);
        JsBridge.call(p -> module.openUsbDevice(DaliModuleStandIn.DEVICE_NAME, 1, p));
        // The connection the module opened; its Robolectric shadow records what the gateway writes
        // and delivers what deviceAnswers supplies.
        device = module.deviceName2Connection.get(DaliModuleStandIn.DEVICE_NAME);
        // Port 0 lets the system choose; the promise resolves with the port that was bound.
        int port = (Integer) JsBridge.call(p -> module.startTcpServer("127.0.0.1", 0, p));
        client = new Socket("127.0.0.1", port);
        // A read that waits longer than 10 s fails with SocketTimeoutException instead of hanging
        // the test.
        client.setSoTimeout(10_000);
    }

    private static byte[] hex(String frame) {
        String[] parts = frame.split(" ");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Each two-digit group is parsed in base 16 and cast to byte, which keeps the low 8
            // bits: "AA" gives 170, stored as -86.
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    private void send(String frame) throws Exception {
        client.getOutputStream().write(hex(frame));
    }

    private void expectClient(String frame) throws Exception {
        byte[] received = new byte[10];
        new DataInputStream(client.getInputStream()).readFully(received);
        // Compares hex text, so a failure shows both frames readably; the message is the frame as
        // written in the test.
        assertEquals(frame, Definitions.bytesToHex(hex(frame)), Definitions.bytesToHex(received));
    }

    /** What the gateway wrote to the DALI module next. */
    private void expectDevice(String frame) throws Exception {
        InputStream fromGateway = shadowOf(device).getOutgoingDataStream();
        // The gateway writes from a socket reader thread, so this polls up to 200 × 50 ms, 10 s,
        // for a whole 8-byte frame. Frames queue in the stream and are read in the order they were
        // written.
        for (int i = 0; i < 200 && fromGateway.available() < 8; i++) {
            Thread.sleep(50);
        }
        assertTrue("the DALI module got no frame", fromGateway.available() >= 8);
        byte[] received = new byte[8];
        new DataInputStream(fromGateway).readFully(received);
        assertArrayEquals(hex(frame), received);
    }

    private void deviceAnswers(String frame) {
        shadowOf(device).writeIncomingData(hex(frame));
    }

    @Test
    public void firmwareVersionComesFromTheAppVersion() throws Exception {
        send("55 F0 01 00 00 00 00 00 00 66");
        expectClient("55 F0 01 00 00 AA 01 00 00 66");
    }

    @Test
    public void daliPassthroughAnswersWhenAResponseIsAskedAndEchoesOtherwise() throws Exception {
        // The two requests differ in their eighth byte, 01 and then 00. With 01 the client expects
        // F1 turned to E1 and the module's FF in the ninth byte. With 00 the request comes back
        // with only F1 turned to E0.
        send("55 F1 FE 05 07 BB 01 01 00 66");
        // In every expected module frame the last byte is the XOR of the first seven: here
        // AA^10^FE^05^07 = 46.
        expectDevice("AA 10 00 FE 05 07 00 46");
        deviceAnswers("AA 00 00 01 FF 00 00 00");
        expectClient("55 E1 FE 05 07 BB 01 01 FF 66");

        send("55 F1 FE 05 07 CC 01 00 00 66");
        expectDevice("AA 00 00 FE 05 00 00 51");
        deviceAnswers("AA 00 00 01 00 00 00 00");
        expectClient("55 E0 FE 05 07 CC 01 00 00 66");
    }

    @Test
    public void setSerialPortPassesTheModuleAnswerOn() throws Exception {
        send("55 F7 10 5A 00 00 01 00 00 66");
        expectDevice("AA 00 10 5A 00 00 00 E0");
        deviceAnswers("AA 00 10 01 02 03 04 00");
        expectClient("55 F7 10 01 02 03 04 00 00 66");
    }

    @Test
    public void moduleVersionPassesTheModuleAnswerOn() throws Exception {
        send("55 F7 05 00 00 00 01 00 00 66");
        expectDevice("AA 00 05 00 00 00 00 AF");
        deviceAnswers("AA 00 05 01 02 03 00 00");
        expectClient("55 F7 05 01 02 03 00 00 00 66");
    }

    @Test
    public void busMonitorFramesGoToTheLastClientOfTheBus() throws Exception {
        send("55 F7 05 00 00 00 01 00 00 66");
        expectDevice("AA 00 05 00 00 00 00 AF");
        deviceAnswers("AA 00 05 01 02 03 00 00");
        expectClient("55 F7 05 01 02 03 00 00 00 66");

        // These module frames answer no request; each is expected to reach the client that made
        // the last request.
        deviceAnswers("AA 00 09 00 00 00 22 00");
        expectClient("55 E0 22 00 00 EE 01 00 00 66");
        deviceAnswers("AA 00 09 00 00 07 22 00");
        expectClient("55 E0 07 22 00 CC 01 00 00 66");
        deviceAnswers("AA 00 09 00 03 04 05 00");
        expectClient("55 E0 03 04 05 EE 01 00 00 66");
    }

    @Test
    public void framesWithoutHeadOrTailAndBusesWithoutDeviceAreIgnored() throws Exception {
        // The first two frames have a wrong head (54) or a wrong tail (65). The third differs from
        // the request in setSerialPortPassesTheModuleAnswerOn only in its seventh byte, 07 for 01,
        // and only app bus 1 is open. Because the version request's frame is the next 8 bytes the
        // module gets, none of the three reached it.
        send("54 F0 01 00 00 00 00 00 00 66");
        send("55 F0 01 00 00 00 00 00 00 65");
        send("55 F7 10 5A 00 00 07 00 00 66");
        send("55 F7 05 00 00 00 01 00 00 66");
        expectDevice("AA 00 05 00 00 00 00 AF");
        // A module answer starting with BB instead of AA is expected to be dropped: the client's
        // first frame carries the AA answer.
        deviceAnswers("BB 00 05 09 09 09 00 00");
        deviceAnswers("AA 00 05 01 02 03 00 00");
        expectClient("55 F7 05 01 02 03 00 00 00 66");
    }

    @Test
    public void aRequestWhileOneIsPendingReachesTheModuleAndOnlyItsAnswerIsPassedOn() throws Exception {
        send("55 F1 FE 05 00 CC 01 01 00 66");
        send("55 F1 FE 06 00 CC 01 01 00 66");
        expectDevice("AA 00 00 FE 05 00 00 51");
        expectDevice("AA 00 00 FE 06 00 00 52");
        deviceAnswers("AA 00 00 01 05 00 00 00");
        deviceAnswers("AA 00 00 01 06 00 00 00");
        // If the first answer were passed on, it would arrive first and fail this check, since it
        // carries 05 where this one carries 06.
        expectClient("55 E1 FE 06 00 CC 01 01 06 66");
    }

    @Test
    public void openingADeviceThatIsNotListedRejects() {
        JsBridge.RejectedException rejected = assertThrows(JsBridge.RejectedException.class,
                () -> JsBridge.call(p -> module.openUsbDevice("/dev/bus/usb/009/009", 2, p)));
        // The name is absent from the shadow UsbManager's list, so openUsbDevice rejects before
        // looking at any interface; JsBridge makes the rejection code the exception message.
        assertEquals("NO_DEVICE", rejected.getMessage());
    }
}
