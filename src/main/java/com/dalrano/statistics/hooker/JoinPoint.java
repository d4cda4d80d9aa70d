/*
 * Interface that receives hooked listener calls: methodStart before the original runs, methodEnd
 * after it with text, duration and extras.
 */
package com.dalrano.statistics.hooker;

import java.util.Map;

/**
 * Told before and after a hooked listener of a view runs.
 */
public interface JoinPoint {
    void methodStart(String viewIdResEntryName, String page, String method);

    void methodEnd(String viewIdResEntryName, String page, String method, String desc, long value, Map<String, Object> ext);
}
