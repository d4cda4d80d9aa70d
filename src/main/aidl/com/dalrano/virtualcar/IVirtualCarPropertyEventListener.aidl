package com.dalrano.virtualcar;

import com.dalrano.virtualcar.entity.VirtualCarValue;

/**
 * Property change events the virtual car property service sends to a registered client.
 */
interface IVirtualCarPropertyEventListener {
    void onChangeEvent(in List<VirtualCarValue> virtualCarValue);

    void onChangeSignleEvent(in VirtualCarValue virtualCarValue);

    void onErrorEvent(int funcId, int area);
}
