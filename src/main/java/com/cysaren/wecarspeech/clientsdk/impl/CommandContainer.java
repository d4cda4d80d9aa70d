/*
 * Keeps a thread-safe map from command strings to the observer that handles each one. Subscribing
 * and unsubscribing change the map, and getCommandObserver looks a command up. An empty command,
 * or a null observer, is silently ignored rather than reported.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.observer.CommandObserver;

import java.util.concurrent.ConcurrentHashMap;

public class CommandContainer {
    private static final String TAG = "CommandContainer";
    private final ConcurrentHashMap<String, CommandObserver> commandObserverMap = new ConcurrentHashMap<>();

    protected CommandContainer() {
    }

    public void subscribeCommand(String command, CommandObserver commandObserver) {
        if (TextUtils.isEmpty(command) || commandObserver == null) {
            return;
        }
        // Only one observer is kept per command, so a second subscribe for the same command
        // replaces the first.
        commandObserverMap.put(command, commandObserver);
    }

    public void unSubscribeCommand(String command) {
        if (TextUtils.isEmpty(command)) {
            return;
        }
        commandObserverMap.remove(command);
    }

    public CommandObserver getCommandObserver(String command) {
        if (TextUtils.isEmpty(command)) {
            return null;
        }
        return commandObserverMap.get(command);
    }

    /**
     * Returns the live backing map, so changes made through it affect later lookups.
     */
    public ConcurrentHashMap<String, CommandObserver> getCommandContainer() {
        return commandObserverMap;
    }
}
