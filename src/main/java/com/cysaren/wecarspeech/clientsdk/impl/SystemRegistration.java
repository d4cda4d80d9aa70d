/*
 * Registers a client's wakeup scene and domain set with the speech framework by inserting rows
 * into a content provider. Each register call first builds the client identity columns from
 * SpeechClient and adds one JSON column. It then posts the insert to the supplied Handler, so the
 * provider write runs on that handler's thread. Which provider authorities are written is decided
 * inside the posted task, from the installed speech app's version.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.cysaren.wecarspeech.clientsdk.model.Domain;
import com.cysaren.wecarspeech.clientsdk.model.WakeUpScene;
import com.cysaren.wecarspeech.clientsdk.utils.AppUtils;
import com.cysaren.wecarspeech.clientsdk.utils.GsonUtils;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.HashSet;
import java.util.Set;

public class SystemRegistration {
    private static final String TAG = "SystemRegistration";

    /**
     * There are two provider authorities; depending on the speech app version, a registration goes
     * to one or to both.
     */
    public static final String AUTOHORITY = "content://com.cysaren.wecarspeech.vframework.contentprovider";
    public static final String WECAR_AUTHORITY ="content://com.tencent.wecar.vframework.contentprovider";
    public static final String COLUMN_APPID    = "appId";
    public static final String COLUMN_PKGNAME  = "packageName";
    public static final String COLUMN_APPNAME  = "appName";
    public static final String COLUMN_APPTYPE  = "appType";
    public static final String COLUMN_ALIAS    = "alias";
    public static final String COLUMN_WAKEUP   = "wakeupJson";
    public static final String COLUMN_DOMAIN   = "domainJson";

    private Context mContext;

    private Handler mHandlerBinder;

    private SpeechClient mClient;

    public SystemRegistration(Context context, Handler handler, SpeechClient client) {
        mContext = context;
        mClient = client;
        mHandlerBinder = handler;
    }

    public void registerSystemWakeup(WakeUpScene scene) {
        if (scene == null) {
            LogUtils.e(TAG, "registerSystemWakeup err scene == null");
            // A null scene becomes an empty WakeUpScene, so a record is still written rather than
            // the call being dropped.
            scene = new WakeUpScene();
        }
        LogUtils.d(TAG, "registerSystemWakeup scene = " + scene.toString());
        // The values are built on the caller's thread before posting, so the client fields are
        // captured at call time, not when the task runs.
        final ContentValues values = constructDefaultValues();
        values.put(COLUMN_WAKEUP, GsonUtils.toJson(scene));
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                // The check runs when the task executes. An installed app at version 350 gets one
                // insert into AUTOHORITY. A missing app reports -1 and gets both inserts, and so
                // does an installed app at version 250.
                int verCode = SpeechServerTool.getSpeechVerCode(mContext);
                if(AppUtils.isAPPInstalled(mContext,SpeechServerTool.PKG_WECAR_SPEECH)&&verCode>=300){
                    writeProvider("/client/wakeup", values,AUTOHORITY);
                }else{
                    writeProvider("/client/wakeup", values,AUTOHORITY);
                    writeProvider("/client/wakeup", values,WECAR_AUTHORITY);
                }
            }
        });
    }

    public void registerSystemDomain(Set<Domain> domainSet) {
        if (domainSet == null) {
            LogUtils.e(TAG, "registerSystemDomain err domainSet == null");
            /*传入为空时, 直接把记录置空*/
            domainSet = new HashSet<>();
        }
        LogUtils.d(TAG, "registerSystemDomain");
        final ContentValues values = constructDefaultValues();
        // An empty set serialises to an empty JSON array, so the stored domain record is cleared.
        values.put(COLUMN_DOMAIN, GsonUtils.toJson(domainSet));
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                int verCode = SpeechServerTool.getSpeechVerCode(mContext);
                if(AppUtils.isAPPInstalled(mContext,SpeechServerTool.PKG_WECAR_SPEECH)&&verCode>=300){
                    writeProvider("/client/domain", values, AUTOHORITY);
                }else{
                    writeProvider("/client/domain", values, AUTOHORITY);
                    writeProvider("/client/domain", values, WECAR_AUTHORITY);
                }
            }
        });
    }

    /**
     * Only the shared identity columns are set here; each caller adds its own JSON column
     * afterwards.
     */
    private ContentValues constructDefaultValues() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_APPID, mClient.getAppId());
        values.put(COLUMN_PKGNAME, mClient.getPkgName());
        values.put(COLUMN_APPNAME, mClient.getAppName());
        values.put(COLUMN_APPTYPE, Long.valueOf(mClient.getClientType()));
        values.put(COLUMN_ALIAS, mClient.getAlias());

        return values;
    }

    private void writeProvider(String methodName, ContentValues values,String authority) {
        LogUtils.d(TAG, "writeProvider values = " + values.toString());
        if (mContext == null) {
            LogUtils.d(TAG, "mContext == null");
            return;
        }
        // The URI is authority plus path, for example AUTOHORITY + "/client/wakeup".
        Uri uri_client = Uri.parse(authority + methodName);
        ContentResolver cr = mContext.getContentResolver();
        if (cr != null) {
            // Insert failures are logged and swallowed. A missing provider under one authority
            // therefore does not stop the next write in the else branch.
            try {
                cr.insert(uri_client, values);
            } catch (Exception e) {
                LogUtils.e(TAG,"writeProvider " + authority +" err msg : ",e);
            }

        }
    }
}
