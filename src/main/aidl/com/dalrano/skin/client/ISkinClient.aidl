package com.dalrano.skin.client;

import com.dalrano.skin.info.SkinInfo;

// The skin service's client side. The callback is an ISkinClientCallback binder
// (ISkinClientCallback.Stub.asInterface on the service side).
interface ISkinClient {
    SkinInfo getCurrentSkinInfo();
    void registerCallback(IBinder callback);
}
