/*
 * Bridges a socket protocol and serial DALI devices. onSocketData takes 10-byte frames framed by
 * 0x55 and 0x66. It answers gateway queries itself and turns other commands into 8-byte 0xAA
 * frames with an XOR checksum, sent to the serial device chosen by the app bus byte at index 6.
 * onSerialportData takes the device's 0xAA replies, finds the bus and socket recorded for that
 * device, and builds socket frames from them. Each socket holds at most one pending DALI request
 * in static maps, and a counter drops replies to requests that were overwritten; the socket
 * handler must run first for a device, since it records the device-to-socket link the serial
 * handler needs.
 */
package com.fennoren.rnserialport;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vdurmont.semver4j.Semver;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class Gateway {

    /**
     * Gates every debug log call in this class.
     */
    public static final boolean D = true;

    public static final boolean USE_DALI_SEQ = false;

    /**
     * Time of the previous socket frame, shared by all sockets; only used for the elapsed-time
     * log.
     */
    public static Date lastDate = new Date();

    /**
     * Last DALI request frame per socket still waiting for a serial reply; put on an F1 frame,
     * removed when a passthrough reply is forwarded.
     */
    public static Map<Integer, byte[]> socketId2SocketRcvData = new HashMap<>();

    /**
     * Per socket, how many upcoming passthrough replies to drop because their request was replaced
     * by a newer one before it was answered.
     */
    public static Map<Integer, Integer> socketId2AbandonCount = new HashMap<>();

    public static Map<Integer, byte[]> daliSeq2SocketRcvData = new HashMap<>();

    public static int availableDaliSeq = 1;

    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void onSocketData(Integer socketId, byte[] data, RNSerialportModule rnSerialportModule) {

        Date now = new Date();
        // Logs milliseconds since the previous socket frame, from any socket.
        if(D) Log.d("RNSerialport", (now.getTime() - lastDate.getTime()) + "");
        lastDate = now;

        // Frames need at least 10 bytes with 0x55 at index 0 and 0x66 at index 9; anything else is
        // dropped without reply, and bytes past index 9 are ignored.
        if (data == null || data.length < 10 || data[0] != 0x55 || data[9] != 0x66) {
            return;
        }
        // Byte 1 picks the group: 0xF0 gateway queries answered locally, 0xF7 device commands,
        // 0xF1 DALI traffic; other values are ignored.
        switch (data[1]) {
            case (byte)0xF0: {
                switch (data[2]) {
                    case 1: {
                        // get gateway firmware version
                        try {
                            PackageManager pm = rnSerialportModule.mReactContext.getPackageManager();
                            PackageInfo pInfo = pm.getPackageInfo(rnSerialportModule.mReactContext.getPackageName(), 0);
                            // The app's versionName is parsed as semver and each part is cut to
                            // one byte by byteValue, so a part of 300 is sent as 44; any lookup or
                            // parse failure is swallowed and no reply is sent.
                            Semver version = new Semver(pInfo.versionName);
                            byte firmwareMajor = version.getMajor().byteValue();
                            byte firmwareMinor = version.getMinor().byteValue();
                            byte firmwarePatch = version.getPatch().byteValue();
                            // The reply keeps the 0x55/0x66 framing with 0xAA at index 5 and
                            // major, minor, patch at indexes 6 to 8.
                            rnSerialportModule.writeSocketBytes(socketId, new byte[]{0x55, (byte) 0xF0, 0x01, 0x00, 0x00, (byte) 0xAA, firmwareMajor, firmwareMinor, firmwarePatch, 0x66});
                        } catch (Exception e) {
                        }
                        break;
                    }
                    case 2: {
                        rnSerialportModule.writeSocketBytes(socketId, new byte[]{});
                        break;
                    }
                    case 3: {
                        rnSerialportModule.writeSocketBytes(socketId, new byte[]{});
                        break;
                    }
                }
                break;
            }
            case (byte)0xF7: {
                switch (data[2]) {
                    case 5: { // get online status
                        // Byte index 6 is the app bus number; Integer.valueOf on a byte
                        // sign-extends, so values 0x80 and up look up negative keys, and unknown
                        // buses are dropped.
                        Integer appBusId = Integer.valueOf(data[6]);
                        String deviceName = rnSerialportModule.appBus2DeviceName.get(appBusId);
                        if (deviceName == null) {
                            break;
                        }
                        // Records which socket spoke for this device so onSerialportData can route
                        // the device's reply back.
                        rnSerialportModule.deviceName2SocketId.put(deviceName, socketId);
                        byte[] bytesToWrite = {(byte)0xAA, 0x00, 0x05, 0x00, 0x00, 0x00, 0x00, 0x00};
                        // The checksum is the XOR of bytes 0 to 6, which reduces to 0xAA ^ 0x05 =
                        // 0xAF because the other bytes are zero.
                        bytesToWrite[7] = (byte)(0xAA ^ 0x05);
                        if(D) Log.d("RNSerialport", "writeSerialport " + deviceName + " " + Definitions.bytesToHex(bytesToWrite));
                        rnSerialportModule.writeSerialportBytes(deviceName, bytesToWrite);
                        break;
                    }
                    case 16: { // set serialport
                        Integer appBusId = Integer.valueOf(data[6]);
                        String deviceName = rnSerialportModule.appBus2DeviceName.get(appBusId);
                        if (deviceName == null) {
                            break;
                        }
                        rnSerialportModule.deviceName2SocketId.put(deviceName, socketId);
                        // Byte 3 of the socket frame is copied into serial byte 3 and so into the
                        // XOR; for example 0x02 gives 0xAA ^ 0x10 ^ 0x02 = 0xB8.
                        byte checksum = data[3];
                        byte[] bytesToWrite = {(byte)0xAA, 0x00, 0x10, checksum, 0x00, 0x00, 0x00, 0x00};
                        bytesToWrite[bytesToWrite.length - 1] = (byte)(bytesToWrite[0] ^ bytesToWrite[1] ^ bytesToWrite[2] ^ bytesToWrite[3]);
                        if(D) Log.d("RNSerialport", "writeSerialport " + deviceName + " " + Definitions.bytesToHex(bytesToWrite));
                        rnSerialportModule.writeSerialportBytes(deviceName, bytesToWrite);
                        break;
                    }
                }
                break;
            }
            case (byte)0xF1: { // dali
                Integer appBusId = Integer.valueOf(data[6]);
                String deviceName = rnSerialportModule.appBus2DeviceName.get(appBusId);
                if (deviceName == null) {
                    break;
                }
                rnSerialportModule.deviceName2SocketId.put(deviceName, socketId);
                // A request still pending for this socket will get its serial reply after the new
                // one replaces it, so the counter is raised to have that first reply dropped
                // instead of sent with the wrong request.
                byte[] socketRcvData = socketId2SocketRcvData.get(socketId);
                if (socketRcvData != null) {
                    if (D) Log.d("RNSerialport", "multi socketRcvData will writeSerialportBytes but abandon writeSocketBytes");
                    Integer abandonCount = socketId2AbandonCount.get(socketId);
                    if (abandonCount == null) {
                        abandonCount = 0;
                    }
                    socketId2AbandonCount.put(socketId, abandonCount + 1);
                }
                socketId2SocketRcvData.put(socketId, data);
                // Index 5 equal to 0xBB marks a multi frame: serial byte 1 becomes 0x10 and socket
                // byte 4 is sent; otherwise byte 1 is 0x00 and byte 4 is zeroed. A single frame
                // with bytes 2 and 3 equal to 0x01 and 0x02 gives AA 00 00 01 02 00 00 A9, since
                // 0xAA ^ 0x01 ^ 0x02 = 0xA9.
                boolean multi = data[5] == (byte)0xbb;
                byte[] bytesToWrite = {(byte)0xAA, (byte)(multi ? 0x10 : 0x00), 0x00, data[2], data[3], multi ? data[4] : 0x00, 0x00, 0x00};
                bytesToWrite[bytesToWrite.length - 1] = (byte)(bytesToWrite[0] ^ bytesToWrite[1] ^ bytesToWrite[2] ^ bytesToWrite[3] ^ bytesToWrite[4] ^ bytesToWrite[5]);
                rnSerialportModule.writeSerialportBytes(deviceName, bytesToWrite);
                break;
            }
        }
    }

    /**
     * Maps the serial opcode at reply index 2 to a name; keys are written in hex, so 0x10 is 16
     * and matches byte 0x10.
     */
    public static Map<Integer, String> uartDaliCmd = new HashMap<Integer, String>() {{
        put(0x00, "daliPassthrough");
        put(0x01, "daliAutoReAddress");
        put(0x02, "daliNewAddress");
        put(0x03, "daliDelAddress");
        put(0x04, "daliOnlineStatus");
        put(0x05, "daliGetFirmwareVersion");
        put(0x06, "daliReboot");
        put(0x07, "daliShortCircuitWarning");
        put(0x08, "daliGetVoltage");
        put(0x09, "daliMonitor");
        put(0x10, "daliSetSerialport");
    }};

    public static void onSerialportData(String deviceName, byte[] data, RNSerialportModule rnSerialportModule) {
        // Serial replies need at least 8 bytes and must start with 0xAA; no checksum check is made
        // here.
        if (data == null || data.length < 8 || data[0] != (byte)0xAA) {
            if (D) Log.d("RNSerialport", "onSerialportData " + deviceName + " invalid data: " + Definitions.bytesToHex(data));
            return;
        }

        String daliCmdName = uartDaliCmd.get(Integer.valueOf(data[2]));
        // Reverse lookup of the bus number for this device; if several buses map to the same
        // device, HashMap iteration order decides which one is taken.
        Optional<Integer> appBusId = rnSerialportModule.appBus2DeviceName.entrySet().stream().filter(e -> deviceName.equals(e.getValue())).map(Map.Entry::getKey).findFirst();

        Integer socketId = rnSerialportModule.deviceName2SocketId.get(deviceName);

        // Replies with an unknown opcode, a device with no bus, or no socket that has talked to
        // this device are dropped, monitor frames included.
        if (daliCmdName == null || !appBusId.isPresent() || socketId == null)
            return;

        switch (daliCmdName) {
            case "daliPassthrough": {
                byte checksum = data[3];
                byte status = data[4];
                // Only value 0x03 is logged; every checksum value, unknown ones included, goes on
                // to be forwarded the same way.
                if (checksum == 0x01) {
                    // checksum ok
                } else if (checksum == 0x02) {
                    // data error
                } else if (checksum == 0x03) {
                    if (D) Log.d("RNSerialport", "onSerialportData " + deviceName + " data error or response multi");
                }
                byte[] socketRcvData = socketId2SocketRcvData.get(socketId);
                if (socketRcvData == null) {
                    if (D) Log.d("RNSerialport", "onSerialportData " + deviceName + " no send but get data: " + Definitions.bytesToHex(data));
                    break;
                }
                // When replies are owed to replaced requests, the pending request stays stored so
                // the next reply is matched with it.
                Integer abandonCount = socketId2AbandonCount.get(socketId);
                if (abandonCount != null && abandonCount > 0) {
                    socketId2AbandonCount.put(socketId, abandonCount - 1);
                    if (D) Log.d("RNSerialport", "multi socketRcvData now abandon writeSocketBytes");
                    break;
                }
                // Request index 7 equal to 0x01 asks for an answer frame: E1 with the request's
                // bytes 2 and 3, byte 4 and the 0xBB or 0xCC marker by multi, the bus, and the
                // device's checksum and status bytes. Otherwise the stored request itself is
                // echoed with byte 1 changed to 0xE0.
                boolean isRespond = socketRcvData[7] == 0x01;
                boolean multi = socketRcvData[5] == (byte)0xbb;
                if (isRespond) {
                    byte[] bytesToWrite = {0x55, (byte)0xE1, socketRcvData[2], socketRcvData[3], (byte)(multi ? socketRcvData[4] : 0x00), (byte)(multi ? 0xbb : 0xcc), appBusId.get().byteValue(), checksum, status, 0x66};
                    rnSerialportModule.writeSocketBytes(socketId, bytesToWrite);
                } else {
                    // The stored array is changed in place; it is removed from the map just after,
                    // so no later reply sees the edit.
                    socketRcvData[1] = (byte)0xE0;
                    rnSerialportModule.writeSocketBytes(socketId, socketRcvData);
                }
                socketId2SocketRcvData.remove(socketId);
                break;
            }
            case "daliSetSerialport": {
                // Device bytes 2 to 6 are passed into the same positions of an F7 socket frame;
                // indexes 7 and 8 stay zero.
                byte[] bytesToWrite = {0x55, (byte)0xF7, data[2], data[3], data[4], data[5], data[6], 0x00, 0x00, 0x66};
                rnSerialportModule.writeSocketBytes(socketId, bytesToWrite);
                break;
            }
            case "daliGetFirmwareVersion": {
                // Byte 2 is set to 0x05, the same command byte as the F7 05 request that
                // onSocketData turns into serial opcode 0x05.
                byte[] bytesToWrite = {0x55, (byte)0xF7, 0x05, data[3], data[4], data[5], data[6], 0x00, 0x00, 0x66};
                rnSerialportModule.writeSocketBytes(socketId, bytesToWrite);
                break;
            }
            case "daliMonitor": {
                // Byte 4 selects the layout. With bytes 4 and 5 both zero, byte 6 goes to position
                // 2 marked 0xEE; byte 4 zero with a nonzero byte 5 sends bytes 5 and 6 marked
                // 0xCC; a nonzero byte 4 sends bytes 4, 5 and 6 marked 0xEE, with the bus at index
                // 6 in every case.
                byte variant = data[4];
                byte[] bytesToWrite = {0x55, (byte)0xE0, 0x00, 0x00, 0x00, 0x00, appBusId.get().byteValue(), 0x00, 0x00, 0x66};
                if (variant == 0x00) {
                    byte flag = data[5];
                    if (flag == 0x00) {
                        bytesToWrite[2] = data[6];
                        bytesToWrite[5] = (byte)0xEE;
                    } else {
                        bytesToWrite[2] = flag;
                        bytesToWrite[3] = data[6];
                        bytesToWrite[5] = (byte)0xCC;
                    }
                } else {
                    bytesToWrite[2] = variant;
                    bytesToWrite[3] = data[5];
                    bytesToWrite[4] = data[6];
                    bytesToWrite[5] = (byte)0xEE;
                }
                rnSerialportModule.writeSocketBytes(socketId, bytesToWrite);
                break;
            }
            default: {
                if (D) Log.d("RNSerialport", "onSerialportData " + deviceName + " not handled uart-dali opcode: " + daliCmdName);
                break;
            }
        }
    }
}
