package com.beltenor.apps.commoninterface.phone;

import com.beltenor.apps.commoninterface.phone.bean.BluetoothDeviceBean;
import com.beltenor.apps.commoninterface.phone.simulation.SimulationListener;

interface ICommonPhone {
    boolean isPhoneCallingWhenDisconnect();
    void setUsableDevices(in List<BluetoothDeviceBean> list);
    List<BluetoothDeviceBean> getUsableDevices();
    void setUserSyncAuthority(boolean authority);
    boolean hasUserSyncAuthority();
    boolean registerSimulationListener(SimulationListener l);
    boolean unregisterSimulationListener(SimulationListener l);
    boolean showSimulationWindow(String title);
    boolean removeSimulationWindow();
}
