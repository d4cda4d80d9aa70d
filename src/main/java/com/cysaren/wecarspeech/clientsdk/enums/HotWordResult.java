package com.cysaren.wecarspeech.clientsdk.enums;

/**
 * Outcomes of a single hot word report, including nothing to report and a report still in
 * progress.
 */
public enum HotWordResult {
    // No need to report hot words at this time
    UPLOAD_NULL,

    // Hot words reported successfully
    UPLOAD_SUCCESS,

    // Failed to report hot words
    UPLOAD_FAIL,

    // Hot word duplication
    UPLOAD_REPETITION,

    // Uploading
    UPLOAD_ING
}
