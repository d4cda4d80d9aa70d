/*
 * ThreadFactory that names each new thread with the base name plus a number from an AtomicInteger,
 * so names stay unique when threads are made concurrently.
 */
package com.dalrano.statistics;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of a pool "name-1", "name-2", ...
 */
public class WTThreadFactory implements ThreadFactory {
    private final AtomicInteger mCount = new AtomicInteger(1);
    private final String mName;

    public WTThreadFactory(String name) {
        mName = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement returns the value before adding one, so the first thread is "name-1".
        return new Thread(r, mName + "-" + mCount.getAndIncrement());
    }
}
