/*
 * Immutable reason and value pair built only through fromJson, which parses the listener's JSON
 * text.
 */
package com.iflytek.autofly.voicecore.aidl;

import com.iflytek.autofly.voicecore.util.log.Logging;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A result of the short-time keyword service, as its listener gets it in JSON:
 * {"reason": "result" | "abort" | "error", "resultValue": "..."}.
 */
public class SksResult {
    private static final String TAG = "SksResult";

    private final String mReason;
    private final String mResultValue;

    private SksResult(String reason, String resultValue) {
        mReason = reason;
        mResultValue = resultValue;
    }

    /**
     * Returns null for text that is not a JSON object.
     */
    public static SksResult fromJson(String json) {
        // Null is answered without logging, while malformed text is logged with its content and
        // also gives null.
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            // optString yields "" for a missing key and the string form for a non-string value, so
            // a parsed result never returns null from its getters.
            return new SksResult(object.optString("reason"), object.optString("resultValue"));
        } catch (JSONException e) {
            Logging.e(TAG, "fromJson failed: " + json, e);
            return null;
        }
    }

    public String getReason() {
        return mReason;
    }

    public String getResultValue() {
        return mResultValue;
    }
}
