/*
 * Sends a dictionary JSON list to the voice core service in one of two ways. The async path
 * compresses it with GZip into an Intent extra and starts the service. The sync path posts it
 * through the in-process EventBus under the DICTIONARY type.
 */
package com.iflytek.autofly.voicecore.sr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.iflytek.autofly.voicecore.eventbus.EventBus;
import com.iflytek.autofly.voicecore.eventbus.constant.EMessageMainType;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.List;

/**
 * 管理词典上传
 */
public class UploadDictionaryHelper {

    private static final String TAG = UploadDictionaryHelper.class.getSimpleName();

    private static final String UPLOAD_DICTIONARY_ACTION = "com.iflytek.autofly.business.dictionary";


    /**
     * 以异步形式上传词典列表
     *
     * @param context 上下文
     * @param jsonStr 所有APP的词典列表
     * @return -1：上传失败，0：上传成功
     */
    public static int uploadDictionaryAsync(Context context, String jsonStr) {

        if (context == null) return -1;

        Intent intent = new Intent(UPLOAD_DICTIONARY_ACTION).setPackage("com.iflytek.autofly.voicecoreservice");
        // The payload goes as compressed bytes under "data", with "cmd" set to "upload".
        byte[] data = GZip.compress(jsonStr);
        intent.putExtra("data", data);
        intent.putExtra("cmd", "upload");

        // The service is resolved first, so 0 means a matching service existed and startService
        // was called, not that the upload finished.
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
     * 以同步形式上传词典列表
     *
     * @param jsonStr 所有注册的APP的词典列表数据
     * @return 处理结果 -1: 处理失败，0：处理成功
     */
    public static int uploadDictionarySync(String errorType, String jsonStr) {
        // errorType becomes the second postMessage argument, and its return value is passed back
        // unchanged.
        return EventBus.I.postMessage(EMessageMainType.DICTIONARY.s, errorType, jsonStr);
    }
}
