// Stand-in (stubs/) for the car's voice assistant service; see the class comment.
package com.cysaren.aiassistant;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.cysaren.aiassistant.sdk.State;
import com.cysaren.aiassistant.sdk.aidl.IAssistantInterface;
import com.cysaren.aiassistant.sdk.aidl.ICardCallback;
import com.cysaren.aiassistant.sdk.aidl.ICardPageCallBack;
import com.cysaren.aiassistant.sdk.aidl.IDigitalViewCallback;
import com.cysaren.aiassistant.sdk.aidl.IOnCardLayoutChangeListener;
import com.cysaren.aiassistant.sdk.aidl.IStateCallback;
import com.cysaren.aiassistant.sdk.aidl.ITipsMessageCallback;
import com.cysaren.aiassistant.sdk.aidl.IVapActionListener;
import com.cysaren.aiassistant.sdk.aidl.IVpaCardListener;
import com.cysaren.aiassistant.sdk.aidl.IWidgetDataListener;
import com.cysaren.aiassistant.sdk.model.VpaData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the car's voice assistant service (package com.cysaren.aiassistant, bound with the action
 * com.cysaren.aiassistant.ACTION_BIND_SERVICE), which com.cysaren.aiassistant.sdk.AssistantManager binds; the
 * Host hands it to bindService. The VPA card: it keeps the card it is asked to show (sendCardData: its type and
 * json; updataCardData replaces the json of the card shown), reports it through getCardType and getCardState,
 * and tells each package's card status listener, on the main thread after the call, that a card shows.
 * Members the app does not call are not served.
 */
public class AssistantService extends IAssistantInterface.Stub {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, IVpaCardListener> cardListeners = new LinkedHashMap<>();
    private Integer cardType;
    private String cardJson;

    @Override
    public synchronized void sendCardData(int type, String json) {
        cardType = type;
        cardJson = json;
        for (IVpaCardListener listener : cardListeners.values()) {
            handler.post(() -> {
                try {
                    listener.onVpaCardShow();
                } catch (RemoteException ignored) {
                    // the listener's process is gone
                }
            });
        }
    }

    @Override
    public synchronized void updataCardData(int type, String json) {
        if (cardType != null && cardType == type) {
            cardJson = json;
        }
    }

    /** The json of the card shown, null while none is. */
    public synchronized String getCardJson() {
        return cardJson;
    }

    @Override
    public synchronized String getCardType() {
        return cardType == null ? "" : String.valueOf(cardType);
    }

    @Override
    public synchronized int getCardState() {
        return cardType == null ? State.STATE_IDLE : State.STATE_SHOW_CARD;
    }

    @Override
    public synchronized void registerOnCardStatusListener(String packageName, IVpaCardListener listener) {
        cardListeners.put(packageName, listener);
    }

    @Override
    public synchronized void unregisterOnCardStatusListener(String packageName) {
        cardListeners.remove(packageName);
    }

    private static UnsupportedOperationException notServed() {
        return new UnsupportedOperationException("not served by the assistant stand-in");
    }

    /**
     * These throw UnsupportedOperationException, which the car's assistant service does not do for
     * them.
     */
    @Override public void pushByteData(String json, ICardCallback callback) { throw notServed(); }
    @Override public void syncVoiceCmdEvent(String json) { throw notServed(); }
    @Override public void registerVpaActionListener(int type, IVapActionListener listener) { throw notServed(); }
    @Override public void unregisterVpaActionListener(int type) { throw notServed(); }
    @Override public void registerCardPageCallBack(int type, ICardPageCallBack callback) { throw notServed(); }
    @Override public void unregisterCardPageCallBack(int type) { throw notServed(); }
    @Override public void sendSpaceState(String packageName, int spaceType, boolean isActive) { throw notServed(); }
    @Override public void registerCardStateCallback(String packageName, IStateCallback callback) { throw notServed(); }
    @Override public void unregisterCardStateCallback(String packageName) { throw notServed(); }
    @Override public void registerDigitalListener(IDigitalViewCallback callback) { throw notServed(); }
    @Override public void registerTipMessageListener(ITipsMessageCallback callback) { throw notServed(); }
    @Override public String getCardSubType() { throw notServed(); }
    @Override public void registerOnLayoutChangeListener(String packageName, IOnCardLayoutChangeListener listener) { throw notServed(); }
    @Override public void unregisterOnLayoutChangeListener(String packageName) { throw notServed(); }
    @Override public void registerWidgetDataListener(String packageName, IWidgetDataListener listener) { throw notServed(); }
    @Override public void unregisterWidgetDataListener(String packageName) { throw notServed(); }
    @Override public void notifyVpaTransform(int direction) { throw notServed(); }
    @Override public void pushVpaData(VpaData vpaData) { throw notServed(); }
    @Override public void showPlayCard(int flag) { throw notServed(); }
}
