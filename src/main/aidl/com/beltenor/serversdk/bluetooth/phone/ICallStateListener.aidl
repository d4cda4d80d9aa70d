package com.beltenor.serversdk.bluetooth.phone;

import com.beltenor.serversdk.bluetooth.phone.CallClientInfo;

interface ICallStateListener {
    void onCallState(in CallClientInfo callClientInfo);
}
