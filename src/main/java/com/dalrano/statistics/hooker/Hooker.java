/*
 * Interface for the part that wraps view listeners; it receives the JoinPoint through init and
 * gets one view at a time through hookView.
 */
package com.dalrano.statistics.hooker;

import android.view.View;

/**
 * Wraps the listeners set on a view so that their calls reach a JoinPoint.
 */
public interface Hooker {
    void init(JoinPoint jp);

    void hookView(View rootView, String resEntryName);
}
