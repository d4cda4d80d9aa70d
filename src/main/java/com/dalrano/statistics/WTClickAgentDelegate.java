/*
 * Interface with the full set of statistics calls: activity and fragment lifecycle, buffer flushes
 * with an optional callback, and event overloads. The overloads can add a label, a tactics int and
 * a parameter map. onEvent takes String-valued maps; onEvents takes Object-valued ones.
 */
package com.dalrano.statistics;

import android.content.Context;

import java.util.Map;

/**
 * What WTClickAgent hands its calls to (WTClickAgentImpl).
 */
public interface WTClickAgentDelegate {
    void init(Context context);

    void onResume(Context cxt);

    void onPause(Context cxt);

    void onFragmentResume(Object fragment);

    void onFragmentPause(Object fragment);

    void flushBuffer();

    void flushBuffer(WTFlushAgentCallback wtCallback);

    void onEvent(Context cxt, String eventId);

    void onEvent(Context cxt, String eventId, String eventLabel);

    void onEvent(Context cxt, String eventId, Map<String, String> mapEvent);

    void onEvent(Context cxt, String eventId, String eventLabel, Map<String, String> mapEvent);

    void onEvent(Context cxt, String eventId, String eventLabel, int tactics, Map<String, String> mapEvent);

    void onEvents(Context cxt, String eventId, Map<String, Object> mapEvent);

    void onEvents(Context cxt, String eventId, String eventLabel, Map<String, Object> mapEvent);

    void onEvents(Context cxt, String eventId, String eventLabel, int tactics, Map<String, Object> mapEvent);
}
