package com.beltenor.interactive.service.proxy;

interface IStateListener {
    void onState(int functionid, int state);
}
