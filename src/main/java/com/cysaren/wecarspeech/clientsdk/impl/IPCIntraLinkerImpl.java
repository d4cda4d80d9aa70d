/*
 * Binds to the speech service that answers ACTION_INTRA_SERVICE, on top of the connection handling
 * in IPCLinkerImpl. startBind first picks a server package with getServerPackage, builds an
 * explicit intent for it, and binds using the inherited mConnection. Once connected,
 * keepLinkConnect passes the decision to the optional callback given at construction. With no
 * callback, the link is always kept.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.cysaren.wecarspeech.clientsdk.ipcservice.IPCKeepConnectCallback;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.List;

public class IPCIntraLinkerImpl extends IPCLinkerImpl {
    private static final String TAG = "IPCIntraLinkerImpl";

    public static final String ACTION_INTRA_SERVICE = "com.tencent.wecarspeech.intervrlogic.InterVrLogicService";
    private IPCKeepConnectCallback mIPCKeepConnectCallback;

    protected IPCIntraLinkerImpl(IPCKeepConnectCallback mIPCKeepConnectCallback) {
        super();
        this.mIPCKeepConnectCallback = mIPCKeepConnectCallback;
    }

    @Override
    boolean startBind(Context context) {
        LogUtils.d(TAG, "start bind service");
        boolean ret = false;
        String packageName = getServerPackage(context);
        Intent serverIntent = SpeechServerTool.getExplicitIntent(context,
                new Intent(ACTION_INTRA_SERVICE), packageName);
        // If no explicit intent can be built, no bind is attempted and false is returned.
        if (serverIntent != null) {
            try {
                // A SecurityException from the platform is caught and printed, so the method
                // reports false instead of throwing.
                ret = context.bindService(serverIntent, mConnection, Context.BIND_AUTO_CREATE);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        LogUtils.d(TAG, "bind result = " + ret);
        return ret;
    }

    @Override
    boolean keepLinkConnect(Context context, IBinder service) {
        // The callback decides whether the binder link should be kept; without one the answer is
        // true.
        if(mIPCKeepConnectCallback != null) {
            return mIPCKeepConnectCallback.keepLinkConnect(context, service);
        }
        return true;
    }

    /**
     * 获取车载语音助手服务进程的packageName, 可做系统兼容性处理
     *
     * @return 车载语音助手服务进程的packageName
     */
    private String getServerPackage(Context context) {
        // Default package, used when no system or same-signature service answers the action.
        String packageName = "com.cysaren.wecarspeech";
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(ACTION_INTRA_SERVICE);
        List<ResolveInfo> services = pm.queryIntentServices(intent, 32);
        if (services != null && services.size() > 0) {
            // When several services match, the first one from a system package or signed like this app wins.
            for (ResolveInfo info : services) {
                if (isTrustedServer(context, pm, info)) {
                    packageName = info.serviceInfo.packageName;
                    break;
                }
            }
        }
        LogUtils.d(TAG, "getServerPackage = " + packageName);
        return packageName;
    }

    /**
     * Accepts a service whose app carries the system or updated-system flag, and otherwise
     * requires that its package be signed with the same certificate as the calling app.
     */
    private static boolean isTrustedServer(Context context, PackageManager pm, ResolveInfo info) {
        ApplicationInfo app = info.serviceInfo.applicationInfo;
        if (app != null && (app.flags
                & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
            return true;
        }
        return pm.checkSignatures(context.getPackageName(), info.serviceInfo.packageName)
                == PackageManager.SIGNATURE_MATCH;
    }
}
