/*
 * Reports whether a phone call is in progress by asking the shared BluetoothPhoneProxy instance.
 */
package com.wt.funbox.util;

import com.beltenor.serversdk.bluetooth.phone.BluetoothPhoneProxy;

public class BlueTeethUtil {

    /**
     * 是否通话状态
     */
    public static boolean checkCalling(){
        return BluetoothPhoneProxy.getInstance().isCalling();
    }

}
