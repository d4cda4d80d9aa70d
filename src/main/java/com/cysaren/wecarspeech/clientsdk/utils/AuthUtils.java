/*
 * Computes an HMAC-SHA256 over a string with a string key, both taken as UTF-8 bytes, and returns
 * the 32-byte result as 64 lowercase hex characters. When the algorithm or key is rejected, the
 * failure is logged through LogUtils.
 */
package com.cysaren.wecarspeech.clientsdk.utils;

import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具：广播指令的签名校验用 HmacSHA256，结果为小写十六进制串。
 */
public class AuthUtils {
    private static final String TAG = "AuthUtils";
    private static final String ALGORITHM = "HmacSHA256";

    /**
     * Returns null when the MAC cannot be computed, so no signature matches it.
     */
    public static String hmacHexString(String data, String key) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            // A new Mac is made on each call, so calls share no state and need no locking.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            byte[] bytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff widens the signed byte to 0..255, so byte -1 prints as "ff" and not as
                // a sign-extended value; %02x pads, so 10 prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            LogUtils.e(TAG, "hmacHexString err", e);
        }
        return null;
    }
}
