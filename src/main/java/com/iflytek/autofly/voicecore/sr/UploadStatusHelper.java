/*
 * Sends an app-status JSON string to the voice core service in one of two ways. The async path
 * puts it in an Intent extra and starts the service. The sync path posts it through the in-process
 * EventBus under the APPStatus type.
 */
package com.iflytek.autofly.voicecore.sr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.iflytek.autofly.voicecore.eventbus.EventBus;
import com.iflytek.autofly.voicecore.eventbus.constant.EMessageMainType;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.List;

public class UploadStatusHelper {

    private static final String TAG = UploadStatusHelper.class.getSimpleName();

    private static final String UPLOAD_STATUS_ACTION = "com.iflytek.autofly.business.response";

    /**
     * 以异步形式上传APP状态列表
     *
     * @param context 上下文
     * @param jsonStr 所有APP的状态数据
     * @return -1：上传失败，0：上传成功
     */
    public static int uploadStatusAsync(Context context, String jsonStr) {

        if (context == null) return -1;

        Intent intent = new Intent(UPLOAD_STATUS_ACTION).setPackage("com.iflytek.autofly.voicecoreservice");
        // Sent as a plain string under "data", with no compression and no "cmd" extra, unlike the
        // dictionary upload.
        intent.putExtra("data", jsonStr);

        // A result of 0 only confirms that the intent resolved to a service and startService was
        // called.
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentServices(intent, 0);
        if (resolveInfoList != null && resolveInfoList.size() > 0) {
            context.startService(intent);
            return 0;
        } else {
            Logging.i(TAG, "Upload status async failed, service not found");
            return -1;
        }
    }

    /**
     * 以同步形式上传APP状态列表
     *
     * @param jsonStr 所有注册的APP的状态数据
     * @return 处理结果 -1: 处理失败，0：处理成功
     */
    public static int uploadStatusSync(String jsonStr) {
        // Posts an empty second argument, and the postMessage result is returned unchanged.
        return EventBus.I.postMessage(EMessageMainType.APPStatus.s, "", jsonStr);
    }
}
