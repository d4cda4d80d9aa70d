/*
 * Binder stub base that turns the service's integer hot-word upload result into a HotWordResult.
 * onUploadResult maps DictUploadCode values one to one, then calls the abstract onResult exactly
 * once per call.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

import com.cysaren.wecarspeech.clientsdk.enums.HotWordResult;
import com.cysaren.wecarspeech.clientsdk.impl.VrPluginCodes;

public abstract class IHotWordsCallback extends com.cysaren.wecarspeech.vframework.IHotWordsCallback.Stub {
    @Override
    public void onUploadResult(int result) {
        // The initial value never survives, because every switch branch, default included, assigns
        // hotWordResult.
        HotWordResult hotWordResult = HotWordResult.UPLOAD_SUCCESS;
        switch (result) {
            case VrPluginCodes.DictUploadCode.TS_DICT_UPLOAD_NONE:
                hotWordResult = HotWordResult.UPLOAD_NULL;
                break;
            case VrPluginCodes.DictUploadCode.TS_DICT_UPLOAD_UPLOADING:
                hotWordResult = HotWordResult.UPLOAD_ING;
                break;
            case VrPluginCodes.DictUploadCode.TS_DICT_UPLOAD_SUCCESS:
                hotWordResult = HotWordResult.UPLOAD_SUCCESS;
                break;
            case VrPluginCodes.DictUploadCode.TS_DICT_UPLOAD_FAILED:
                hotWordResult = HotWordResult.UPLOAD_FAIL;
                break;
            case VrPluginCodes.DictUploadCode.TS_DICT_UPLOAD_REPETITION:
                hotWordResult = HotWordResult.UPLOAD_REPETITION;
                break;
            // Unknown codes map to UPLOAD_NULL, the same as -1. For example, 7 yields UPLOAD_NULL.
            default:
                hotWordResult = HotWordResult.UPLOAD_NULL;
                break;
        }
        onResult(hotWordResult);
    }

    public abstract void onResult(HotWordResult r);
}
