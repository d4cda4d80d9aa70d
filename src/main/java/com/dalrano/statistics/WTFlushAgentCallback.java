/*
 * Callback interface for a flush's result, given as one int code.
 */
package com.dalrano.statistics;

/**
 * Told when a flush of the event buffer has been handed to the statistics provider: 0 when the
 * provider took the events, 1 when the insert failed.
 */
public interface WTFlushAgentCallback {
    void flushBufferEnd(int i);
}
