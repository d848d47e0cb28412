/*
 * Renders a byte array as uppercase hex, two characters per byte with no separators; null gives
 * the text null.
 */
package com.fennoren.rnserialport;

public class Definitions {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The & 0x0F removes the sign bits that >> copies in: 0xAB shifts to -6, which masks
            // to 10, 'A'.
            hex[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0F];
            hex[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0F];
        }
        return new String(hex);
    }
}
