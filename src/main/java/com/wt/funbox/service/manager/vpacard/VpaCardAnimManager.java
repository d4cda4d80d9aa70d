/*
 * Lazily created singleton that starts the assistant SDK, registers a card show and dismiss
 * listener, and opens or closes the floating card window through VpaWindowCardView's singleton.
 * Both SDK callbacks and both card events are only logged. The show and hide calls do not check
 * whether init ran first.
 */
package com.wt.funbox.service.manager.vpacard;

import android.content.Context;

import com.cysaren.aiassistant.sdk.AssistantManager;
import com.wt.funbox.util.MLogUtil;

public class VpaCardAnimManager {
    private static final String TAG = VpaCardAnimManager.class.getSimpleName();
    private static final int SHOW_CARD = 0;
    private static final int HIDE_CARD = 1;
    /**
     * Marked volatile so that the double-checked locking in getInstance hands any thread a fully
     * built instance.
     */
    private static volatile VpaCardAnimManager manager;
    public static VpaCardAnimManager getInstance() {
        if (manager == null) {
            synchronized (VpaCardAnimManager.class) {
                if (manager == null) {
                    manager = new VpaCardAnimManager();
                }
            }
        }
        return manager;
    }

    public void init(Context context) {
        // Success and failure are only logged, so callers get no signal when the SDK fails to
        // start.
        AssistantManager.INSTANCE.init(context, new AssistantManager.InitCallBack() {
            @Override
            public void onSuccess() {
                MLogUtil.i(TAG,"AssistantManager.INSTANCE.init onSuccess");
            }

            @Override
            public void onFail() {
                MLogUtil.i(TAG,"AssistantManager.INSTANCE.init onFail");
            }
        });
        AssistantManager.INSTANCE.registerVpaCardListener(new AssistantManager.IVpaCardListenerWrapper() {
            @Override
            public void onVpaCardShow() {
                MLogUtil.i(TAG,"onVpaCardShow");
            }

            @Override
            public void onVpaCardDismiss() {
                MLogUtil.i(TAG,"onVpaCardDismiss");
            }
        });
    }

    public void showVpaCardView() {
        MLogUtil.i(TAG,"showVpaCardView");
        VpaWindowCardView.getInstance().show();
    }

    public void hideVpaCardView() {
        MLogUtil.i(TAG,"hideVpaCardView");
        VpaWindowCardView.getInstance().hide();
    }

}
