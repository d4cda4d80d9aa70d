/*
 * Process-wide singleton that listens for ACC-change and power-off broadcasts and flushes
 * collected statistics through WTClickAgentImpl.flushData when they arrive. WTStaAppPlugin obtains
 * it with the application context and registers the receiver at SDK start; unRegisterACCReceiver
 * removes it.
 */
package com.dalrano.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalrano.statistics.SLog;
import com.dalrano.statistics.WTClickAgentImpl;

public class CommonStrategy {

    private static final String LOG_TAG = "CommonStrategy";
    private static final String ACC_ACTION = "com.coagent.intent.action.ACC_CHANGED";
    private static final String ACC_ACTION_EXT = "android.intent.action.POWER_OFF";
    private BroadcastReceiver mAccReceiver = null;
    private Context mContext = null;

    private static volatile CommonStrategy sInstance = null;

    private CommonStrategy(Context cxt) {
        // Holding the application context keeps the singleton from pinning an Activity.
        this.mContext = cxt.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field; the context given by later calls is ignored.
     */
    static CommonStrategy getInstance(Context cxt) {
        if (sInstance == null) {
            synchronized (CommonStrategy.class) {
                if (sInstance == null) {
                    sInstance = new CommonStrategy(cxt);
                }
            }
        }

        return sInstance;
    }

    void registerACCReceiver() {

        // A second call while a receiver exists registers nothing.
        if (null == mAccReceiver) {
            mAccReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    SLog.i(LOG_TAG, "registerACCReceiver onReceive intent = " + intent);

                    // String.valueOf turns a null action into "null", so a missing action falls to
                    // the ACC branch instead of throwing.
                    if (String.valueOf(intent.getAction())
                            .equals(ACC_ACTION_EXT)) {
                        WTClickAgentImpl.flushData();
                    } else {
                        // For the ACC action only acc_state true flushes; missing extras or false
                        // do nothing.
                        if (null != intent.getExtras()) {
                            boolean acc = intent.getExtras()
                                    .getBoolean("acc_state");

                            if (acc) {
                                WTClickAgentImpl.flushData();
                            }
                        }
                    }


                }
            };
            SLog.i(LOG_TAG, "registerACCReceiver register");

            IntentFilter intentFilterAcc = new IntentFilter(ACC_ACTION);
            intentFilterAcc.addAction(ACC_ACTION_EXT);
            // One filter carries both actions, so a single receiver handles ACC and power-off.
            mContext.registerReceiver(mAccReceiver, new IntentFilter(intentFilterAcc));
        }
    }

    public void unRegisterACCReceiver() {
        if (mAccReceiver != null) {
            mContext.unregisterReceiver(mAccReceiver);
            mAccReceiver = null;
        }
    }
}
