/*
 * Every post is logged at info level with its main and sub type and answered with -1; the data is
 * neither logged nor kept, and nothing is delivered.
 */
package com.iflytek.autofly.voicecore.eventbus;

import com.iflytek.autofly.voicecore.util.log.Logging;

/**
 * In-process message bus of the voice core (one instance, I). Messages go to the handler of their
 * main type inside the voice-core service process; this client process holds no handler, so a
 * post here is refused with -1.
 */
public enum EventBus {
    I;

    private static final String TAG = "EventBus";

    /**
     * @return 0 when a handler took the message, -1 when none did
     */
    public int postMessage(String mainType, String subType, String data) {
        Logging.i(TAG, "postMessage " + mainType + "/" + subType + ": no handler in this process");
        return -1;
    }
}
