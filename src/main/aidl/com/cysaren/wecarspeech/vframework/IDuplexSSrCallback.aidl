package com.cysaren.wecarspeech.vframework;

import com.cysaren.wecarspeech.vframework.IGeneralCtrlResultCallback;

interface IDuplexSSrCallback {
    boolean onSSREvent(long langId, String msg, int doaDirectionMode);
    void onGeneralCtrl(long taskId, int iEventCode, IGeneralCtrlResultCallback resultCallback);
}
