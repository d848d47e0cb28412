/*
 * Bridges TCP clients and USB serial devices for JavaScript. startTcpServer accepts clients and
 * reads each on its own daemon thread in fixed 10-byte frames, and openUsbDevice claims a device's
 * bulk endpoints and reads its chunks on another thread. Both paths hand every frame to Gateway
 * while holding the Gateway.class lock, so Gateway never runs on two of these threads at once.
 * Gateway writes back through writeSocketBytes and writeSerialportBytes, which find their targets
 * in the concurrent maps kept here by socket id and device name. Writes to a socket or device not
 * in those maps are dropped without error.
 */
package com.fennoren.rnserialport;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class RNSerialportModule extends ReactContextBaseJavaModule {

    private static final String TAG = "RNSerialport";

    // Gateway keeps its pending requests by socket id in static maps, so ids are unique in the process.
    private static final AtomicInteger nextSocketId = new AtomicInteger(1);

    /**
     * Kept so openUsbDevice can reach the UsbManager system service.
     */
    public final ReactApplicationContext mReactContext;

    /**
     * Filled by openUsbDevice with the app bus id JavaScript passes. Like the other public maps,
     * it can be read outside this class; the tests read deviceName2Connection.
     */
    public final Map<Integer, String> appBus2DeviceName = new ConcurrentHashMap<>();

    public final Map<String, Integer> deviceName2SocketId = new ConcurrentHashMap<>();

    public final Map<String, UsbDeviceConnection> deviceName2Connection = new ConcurrentHashMap<>();

    /**
     * Holds the bulk OUT endpoint chosen in openUsbDevice, paired by device name with
     * deviceName2Connection for writeSerialportBytes.
     */
    private final Map<String, UsbEndpoint> deviceName2OutEndpoint = new ConcurrentHashMap<>();

    /**
     * An entry lives from accept until readSocket's loop ends.
     */
    private final Map<Integer, Socket> socketId2Socket = new ConcurrentHashMap<>();

    public RNSerialportModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void startTcpServer(String host, int port, Promise promise) {
        ServerSocket serverSocket;
        try {
            // The backlog is 50 pending connections. Port 0 lets the system pick a free port,
            // which is why the promise resolves with getLocalPort rather than port; the tests pass
            // 0.
            serverSocket = new ServerSocket(port, 50, InetAddress.getByName(host));
        } catch (IOException e) {
            promise.reject("TCP_SERVER_FAILED", "Cannot listen on " + host + ":" + port, e);
            return;
        }
        startThread("tcp-server", () -> {
            // This loop has no other exit: accept throws once the server socket closes, and
            // startThread logs that as the thread's end.
            while (!serverSocket.isClosed()) {
                Socket socket = serverSocket.accept();
                int socketId = nextSocketId.getAndIncrement();
                socketId2Socket.put(socketId, socket);
                startThread("tcp-client-" + socketId, () -> readSocket(socketId, socket));
            }
        });
        // Resolves after the accept thread starts. The socket is already bound, so a client may
        // connect as soon as the promise settles.
        promise.resolve(serverSocket.getLocalPort());
    }

    private void readSocket(int socketId, Socket socket) throws IOException {
        // Closing the stream in try-with-resources also closes the socket. readFully blocks until
        // all 10 bytes arrive, so a client that sends 15 bytes gets one frame now, and its last 5
        // wait for 5 more. End of stream throws EOFException, which ends the loop.
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            byte[] frame = new byte[10];
            while (true) {
                in.readFully(frame);
                synchronized (Gateway.class) {
                    // Cloned because the next read refills the same buffer while Gateway may still
                    // hold the array.
                    Gateway.onSocketData(socketId, frame.clone(), this);
                }
            }
        } finally {
            // Runs on every exit, so writeSocketBytes stops finding a client whose connection has
            // ended.
            socketId2Socket.remove(socketId);
        }
    }

    @ReactMethod
    public void openUsbDevice(String deviceName, int appBusId, Promise promise) {
        UsbManager usbManager = (UsbManager) mReactContext.getSystemService(Context.USB_SERVICE);
        UsbDevice device = usbManager.getDeviceList().get(deviceName);
        if (device == null) {
            promise.reject("NO_DEVICE", "No USB device named " + deviceName);
            return;
        }
        // The first interface that has both a bulk IN and a bulk OUT endpoint is used. If it lists
        // several endpoints of one direction, the last one wins.
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            UsbEndpoint in = null;
            UsbEndpoint out = null;
            for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    in = endpoint;
                } else {
                    out = endpoint;
                }
            }
            if (in == null || out == null) {
                continue;
            }
            UsbDeviceConnection connection = usbManager.openDevice(device);
            // claimInterface with force true detaches any kernel driver bound to the interface.
            if (connection == null || !connection.claimInterface(usbInterface, true)) {
                promise.reject("OPEN_FAILED", "Cannot open USB device " + deviceName);
                return;
            }
            UsbRequest request = new UsbRequest();
            // The one request reads from the IN endpoint, and readDevice queues it again for every
            // chunk.
            if (!request.initialize(connection, in)) {
                promise.reject("OPEN_FAILED", "Cannot read USB device " + deviceName);
                return;
            }
            // The maps are filled before the read thread starts, so Gateway can already write back
            // to this device for the first chunk it receives.
            deviceName2Connection.put(deviceName, connection);
            deviceName2OutEndpoint.put(deviceName, out);
            appBus2DeviceName.put(appBusId, deviceName);
            startThread("usb-" + deviceName, () -> readDevice(deviceName, connection, request));
            promise.resolve(deviceName);
            return;
        }
        promise.reject("OPEN_FAILED", "USB device " + deviceName + " has no bulk IN and OUT endpoints");
    }

    private void readDevice(String deviceName, UsbDeviceConnection connection, UsbRequest request) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // requestWait blocks until a queued request on the connection completes. Only this request
        // is ever queued, so any other result (null on error), or a failed queue, ends the loop.
        while (request.queue(buffer) && connection.requestWait() == request) {
            // After completion the buffer's position is the number of bytes received, so a 3-byte
            // transfer gives a 3-byte frame; a chunk is at most 8 bytes. clear() resets position
            // and limit for the next queue.
            byte[] frame = Arrays.copyOf(buffer.array(), buffer.position());
            buffer.clear();
            synchronized (Gateway.class) {
                Gateway.onSerialportData(deviceName, frame, this);
            }
        }
        request.close();
    }

    public void writeSocketBytes(Integer socketId, byte[] bytes) {
        Socket socket = socketId2Socket.get(socketId);
        if (socket == null) {
            return;
        }
        try {
            // An IOException is logged here and not passed to the caller.
            socket.getOutputStream().write(bytes);
        } catch (IOException e) {
            Log.w(TAG, "writeSocketBytes " + socketId + " failed", e);
        }
    }

    public void writeSerialportBytes(String deviceName, byte[] bytes) {
        UsbDeviceConnection connection = deviceName2Connection.get(deviceName);
        if (connection != null) {
            // Sends all the bytes to the device's OUT endpoint, blocking up to 1000 ms.
            connection.bulkTransfer(deviceName2OutEndpoint.get(deviceName), bytes, bytes.length, 1000);
        }
    }

    /**
     * Like Runnable, but it may throw IOException, which is how the reader loops end.
     */
    private interface Job {
        void run() throws IOException;
    }

    private static void startThread(String name, Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (IOException e) {
                // Only IOException is caught; any other exception ends the thread through its
                // uncaught-exception handler.
                Log.d(TAG, name + " ended: " + e);
            }
        }, name);
        // Daemon threads do not keep the JVM running, so a test or Example can end while readers
        // still block.
        thread.setDaemon(true);
        thread.start();
    }
}
