/*
 * Tracks USB storage mount and eject broadcasts and passes them to USBControlManager, recording
 * the root path on mount and signalling finish on eject.
 */
package com.wt.funbox.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.wt.funbox.config.ConfigUtil;
import com.wt.funbox.service.manager.usb.USBControlManager;

import java.util.Objects;

public class USBReceiver extends BroadcastReceiver {

    private static final String TAG = "USBReceiver";
    private static final String USB_PATH = "sdcard";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry data; getPath() is called on it directly.
        String usbRootPath = intent.getData().getPath();
        Log.d(TAG, "USBReceiver : " + intent.getAction() + ",usbPath==" + usbRootPath);
        // Unless the widget config is on, only paths containing "sdcard" are handled.
        if(!ConfigUtil.getInstance().getIsWTWidget() && !usbRootPath.contains(USB_PATH)){
            return;
        }
        // The action must not be null, and actions other than mount and eject do nothing.
        switch (Objects.requireNonNull(intent.getAction())) {
            case Intent.ACTION_MEDIA_MOUNTED:
                //插入USB
                USBControlManager.getInstance().setUsbRootPath(usbRootPath);

                Log.d(TAG, "插入USB设备 : " + intent.getAction() + ", usb path:" + usbRootPath);
                break;
            case Intent.ACTION_MEDIA_EJECT:
                //拔出USB设备
                Log.d(TAG, "拔出USB设备 : " + intent.getAction());
                // An eject only calls usbLoadFinish; the stored root path is not changed here.
                USBControlManager.getInstance().usbLoadFinish();
                break;
        }

    }


}
