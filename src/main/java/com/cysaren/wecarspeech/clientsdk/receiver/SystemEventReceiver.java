/*
 * Broadcast receiver that passes an intent to CmdParser only when its fromPkgName extra equals the
 * single accepted package name; any other value is logged and ignored.
 */
package com.cysaren.wecarspeech.clientsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

public class SystemEventReceiver extends BroadcastReceiver {
    private final String TAG = "SystemEventReceiver";
    private static final String KEY_FROM_PKG_NAME = "fromPkgName";
    private static final String FROM_PKG_NAME = "com.cysaren.wecarspeech";
    @Override
    public void onReceive(Context context, Intent intent) {
        String fromPkgName = intent.getStringExtra(KEY_FROM_PKG_NAME);
        LogUtils.d(TAG,"receive from packageName = "+ fromPkgName);
        // Calling equals on the constant means a missing extra (null) simply fails the check
        // instead of throwing.
        if (!FROM_PKG_NAME.equals(fromPkgName)) {
            return;
        }

        CmdParser.cmdExecute(intent);
    }
}
