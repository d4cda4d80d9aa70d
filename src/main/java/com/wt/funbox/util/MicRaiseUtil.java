/*
 * Raises the microphone AGC level through the interactive service and later restores the level the
 * service reported before. init must run first: it registers a listener that captures one
 * function-100 state report into mOriginNum. setRaiseMic sends the fixed raise level.
 * setOriginRaise sends the stored level back and re-arms the listener so the next report is
 * captured again.
 */
package com.wt.funbox.util;

import android.os.RemoteException;

import com.beltenor.interactive.service.proxy.DoubleInteracitveManager;
import com.beltenor.interactive.service.proxy.IStateListener;
import com.wt.funbox.FunBoxApplication;

public class MicRaiseUtil {

    /**
     * Created lazily by the synchronized getInstance, so one instance is shared by all callers.
     */
    private static MicRaiseUtil micRaiseUtil;

    private final static String TAG = MicRaiseUtil.class.getSimpleName();

    /**
     * AGC level sent by setRaiseMic in place of the current one.
     */
    private static final int SHOUTING_OUT_RAISE_NUM = 11;
    /**
     * Level that setOriginRaise restores; it stays at 8 until the listener has captured a reported
     * state.
     */
    private int mOriginNum = 8;
    /**
     * True while the listener should capture the next function-100 report. The listener clears it
     * after one capture, so later reports do not overwrite the stored level until setOriginRaise
     * sets it again.
     */
    private boolean mOriginState = true;

    public static synchronized MicRaiseUtil getInstance() {
        if (null == micRaiseUtil) {
            micRaiseUtil = new MicRaiseUtil();
        }
        return micRaiseUtil;
    }

    private MicRaiseUtil() {

    }

    public void init() {
        DoubleInteracitveManager.getInstance().init(FunBoxApplication.getAppContext());
        DoubleInteracitveManager.getInstance().registerStateListener(new IStateListener.Stub() {

            @Override
            public void onState(int functionid, int state) throws RemoteException {
                // remember the original AGC level reported by the service (function id 100)
                if (functionid == 100 && mOriginState) {
                    MLogUtil.i(TAG, "onState state = " + state);
                    mOriginNum = state;
                    mOriginState = false;
                }
            }
        });
    }

    public void setRaiseMic() {
        // Its return value is not kept; the stored level reaches mOriginNum only through the
        // listener callback.
        DoubleInteracitveManager.getInstance().getMcrophoneAGC();
        DoubleInteracitveManager.getInstance().sendMcrophoneAGC(SHOUTING_OUT_RAISE_NUM);
        MLogUtil.i(TAG, "setRaiseMic " + SHOUTING_OUT_RAISE_NUM);
    }

    public void setOriginRaise(){
        MLogUtil.i(TAG, "setOriginRaise mOriginNum = " + mOriginNum);
        // Re-arming before sending lets the report that follows the restore be captured as the new
        // original level.
        mOriginState = true;
        DoubleInteracitveManager.getInstance().sendMcrophoneAGC(mOriginNum);
    }
}
