/*
 * Splits a byte into single bits so each flag in a configuration byte can be read by its index.
 */
package com.beltenor.serversdk.config;

/**
 * Reading the car configuration bytes bit by bit.
 */
public class ConfigUtil {

    /**
     * The eight bits of b, bit 0 (the lowest) first: 0x21 gives {1, 0, 0, 0, 0, 1, 0, 0}.
     */
    public static byte[] getBits(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Shifting the sign-extended value and masking with 1 keeps only bit i, so a negative
            // byte gives a 1 at index 7.
            bits[i] = (byte) ((b >> i) & 1);
        }
        return bits;
    }
}
