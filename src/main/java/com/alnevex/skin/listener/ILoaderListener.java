/*
 * Callback contract for the start, success or failure of an asynchronous skin load.
 */
package com.alnevex.skin.listener;

public interface ILoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
