/*
 * Compresses a string's UTF-8 bytes into a gzip byte array held entirely in memory.
 */
package com.iflytek.autofly.voicecore.sr;

import com.iflytek.autofly.voicecore.util.log.Logging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * gzip of UTF-8 text, for the dictionary upload.
 */
public class GZip {
    private static final String TAG = "GZip";

    /**
     * Returns null for null text or when compressing fails.
     */
    public static byte[] compress(String text) {
        if (text == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Try-with-resources closes the gzip stream before toByteArray runs, and closing is what
        // writes the gzip trailer; reading the buffer inside the try would give incomplete output.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logging.e(TAG, "compress failed", e);
            return null;
        }
        return out.toByteArray();
    }
}
