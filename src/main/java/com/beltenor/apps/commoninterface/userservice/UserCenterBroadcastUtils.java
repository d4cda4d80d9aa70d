/*
 * Sends the user-center login-success, login-failure and authorization broadcasts through a
 * process-wide singleton. Each send builds a bare Intent carrying only an action from
 * UserCenterBroadcastConstants, broadcasts it with the stored Context, and logs the call.
 */
package com.beltenor.apps.commoninterface.userservice;

import android.content.Context;
import android.content.Intent;

import com.beltenor.apps.commoninterface.util.LogUtil;

public class UserCenterBroadcastUtils {

    private static UserCenterBroadcastUtils instance;
    private Context mContext;
    private static final String TAG = "BroadcastUtils";

    /**
     * A synchronized lazy singleton. The first caller's Context is kept for the life of the
     * process, and any Context passed on later calls is ignored.
     */
    public static synchronized UserCenterBroadcastUtils getInstance(Context context) {
        if (null == instance) {
            instance = new UserCenterBroadcastUtils(context);
        }
        return instance;
    }

    private UserCenterBroadcastUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 发送登录成功广播
     */
    public void sendLoginSuccess() {
        // No extras or target package are set, so every receiver registered for the action gets it
        // and learns only that the event happened.
        Intent intent = new Intent();
        intent.setAction(UserCenterBroadcastConstants.USER_CENTER_LOGIN_SUCCESS);
        mContext.sendBroadcast(intent);
        LogUtil.i(TAG, "sendLoginSuccess");
    }

    /**
     * 发送登录失败广播
     */
    public void sendLoginFailed() {
        Intent intent = new Intent();
        intent.setAction(UserCenterBroadcastConstants.USER_CENTER_LOGIN_FAILED);
        mContext.sendBroadcast(intent);
        LogUtil.i(TAG, "sendLoginFailed");
    }

    /**
     * 发送授权结果广播
     */
    public void sendAuthorizeResult() {
        Intent intent = new Intent();
        intent.setAction(UserCenterBroadcastConstants.NOTIFICATION_TO_INQUIRE);
        mContext.sendBroadcast(intent);
        LogUtil.i(TAG, "sendAuthorizeResult");
    }


}
