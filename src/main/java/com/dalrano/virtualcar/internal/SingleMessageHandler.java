/*
 * Carries events of one type onto a Looper's thread and passes each to handleEvent there.
 * sendEvent and sendEvents wrap the payload in a Message tagged with one of two what codes and
 * queue it on a Handler built on that looper. handleMessage then unwraps it on that thread and
 * calls handleEvent once per event, in list order.
 */
package com.dalrano.virtualcar.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * {@hide}
 */
public abstract class SingleMessageHandler<EventType> implements Handler.Callback {

    private final Handler mHandler;
    private final int mHandledSingleMessageWhat;
    private final int mHandledArrayMessageWhat;

    public SingleMessageHandler(Looper looper, int handledSingleMessageWhat,
                                int handledArrayMessageWhat) {
        mHandledSingleMessageWhat = handledSingleMessageWhat;
        mHandledArrayMessageWhat = handledArrayMessageWhat;
        mHandler = new Handler(looper, this);
    }

    public SingleMessageHandler(Handler handler, int handledSingleMessageWhat,
                                int handledArrayMessageWhat) {
        this(handler.getLooper(), handledSingleMessageWhat, handledArrayMessageWhat);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The list code is tested first, so the two codes must differ; otherwise a single event
        // would be cast to List.
        if (msg.what == mHandledArrayMessageWhat) {
            List<EventType> events = (List<EventType>) msg.obj;
            for (EventType event : events) {
                handleEvent(event);
            }
        } else if (msg.what == mHandledSingleMessageWhat) {
            handleEvent((EventType) msg.obj);
        }
        // Returning true marks every message as handled, including ones with unknown codes.
        return true;
    }

    public void sendEvents(List<EventType> events) {
        mHandler.sendMessage(mHandler.obtainMessage(mHandledArrayMessageWhat, events));
    }

    public void sendEvent(EventType event) {
        mHandler.sendMessage(mHandler.obtainMessage(mHandledSingleMessageWhat, event));
    }

    protected abstract void handleEvent(EventType event);
}
