/*
 * Static entry point that creates one WTClickAgentImpl on first use and forwards each call to it
 * unchanged. Any method, not only init, creates the delegate.
 */
package com.dalrano.statistics;

import android.content.Context;

import java.util.Map;

/**
 * Static facade of the statistics agent: the app reports its events here, and they go to one
 * WTClickAgentImpl, which buffers them and flushes them to the statistics provider.
 */
public class WTClickAgent {

    private static WTClickAgentDelegate mDelegate;

    /**
     * The method is synchronized, so two first calls on different threads still create a single
     * delegate. Every call reads the field through this method.
     */
    private static synchronized WTClickAgentDelegate mDelegate() {
        if (mDelegate == null) {
            mDelegate = new WTClickAgentImpl();
        }
        return mDelegate;
    }

    public static void init(Context context) {
        mDelegate().init(context);
    }

    public static void onEvent(Context cxt, String eventId) {
        mDelegate().onEvent(cxt, eventId);
    }

    public static void onEvents(Context cxt, String eventId, Map<String, Object> mapEvent) {
        mDelegate().onEvents(cxt, eventId, mapEvent);
    }

    public static void flushBuffer() {
        mDelegate().flushBuffer();
    }

    public static void flushBuffer(WTFlushAgentCallback wtCallback) {
        mDelegate().flushBuffer(wtCallback);
    }
}
