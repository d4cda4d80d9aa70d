/*
 * String constants naming the Activities and Keywords entries and the voice core service package.
 */
package com.iflytek.autofly.voicecore;

public class CommonConstant {
    public static final String ACTIVITIES = "Activities";
    public static final String KEYWORDS = "Keywords";
    public static final String VOICE_SERVICE_PKG_NAME = "com.iflytek.autofly.voicecoreservice";
}
