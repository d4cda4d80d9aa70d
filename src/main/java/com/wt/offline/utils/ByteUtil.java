/*
 * Static helpers with no state.
 */
package com.wt.offline.utils;

/**
 * Hex text to bytes, and bit ranges out of a byte.
 */
public class ByteUtil {

    /**
     * Hex bytes separated by spaces, e.g. "0a 1F 00".
     */
    public static byte[] hex2Byte(String hex) {
        if (hex == null) {
            // Both parsers return null for null input.
            return null;
        }
        String[] parts = hex.trim().split("\\s+");
        byte[] data = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Each part goes through an int, so "ff" gives 255 and the cast makes it -1; a part
            // that is not hex throws NumberFormatException.
            data[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return data;
    }

    /**
     * Hex bytes written together, two digits each, e.g. "0a1F00".
     */
    public static byte[] hex2Bytes(String hex) {
        if (hex == null) {
            return null;
        }
        // Two digits make one byte: a length of 6 gives 3 bytes, and the lone last digit of an odd
        // length is not read.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    /**
     * The value of bits start..end of b (bit 0 is the lowest), e.g. bits 1..4 of 0x1A give 0x0D.
     */
    public static int parseByte(byte b, int start, int end) {
        // Example: bits 4..7 of (byte) 0xF0 are shifted right by 4 and masked with 0x0F, which
        // gives 15.
        return ((b & 0xFF) >> start) & ((1 << (end - start + 1)) - 1);
    }
}
