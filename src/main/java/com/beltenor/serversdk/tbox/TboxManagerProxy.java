/*
 * Wraps a remote service, named by getServerName, behind a lazily created singleton and exposes
 * local methods that forward to the inherited mInterface, an ITSManager. Nearly every method
 * follows one pattern: log the arguments, then check isAvailableUseSvr(). If the service is not
 * usable it returns a fallback ("" for strings, -1 for ints, nothing for void); otherwise it
 * forwards the call, and on RemoteException it prints the stack trace and returns the same
 * fallback. Most listener registrations are first recorded in local lists or maps, even while the
 * service is unusable, and reRegisterCallBacks replays those records to the service whenever the
 * base class invokes it. Requests that take an IResultInterface return nothing themselves, so any
 * answer can only come back through that callback.
 */
package com.beltenor.serversdk.tbox;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The type argument binds the inherited mInterface to ITSManager, so each forwarding call below is
 * checked against that interface at compile time.
 */
public class TboxManagerProxy extends BaseProxy<ITSManager> {
    /**
     * A per-instance log tag taken from the simple class name, so all log lines written here share
     * the tag TboxManagerProxy.
     */
    private final String TAG = TboxManagerProxy.class.getSimpleName();
    /**
     * Holds the object created by getInstance. Because the field is public, other code can read it
     * directly, and it sees null until getInstance has run once.
     */
    public static TboxManagerProxy mInstance;

    /**
     * Protected, so instances come from getInstance or from a subclass. The constructor only logs;
     * it does no binding and sets up no state.
     */
    protected TboxManagerProxy() {
        Log.d(TAG, "TboxManagerProxy");
    }

    /**
     * The static synchronized lock stops two threads that call at the same time from each creating
     * an instance. The first call creates the object, and every later call returns that same
     * object.
     */
    public static synchronized TboxManagerProxy getInstance() {
        if (mInstance == null) {
            mInstance = new TboxManagerProxy();
        }

        return mInstance;
    }

    @Override
    public String getServerName() {
        // Override of the BaseProxy contract that supplies the remote service name. Changing this
        // string changes which service every call in this proxy targets.
        return "com.beltenor.tbox.service";
    }

    public String getTboxFirmVersion() {
        Log.d(TAG, "getTboxFirmVersion: ");
        try {
            // An unusable service and a RemoteException both yield "", so from the result alone a
            // caller cannot tell an unreachable service from a failed call.
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getTboxFirmVersion: mInterface = " + mInterface);
                return "";
            }
            return mInterface.getTboxFirmVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getTboxSoftVersion(int type) {
        // type goes to the service unchanged; this proxy neither checks its range nor maps its
        // value.
        Log.d(TAG, "getTboxSoftVersion: type = " + type);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getTboxSoftVersion: mInterface = " + mInterface);
                return "";
            }
            return mInterface.getTboxSoftVersion(type);
        } catch (RemoteException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same "" fallback and same check-then-forward shape as getTboxFirmVersion; only the remote
     * method differs.
     */
    public String getHardWareVersion() {
        Log.d(TAG, "getHardWareVersion: ");
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getTboxSoftVersion: mInterface = " + mInterface);
                return "";
            }
            return mInterface.getHardWareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns -1 when the service is unusable and also when the remote call throws. Any other
     * value is passed through exactly as the service returned it.
     */
    public int getTboxConnectStatus() {
        Log.d(TAG, "getTboxConnectStatus: ");
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getTboxConnectStatus: mInterface = " + mInterface);
                return -1;
            }
            // The value comes back directly as the return of the remote call, unlike the
            // callback-based requests further down.
            return mInterface.getTboxConnectStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void sendWifiChanelStatus(int status) {
        Log.d(TAG, "sendWifiChanelStatus: status = " + status);
        try {
            // A fire-and-forget notification. When the service is unusable, the status is dropped
            // after the log line, and nothing here queues or retries it.
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendWifiChanelStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendWifiChanelStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendWifiPowerStatus(int status) {
        Log.d(TAG, "sendWifiPowerStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendWifiPowerStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendWifiPowerStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The SSID text is written to the log as it is and is forwarded without trimming or checking.
     */
    public void sendWifiSSID(String ssid) {
        Log.d(TAG, "sendWifiSSID: ssid = " + ssid);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendWifiSSID: mInterface = " + mInterface);
                return;
            }
            mInterface.sendWifiSSID(ssid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendSetWifiSSIDStatus(int status) {
        Log.d(TAG, "sendSetWifiSSIDStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendSetWifiSSIDStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendSetWifiSSIDStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendWifiPassword(int status, String pwd) {
        // Only status is logged. pwd is passed to the service but never written to the log.
        Log.d(TAG, "sendWifiPassword: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendWifiPassword: mInterface = " + mInterface);
                return;
            }
            mInterface.sendWifiPassword(status, pwd);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendSetWifiPasswordStatus(int status) {
        Log.d(TAG, "sendSetWifiPasswordStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendSetWifiPasswordStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendSetWifiPasswordStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * num is forwarded as given; this proxy does not reject negative or zero counts.
     */
    public void sendWifiConnectNum(int num) {
        Log.d(TAG, "sendWifiConnectNum: num = " + num);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendWifiConnectNum: mInterface = " + mInterface);
                return;
            }
            mInterface.sendWifiConnectNum(num);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendWifiParamStatus(int status) {
        Log.d(TAG, "sendWifiParamStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendWifiParamStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendWifiParamStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same drop-when-unusable behaviour as the other send methods applies here and to
     * sendBcallStatus, sendEcallStatus and sendAudioStatus below.
     */
    public void sendEcallBcallPlayCallAudio(int status) {
        Log.d(TAG, "sendEcallBcallPlayCallAudio: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendEcallBcallPlayCallAudio: mInterface = " + mInterface);
                return;
            }
            mInterface.sendEcallBcallPlayCallAudio(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendBcallStatus(int status) {
        Log.d(TAG, "sendBcallStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendBcallStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendBcallStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendEcallStatus(int status) {
        Log.d(TAG, "sendEcallStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendEcallStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendEcallStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendAudioStatus(int status) {
        Log.d(TAG, "sendAudioStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendAudioStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendAudioStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void requestTboxUpdata(IResultInterface callback) {
        Log.d(TAG, "requestTboxUpdata: callback = " + callback);
        try {
            // The callback is only handed on to the service. If the service is unusable or the
            // call throws, this proxy never invokes it, so the caller receives no answer at all.
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "requestTboxUpdata: mInterface = " + mInterface);
                return;
            }
            mInterface.requestTboxUpdata(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * type and callback are passed on together. On failure, as with requestTboxUpdata, the
     * callback is never called.
     */
    public void setTboxEnvironment(int type, IResultInterface callback) {
        Log.d(TAG, "setTboxEnvironment: type = " + type + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "setTboxEnvironment: mInterface = " + mInterface);
                return;
            }
            mInterface.setTboxEnvironment(type, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void requestCallToTbox(int type, IResultInterface callback) {
        Log.d(TAG, "requestCallToTbox: type = " + type + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "requestCallToTbox: mInterface = " + mInterface);
                return;
            }
            // The local and remote names differ: requestCallToTbox forwards to the service's
            // sendCallToTbox.
            mInterface.sendCallToTbox(type, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the -1 fallback with getTboxConnectStatus; the value comes straight back from the
     * remote call.
     */
    public int getWansSingalCops() {
        Log.d(TAG, "getWansSingalCops: ");
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getWansSingalCops: mInterface = " + mInterface);
                return -1;
            }
            return mInterface.getWansSingalCops();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same pattern as getWansSingalCops, but it reads the Csq value through getWansSingalCsq.
     */
    public int getWansSingalCsq() {
        Log.d(TAG, "getWansSingalCsq: ");
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getWansSingalCsq: mInterface = " + mInterface);
                return -1;
            }
            return mInterface.getWansSingalCsq();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }
    

    public void checkInterNetDataChannelState(IResultInterface callback) {
        Log.d(TAG, "checkInterNetDataChannelState: ");
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "checkInterNetDataChannelState: mInterface = " + mInterface);
                return;
            }
            // Forwards to checkNetWorkChannelState. The channel state can reach the caller only
            // through callback, since this method returns nothing.
            mInterface.checkNetWorkChannelState(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setInterNetDataChannel(int type,IResultInterface callback) {
        Log.d(TAG, "setInterNetDataChannel: type = " + type + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "setInterNetDataChannel: mInterface = " + mInterface);
                return;
            }
            // type goes unchanged to setNetWorkChannel, the remote method behind this local name.
            mInterface.setNetWorkChannel(type,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the get prefix, this returns void. It asks the service's checkIMEIcode to report
     * through callback.
     */
    public void getIMEINumber(IResultInterface callback) {
        Log.d(TAG, "getIMEINumber: callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getIMEINumber: mInterface = " + mInterface);
                return;
            }
            mInterface.checkIMEIcode(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void getWifiSwitchStatus(IResultInterface callback) {
        Log.d(TAG, "getWifiSwitchStatus: callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getWifiSwitchStatus: mInterface = " + mInterface);
                return;
            }
            // Forwards to checkWifiState. The switch status arrives, if at all, through callback.
            mInterface.checkWifiState(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setWifiSwitchStatus(int power,IResultInterface callback) {
        Log.d(TAG, "setWifiSwitchStatus: power = " + power + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "setWifiSwitchStatus: mInterface = " + mInterface);
                return;
            }
            // power goes unchanged to the remote setWifiSwitch; no range check is done here.
            mInterface.setWifiSwitch(power,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void getWifiSSID(IResultInterface callback) {
        Log.d(TAG, "getWifiSSID: callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getWifiSSID: mInterface = " + mInterface);
                return;
            }
            // Forwards to checkWifiSSID. The SSID is not returned by this method.
            mInterface.checkWifiSSID(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setWifiSSID(String ssid,IResultInterface callback) {
        Log.d(TAG, "setWifiSSID: ssid = " + ssid + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "setWifiSSID: mInterface = " + mInterface);
                return;
            }
            // Unlike sendWifiSSID, this variant passes a callback, so the service can report the
            // outcome of setting the SSID.
            mInterface.setWifiSSID(ssid,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void getWifiPassword(IResultInterface callback) {
        Log.d(TAG, "getWifiPassword: callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getWifiPassword: mInterface = " + mInterface);
                return;
            }
            // Forwards to checkWifiPassword; the password comes back only through callback.
            mInterface.checkWifiPassword(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setWifiPassword(String pwd,IResultInterface callback) {
        // pwd is left out of the log line here; only the callback is logged.
        Log.d(TAG, "setWifiPassword: callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "setWifiPassword: mInterface = " + mInterface);
                return;
            }
            mInterface.setWifiPassword(pwd,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void getWifiConnectNum(IResultInterface callback) {
        Log.d(TAG, "getWifiConnectNum: callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getWifiConnectNum: mInterface = " + mInterface);
                return;
            }
            // The local name speaks of a connection count, but the call goes to the remote
            // checkWifiLinker.
            mInterface.checkWifiLinker(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void openCheckTbox(IResultInterface callback) {
        Log.d(TAG, "openCheckTbox: callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "openCheckTbox: mInterface = " + mInterface);
                return;
            }
            mInterface.openCheckTbox(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setWifiStationPower(int type, IResultInterface callback){
        Log.d(TAG, "setWifiStationPower: type = " + type + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "setWifiStationPower: mInterface = " + mInterface);
                return;
            }
            // The setter name maps onto the remote checkWifiStationSwitch, with type passed
            // through unchanged.
            mInterface.checkWifiStationSwitch(type,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void refreshWifiList(IResultInterface callback){
        Log.d(TAG, "refreshWifiList: callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "refreshWifiList: mInterface = " + mInterface);
                return;
            }
            // Always passes 0 as the first argument, so callers of this proxy cannot choose that
            // value.
            mInterface.refreshWifiList(0,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void connectNetWork(String SSID, int NetworkID, int AuthentType, String passWord,IResultInterface callback){
        // Logs SSID, network ID and authentication type but not passWord. All five arguments then
        // go in the same order to connectWifi.
        Log.d(TAG, "connectNetWork: ssid = " + SSID + ", networkID = " + NetworkID + ", authentType = " + AuthentType + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "connectNetWork: mInterface = " + mInterface);
                return;
            }
            mInterface.connectWifi(SSID,NetworkID,AuthentType,passWord,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void disconnectWifi(int netWordkId,IResultInterface callback){
        Log.d(TAG, "disconnectWifi: networkID = " + netWordkId + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "disconnectWifi: mInterface = " + mInterface);
                return;
            }
            // netWordkId+"" turns the int into its decimal string, so 12 becomes "12", because the
            // remote disconnectWifi takes a String.
            mInterface.disconnectWifi(netWordkId+"",callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void removeALLWifiHot(IResultInterface callback){
        Log.d(TAG, "removeALLWifiHot: callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "removeALLWifiHot: mInterface = " + mInterface);
                return;
            }
            // Forwards to the remote delectConnectedWifiList; the local name says it removes every
            // saved Wi-Fi entry.
            mInterface.delectConnectedWifiList(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void getTboxWifiMac(IResultInterface callback){
        Log.d(TAG, "getTboxWifiMac: callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getTboxWifiMac: mInterface = " + mInterface);
                return;
            }
            // The MAC address is requested from checkWifiMacAdress and can only come back through
            // callback.
            mInterface.checkWifiMacAdress(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void sendATCommand(String at,IResultInterface callback){
        Log.d(TAG, "sendATCommand: at = " + at + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "sendATCommand: mInterface = " + mInterface);
                return;
            }
            // The command string is sent exactly as given; this proxy does not check its format.
            mInterface.sendATCommand(at,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void notityTboxLocation(int type,IResultInterface callback){
        Log.d(TAG, "notityTboxLocation: type = " + type + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "notityTboxLocation: mInterface = " + mInterface);
                return;
            }
            // type and callback are forwarded together, with no local state changed.
            mInterface.notityTboxLocation(type,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * This one and the two status methods below take no callback, so the caller gets no
     * confirmation from the service.
     */
    public void sendTboxRequstCarStatus(int status){
        Log.d(TAG, "sendTboxRequstCarStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "sendTboxRequstCarStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendTboxRequstCarStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendTboxRequstUpLoadStatus(int status){
        Log.d(TAG, "sendTboxRequstUpLoadStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "sendTboxRequstUpLoadStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendTboxRequstUpLoadStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendTboxRequstLogStatus(int status){
        Log.d(TAG, "sendTboxRequstLogStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "sendTboxRequstLogStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendTboxRequstLogStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void loadInFileRequest(int code,String tokenPath,String keyPath,IResultInterface callback){
        // Both file paths are logged in full and forwarded as plain strings. This proxy does not
        // check that they exist or can be read.
        Log.d(TAG, "loadInFileRequest: code = " + code + ", tokenPath = " + tokenPath + ", keyPath = " + keyPath + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "loadInFileRequest: mInterface = " + mInterface);
                return;
            }
            mInterface.loadInFileRequest(code,tokenPath,keyPath,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void loadOutFileRequest(int code, String fileOutPath, IResultInterface callback){
        Log.d(TAG, "loadOutFileRequest: code = " + code + ", fileOutPath = " + fileOutPath + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "loadOutFileRequest: mInterface = " + mInterface);
                return;
            }
            // fileOutPath is passed unchanged; where the file goes is up to the service.
            mInterface.loadOutFileRequest(code,fileOutPath,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void startDiagnostic(String cmd, String function,IResultInterface callback){
        Log.d(TAG, "startDiagnostic: cmd = " + cmd + ", function = " + function + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "startDiagnostic: mInterface = " + mInterface);
                return;
            }
            // cmd and function both go to the service as opaque strings; no parsing happens here.
            mInterface.startDiagnostic(cmd,function,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void registNotifyListener(ITboxNotifyListener listener) {
        Log.d(TAG, "registNotifyListener: listener = " + listener);
        try {
            // The listener is recorded locally before the availability check, so one registered
            // while the service is down is still replayed later by reRegistNotifyListener.
            // contains() keeps the list free of duplicates.
            if (listener != null && !mTboxNotifyListeners.contains(listener)) {
                mTboxNotifyListeners.add(listener);
            }

            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registNotifyListener: mInterface = " + mInterface);
                return;
            }
            // This remote call runs on every register call, repeats included. A null listener is
            // never stored locally but still reaches the service here.
            mInterface.registNotifyListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unRegistNotifyListener(ITboxNotifyListener listener) {
        Log.d(TAG, "unRegistNotifyListener: listener = " + listener);
        try {
            // The local record is removed whether or not the service is usable, so
            // reRegisterCallBacks will not replay it. The remote unregister is skipped when the
            // service is unusable.
            if (listener != null && mTboxNotifyListeners.contains(listener)) {
                mTboxNotifyListeners.remove(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unRegistNotifyListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unRegistNotifyListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void registCallListener(ICallListener listener) {
        Log.d(TAG, "registCallListener: listener = " + listener);
        try {
            // Same record-then-forward pattern as registNotifyListener; this list feeds
            // reRegistCallListeners.
            if (listener != null && !mCallListeners.contains(listener)) {
                mCallListeners.add(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registCallListener: mInterface = " + mInterface);
                return;
            }
            mInterface.registCallListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unRegistCallListener(ICallListener listener) {
        Log.d(TAG, "unRegistCallListener: listener = " + listener);
        try {
            // The local entry goes first, then the service is told only if it is usable.
            if (listener != null && mCallListeners.contains(listener)) {
                mCallListeners.remove(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unRegistCallListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unRegistCallListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void registTboxConnectListener(ITboxConnectListener listener) {
        Log.d(TAG, "registTboxConnectListener: listener = " + listener);
        try {
            // Same record-then-forward pattern; entries here are replayed by
            // reRegistTboxConnectListener.
            if (listener != null && !mTboxConnectListeners.contains(listener)) {
                mTboxConnectListeners.add(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registTboxConnectListener: mInterface = " + mInterface);
                return;
            }
            mInterface.registTboxConnectListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unRegistTboxConnectListener(ITboxConnectListener listener) {
        Log.d(TAG, "unRegistTboxConnectListener: listener = " + listener);
        try {
            if (listener != null && mTboxConnectListeners.contains(listener)) {
                mTboxConnectListeners.remove(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unRegistTboxConnectListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unRegistTboxConnectListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void registTboxInterNetDataChannelListener(ITboxInterNetDataChannel listener) {
        Log.d(TAG, "registTboxInterNetDataChannelListener: listener = " + listener);
        // Unlike the other register methods, this keeps no local copy, so reRegisterCallBacks has
        // nothing to replay for it. If the service is unusable at this moment, only the error is
        // logged and no later retry happens.
        if (isAvailableUseSvr()) {
            try {
                mInterface.registTboxInterNetDataChannelListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    public void unRegistTboxInterNetDataChannelListener(ITboxInterNetDataChannel listener) {
        Log.d(TAG, "unRegistTboxInterNetDataChannelListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                // Forwards to the remote unRegisTboxInterNetDataChannelListener, whose spelling
                // differs from the register counterpart.
                mInterface.unRegisTboxInterNetDataChannelListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    public void registFileListener(ITboxFileListener listener) {
        Log.d(TAG, "registFileListener: listener = " + listener);
        try {
            if (listener != null && !mTboxFileListeners.contains(listener)) {
                mTboxFileListeners.add(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registFileListener: mInterface = " + mInterface);
                return;
            }
            // The local name registFileListener maps onto the remote registTboxFileListener. The
            // listener is recorded first for replay.
            mInterface.registTboxFileListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unRegistFileListener(ITboxFileListener listener) {
        Log.d(TAG, "unRegistFileListener: listener = " + listener);
        try {
            if (listener != null && mTboxFileListeners.contains(listener)) {
                mTboxFileListeners.remove(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unRegistFileListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unRegistTboxFileListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void registWanSingalListener(ITboxSingalListener listener) {
        Log.d(TAG, "registWanSingalListener: listener = " + listener);
        try {
            // Same record-then-forward pattern, feeding reRegistWanSingalListeners.
            if (listener != null && !mTboxSingalListeners.contains(listener)) {
                mTboxSingalListeners.add(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registWanSingalListener: mInterface = " + mInterface);
                return;
            }
            mInterface.registWanSingalListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unRegistWanSingalListener(ITboxSingalListener listener) {
        Log.d(TAG, "unRegistWanSingalListener: listener = " + listener);
        try {
            if (listener != null && mTboxSingalListeners.contains(listener)) {
                mTboxSingalListeners.remove(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unRegistWanSingalListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unRegistWanSingalListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void registDiagnosticListener(ITboxDiagnosticLinstener listener){
        Log.d(TAG, "registDiagnosticListener: listener = " + listener);
        try {
            // Kept in mTboxDiagnosticLinsteners and registered remotely through
            // registTboxDiagnosticInfoListener.
            if (listener != null && !mTboxDiagnosticLinsteners.contains(listener)) {
                mTboxDiagnosticLinsteners.add(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registDiagnosticListener: mInterface = " + mInterface);
                return;
            }
            mInterface.registTboxDiagnosticInfoListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unregistDiagnosticListener(ITboxDiagnosticLinstener listener){
        Log.d(TAG, "unregistDiagnosticListener: listener = " + listener);
        try {
            // Removes the local copy, then calls unregistTboxDiagnosticInfoListener only if the
            // service is usable.
            if (listener != null && mTboxDiagnosticLinsteners.contains(listener)) {
                mTboxDiagnosticLinsteners.remove(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unregistDiagnosticListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unregistTboxDiagnosticInfoListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void registerRmtJobListener(int focusJobType, IRmtJobListener rmtJobListener) {
        Log.d(TAG, "registerRmtJobListener: listener = " + rmtJobListener);
        try {
            // Stored in a HashMap keyed by job type, so a later call with the same focusJobType
            // replaces the earlier listener locally. Registering A then B for type 3 leaves only B
            // to be replayed. A null listener is not stored but is still forwarded.
            if (rmtJobListener != null) {
                mIRmtJobListeners.put(focusJobType, rmtJobListener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registerRmtJobListener: mInterface = " + mInterface);
                return;
            }
            mInterface.registerRmtJobListener(focusJobType, rmtJobListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unregisterRmtJobListener(IRmtJobListener listener) {
        Log.d(TAG, "unregisterRmtJobListener: listener = " + listener);
        try {
            // Every entry holding this listener is removed. If L was registered for types 1 and 4,
            // both entries go, whatever job types they used.
            if (listener != null && mIRmtJobListeners.containsValue(listener)) {
                // the map is keyed by job type, so drop the listener by value
                mIRmtJobListeners.values().removeAll(Collections.singleton(listener));
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unregisterRmtJobListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unregisterRmtJobListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Local registries that reRegisterCallBacks replays from. Each register method adds a listener
     * only if it is absent, so each list holds a given listener at most once.
     */
    private List<ICallListener> mCallListeners = new ArrayList<>();
    private List<ITboxConnectListener> mTboxConnectListeners = new ArrayList<>();
    private List<ITboxFileListener> mTboxFileListeners = new ArrayList<>();
    private List<ITboxNotifyListener> mTboxNotifyListeners = new ArrayList<>();
    private List<ITboxSingalListener> mTboxSingalListeners = new ArrayList<>();
    private List<ITboxDiagnosticLinstener> mTboxDiagnosticLinsteners = new ArrayList<>();
    /**
     * One listener per job type, because put overwrites; see registerRmtJobListener for the
     * effect.
     */
    private Map<Integer, IRmtJobListener> mIRmtJobListeners = new HashMap<>();

    /**
     * The outer maps are ConcurrentHashMap keyed by event or property id. Each inner ArrayList is
     * created by the matching register method the first time that id is seen.
     */
    private Map<Integer, ArrayList<IBoxEventListener>> mEventListeners = new ConcurrentHashMap<>();
    private Map<Integer, ArrayList<ITboxPropertyChangeListener>> mTboxProVarChangeListeners = new ConcurrentHashMap<>();

    @Override
    protected void reRegisterCallBacks() {
        // Replays every locally recorded registration to the service. Listeners removed through
        // the unregister methods are no longer in the collections, so they are not replayed.
        reRegistCallListeners();
        reRegistWanSingalListeners();
        reRegistTboxConnectListener();
        reRegistFileListener();
        reRegistNotifyListener();
        reRegistDiagnosticListeners();
        reRegisterRmtJobListeners();

        reRegisterTboxPropertyChangeListeners();
        reRegisterTboxEventListeners();
    }

    private void reRegistNotifyListener() {
        if (mTboxNotifyListeners != null) {
            // The size is read once before the loop, and isAvailableUseSvr() is checked again for
            // each element. If it turns false partway, the remaining listeners are skipped in this
            // pass but stay recorded for the next.
            int tboxNotifySize = mTboxNotifyListeners.size();
            for (int i = 0; i < tboxNotifySize; i++) {
                ITboxNotifyListener mITboxNotifyListener = mTboxNotifyListeners.get(i);
                if (mITboxNotifyListener != null) {
                    if (isAvailableUseSvr()) {
                        try {
                            // A RemoteException is caught inside the loop, so one failing listener
                            // does not stop the others from being attempted.
                            mInterface.registNotifyListener(mITboxNotifyListener);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void reRegistTboxConnectListener() {
        if (mTboxConnectListeners != null) {
            // Mirrors reRegistNotifyListener: an availability check and a catch for each element,
            // over the connection listeners.
            int mTboxConnectSize = mTboxConnectListeners.size();
            for (int i = 0; i < mTboxConnectSize; i++) {
                ITboxConnectListener mITboxConnectListener = mTboxConnectListeners.get(i);
                if (mITboxConnectListener != null) {
                    if (isAvailableUseSvr()) {
                        try {
                            mInterface.registTboxConnectListener(mITboxConnectListener);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void reRegistFileListener() {
        if (mTboxFileListeners != null) {
            // Same per-element replay, here over file listeners through registTboxFileListener.
            int mTboxFileSize = mTboxFileListeners.size();
            for (int i = 0; i < mTboxFileSize; i++) {
                ITboxFileListener mITboxFileListener = mTboxFileListeners.get(i);
                if (mITboxFileListener != null) {
                    if (isAvailableUseSvr()) {
                        try {
                            mInterface.registTboxFileListener(mITboxFileListener);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void reRegistWanSingalListeners() {
        if (mTboxSingalListeners != null) {
            // Same per-element replay for signal listeners.
            int mTboxSingalSize = mTboxSingalListeners.size();
            for (int i = 0; i < mTboxSingalSize; i++) {
                ITboxSingalListener mITboxSingalListener = mTboxSingalListeners.get(i);
                if (mITboxSingalListener != null) {
                    if (isAvailableUseSvr()) {
                        try {
                            mInterface.registWanSingalListener(mITboxSingalListener);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void reRegistCallListeners() {
        if (mCallListeners != null) {
            // Same per-element replay for call listeners.
            int mcallSize = mCallListeners.size();
            for (int i = 0; i < mcallSize; i++) {
                ICallListener mICallListener = mCallListeners.get(i);
                if (mICallListener != null) {
                    if (isAvailableUseSvr()) {
                        try {
                            mInterface.registCallListener(mICallListener);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void reRegistDiagnosticListeners() {
        if (mTboxDiagnosticLinsteners != null) {
            // Same per-element replay for diagnostic listeners, through
            // registTboxDiagnosticInfoListener.
            int mcallSize = mTboxDiagnosticLinsteners.size();
            for (int i = 0; i < mcallSize; i++) {
                ITboxDiagnosticLinstener iTboxDiagnosticLinstener = mTboxDiagnosticLinsteners.get(i);
                if (iTboxDiagnosticLinstener != null) {
                    if (isAvailableUseSvr()) {
                        try {
                            mInterface.registTboxDiagnosticInfoListener(iTboxDiagnosticLinstener);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void reRegisterRmtJobListeners() {
        if (mIRmtJobListeners != null) {
            // Returns early on an empty map. The try wraps the whole loop, so the first
            // RemoteException ends the replay and later job types are not registered in this pass.
            if(mIRmtJobListeners.isEmpty()) return;
            Set<Map.Entry<Integer, IRmtJobListener>> entries = mIRmtJobListeners.entrySet();
            try {
                for (Map.Entry<Integer, IRmtJobListener> entry : entries) {
                    // Each job type gets its own remote registration with the single listener
                    // stored for it.
                    mInterface.registerRmtJobListener(entry.getKey(), entry.getValue());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }

    @Deprecated
    public String getTboxTUID() {
        Log.i(TAG, "getTboxTUID~~~");
        try {
            // Deprecated but still working: this, getTboxICCID and getTboxCertID forward to the
            // service with the same "" fallback as the other string getters.
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getTboxTUID~~mInterface:" + mInterface);
                return "";
            }
            return mInterface.getTboxTUID();
        } catch (RemoteException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Deprecated
    public String getTboxICCID() {
        Log.i(TAG, "getTboxICCID~~~");
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getTboxICCID~~mInterface:" + mInterface);
                return "";
            }
            return mInterface.getTboxICCID();
        } catch (RemoteException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Deprecated
    public String getTboxCertID() {
        Log.i(TAG, "getTboxCertID~~~");
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getTboxCertID~~mInterface:" + mInterface);
                return "";
            }
            return mInterface.getTboxCertID();
        } catch (RemoteException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void resetApnToDefaultConf(IResultInterface callback){
        Log.d(TAG, "reset 4G apn:  callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "reset apn: mInterface = " + mInterface);
                return;
            }
            // Only the callback is passed; the service decides what the default configuration is.
            mInterface.resetApnToDefaultConf(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void noticeConfApn(String apnsConf,IResultInterface callback){
        Log.d(TAG, "conf 4G two apn:  " + apnsConf+",callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "reset apn: mInterface = " + mInterface);
                return;
            }
            // apnsConf is forwarded as an opaque string; this proxy does not parse or check it.
            mInterface.noticeConfApn(apnsConf,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void noticeSetFlightMode(String targetMode,IResultInterface callback){
        Log.d(TAG, "set flightMode:  " + targetMode+",callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "set flightMode: mInterface = " + mInterface);
                return;
            }
            // targetMode travels as a string, not a boolean or int, and is passed through without
            // checks.
            mInterface.noticeSetFlightMode(targetMode,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void noticeChangePreferredNetworkType(int netWorkType,IResultInterface callback){
        Log.d(TAG, "change preferred NetworkType:  " + netWorkType+",callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "change preferred NetworkType: mInterface = " + mInterface);
                return;
            }
            // netWorkType goes unchanged to the service; this proxy applies no allowed-values
            // check.
            mInterface.noticeChangePreferredNetworkType(netWorkType,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void requestTspRmtJobForTest(IResultInterface callback){
        Log.d(TAG, "request TspRmtJob ForTest(selfDefine voice) ,callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "request TspRmtJob fail,connection : mInterface = " + mInterface);
                return;
            }
            // Deprecated, but still forwards to the service whenever it is usable.
            mInterface.requestTspRmtJobForTest(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * get local tBox net status info by local
     */
    public void requestTboxNetStatusInfo(IResultInterface callback){
        Log.d(TAG, "request tBoxNetSta ,callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "request tBoxNetSta fail,connection : mInterface = " + mInterface);
                return;
            }
            // As with the other callback requests, nothing is returned here; the network status
            // can only arrive through callback.
            mInterface.requestTboxNetStatusInfo(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取tbox变量信息
     */
    public void queryTboxPropertyInfo(int propertyId,IResultInterface callback){
        Log.d(TAG, "query tbox proId: "+propertyId+",callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "query tbox proId fail,connection : mInterface = " + mInterface);
                return;
            }
            // propertyId is forwarded unchanged, and the property value comes back only through
            // callback.
            mInterface.queryTboxPropertyInfo(propertyId,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置tbox变量信息
     * @param newPropertyJsonVar    json to string
     */
    public void setTboxPropertyInfo(int propertyId,String newPropertyJsonVar,IResultInterface callback){
        Log.d(TAG, "set tbox proId: "+propertyId+"new var:"+newPropertyJsonVar+",callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "set tBox proId fail,connection : mInterface = " + mInterface);
                return;
            }
            // The JSON text is forwarded as it is, with no parsing here, so malformed text reaches
            // the service unchanged.
            mInterface.setTboxPropertyInfo(propertyId,newPropertyJsonVar,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制TBox 某项功能
     * @param cmdContentJson json to string
     */
    public void controlTboxWithCmd(String cmdTag,String cmdContentJson,IResultInterface callback){
        Log.d(TAG, "control tbox with cmd: "+cmdTag+"cmdContent: "+cmdContentJson+",callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                // cmdTag also appears in the failure log line, so failed commands can be told
                // apart in logs.
                Log.d(TAG, "control tbox"+cmdTag+" fail,connection : mInterface = " + mInterface);
                return;
            }
            mInterface.controlTboxWithCmd(cmdTag,cmdContentJson,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知tbox关于4g的某些事件
     * @param eventAction  json to string
     */
    public void notice4gHuEvent(int eventId,String eventAction,IResultInterface callback){
        Log.d(TAG, "notice tbox with eventId: "+eventId+"eventAction: "+ eventAction+",callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "notice tbox"+eventId+" fail,connection : mInterface = " + mInterface);
                return;
            }
            // eventId and eventAction are passed through; eventId is also included in the failure
            // log.
            mInterface.notice4gHuEvent(eventId,eventAction,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听Tbox 某些事件
     */
    public void registerTboxEventListener(int eventId,IBoxEventListener eventListener) {
        Log.d(TAG, "register eventListener: eventId:" +eventId+"listener: "+ eventListener);
        // A null listener returns before any map change or remote call, unlike the list-based
        // register methods, which forward null.
        if (eventListener==null) return;

        // Get-or-create: the first listener for an eventId creates its list. For example,
        // register(5, A), register(5, A), register(7, A) leaves {5:[A], 7:[A]}, yet the remote
        // call below runs on all three calls.
        ArrayList<IBoxEventListener> theListeners = mEventListeners.get(eventId);
        if(theListeners==null){
            theListeners = new ArrayList<IBoxEventListener>();
            mEventListeners.put(eventId,theListeners);
        }
        try {
            if (!theListeners.contains(eventListener)) {
                theListeners.add(eventListener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registerEventIdListener: mInterface = " + mInterface);
                return;
            }
            // Each remote registration is one (eventId, listener) pair, the same shape
            // reRegisterTboxEventListeners uses when replaying.
            mInterface.registerTboxEventListener(eventId, eventListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void reRegisterTboxEventListeners() {
        if (mEventListeners != null) {
            // Returns early on an empty map. Iterating a ConcurrentHashMap entry set does not
            // throw ConcurrentModificationException if another thread adds an id meanwhile.
            if(mEventListeners.isEmpty()) return;
            Set<Map.Entry<Integer, ArrayList<IBoxEventListener>>> entries = mEventListeners.entrySet();
            // The try surrounds both loops, so one RemoteException stops the replay of all
            // remaining ids and listeners in this pass.
            try {
                for (Map.Entry<Integer, ArrayList<IBoxEventListener>> entry : entries) {
                    ArrayList<IBoxEventListener> listeners = entry.getValue();
                    for (IBoxEventListener boxEventListener : listeners) {
                        mInterface.registerTboxEventListener(entry.getKey(), boxEventListener);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 监听Tbox 某些变量值改变
     */
    public void registerTboxPropertyChangeListener(int propertyId,ITboxPropertyChangeListener listener) {
        Log.d(TAG, "register propertyListener: eventId:" +propertyId+"listener: "+ listener);
        // Null returns early, before any map change, so a null is never stored under a property
        // id.
        if (listener==null) return;

        // Get-or-create keyed by propertyId. Registering listener P for properties 10 and 11 makes
        // two lists, each holding P once.
        ArrayList<ITboxPropertyChangeListener> theListeners = mTboxProVarChangeListeners.get(propertyId);
        if(theListeners==null){
            theListeners = new ArrayList<ITboxPropertyChangeListener>();
            mTboxProVarChangeListeners.put(propertyId,theListeners);
        }
        try {
            if (!theListeners.contains(listener)) {
                theListeners.add(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registerPropertyListener: mInterface = " + mInterface);
                return;
            }
            // The remote side is told on each call, even when the listener was already in the
            // local list.
            mInterface.registerTboxPropertyChangeListener(propertyId, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    private void reRegisterTboxPropertyChangeListeners() {
        if (mTboxProVarChangeListeners != null) {
            // Mirrors reRegisterTboxEventListeners over property listeners; reRegisterCallBacks
            // runs this replay before the event replay.
            if(mTboxProVarChangeListeners.isEmpty()) return;
            Set<Map.Entry<Integer, ArrayList<ITboxPropertyChangeListener>>> entries = mTboxProVarChangeListeners.entrySet();
            try {
                // A RemoteException ends the whole nested loop, so property ids after the failing
                // one are skipped until the next replay.
                for (Map.Entry<Integer, ArrayList<ITboxPropertyChangeListener>> entry : entries) {
                    ArrayList<ITboxPropertyChangeListener> listeners = entry.getValue();
                    for (ITboxPropertyChangeListener propertyListener : listeners) {
                        mInterface.registerTboxPropertyChangeListener(entry.getKey(), propertyListener);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }
}
