/*
 * Turns a keyword and an optional wakeup match into one result string: without a match it falls
 * back to the single-keyword form, and with one it nests the parsed match JSON under "list".
 */
package com.iflytek.autofly.voicecore.si;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.autofly.voicecore.util.log.Logging;

/**
 * Builds the value of an Sks result, the form parseSingleKeywordFromSksResult reads: the matched
 * wakeup JSON under "list"; with no match, the keyword alone in the single-keyword form.
 */
public class SksResultGenerateUtil {
    private static final String TAG = "SksResultGenerateUtil";

    /**
     * @return null when there is neither a match nor a keyword, or the match is not JSON
     */
    public static String genSksResultValue(String key, String match) {
        // isEmpty covers both null and "", so either falls back to the keyword form; the key
        // itself is passed on unchecked.
        if (TextUtils.isEmpty(match)) {
            return JsonProtocolUtil.singleKeywordToSksResult(key);
        }
        try {
            JsonObject root = new JsonObject();
            // The match is parsed rather than added as a string, so it nests as JSON, e.g. {"a":1}
            // gives {"list":{"a":1}}.
            root.add("list", new JsonParser().parse(match));
            return root.toString();
        } catch (Exception e) {
            Logging.e(TAG, "match json parse failed:" + match, e);
            return null;
        }
    }
}
