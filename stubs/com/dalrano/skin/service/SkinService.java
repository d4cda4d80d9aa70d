package com.dalrano.skin.service;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.dalrano.skin.ISkinInterface;
import com.dalrano.skin.client.ISkinClient;
import com.dalrano.skin.client.ISkinClientCallback;
import com.dalrano.skin.info.SkinInfo;
import com.dalrano.skin.mall.ISkinMall;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the car's skin service ("wt.skin" in ServiceManager), which WTSkinManager reaches as an
 * ISkinInterface. Its client side keeps the current skin (EMPTY until a switch) and the callbacks registered
 * with it; its mall side switches skins: the new skin becomes the current one and each callback hears
 * onSkinChangedBegin, then onSkinChanged(new, previous). A run switches through mall(), as the car's settings
 * would. The mall's permission belongs to the car's skin store: this stand-in gives it to no app.
 */
public class SkinService extends ISkinInterface.Stub {
    public static final String NAME = "wt.skin";
    private static final String TAG = "SkinService(stand-in)";

    private volatile SkinInfo current = SkinInfo.Companion.getEMPTY();
    private final List<ISkinClientCallback> callbacks = new CopyOnWriteArrayList<>();

    private final ISkinClient.Stub client = new ISkinClient.Stub() {
        @Override
        public SkinInfo getCurrentSkinInfo() {
            return current;
        }

        @Override
        public void registerCallback(IBinder callback) {
            callbacks.add(ISkinClientCallback.Stub.asInterface(callback));
        }
    };

    private final ISkinMall.Stub mall = new ISkinMall.Stub() {
        @Override
        public boolean verifyMallPermission(String packageName) {
            return false;
        }

        @Override
        public void switchToSkin(SkinInfo newInfo, SkinInfo previousInfo) {
            current = newInfo;
            for (ISkinClientCallback callback : callbacks) {
                try {
                    callback.onSkinChangedBegin();
                    callback.onSkinChanged(newInfo, previousInfo);
                } catch (RemoteException e) {
                    Log.w(TAG, "callback gone", e);
                    callbacks.remove(callback);
                }
            }
        }
    };

    @Override
    public ISkinClient client() {
        return client;
    }

    @Override
    public ISkinMall mall() {
        return mall;
    }
}
