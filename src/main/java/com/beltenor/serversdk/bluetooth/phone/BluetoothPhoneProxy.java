/*
 * Exposes the phone features of a Bluetooth hands-free link, such as calls, DTMF, contacts, call
 * logs, signal, battery, audio route and connection, through one process-wide proxy over a remote
 * IPhoneManager held by BaseProxy as mInterface. Callers get the shared object from getInstance()
 * and call plain Java methods. Each method first checks isAvailableUseSvr(), forwards the
 * arguments unchanged to the matching mInterface call and returns its result. If the check fails
 * or the remote call throws RemoteException, the method returns a fixed fallback value, so no
 * exception from the service reaches the caller. Listener register and unregister pairs pass
 * callback objects through to the remote side.
 */
package com.beltenor.serversdk.bluetooth.phone;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import java.util.List;

/**
 * BaseProxy is typed with IPhoneManager, which is why mInterface offers the phone calls used
 * below. Within this class no method keeps any state of its own other than the singleton field.
 */
public class BluetoothPhoneProxy extends BaseProxy<IPhoneManager> {
  /**
   * Lazily created shared instance. Only getInstance() writes it, under the class lock, and
   * nothing here resets it to null once it is set.
   */
  private static BluetoothPhoneProxy PHONE_MANAGER = null;
  private static final String TAG = "BluetoothPhoneProxy";
  /**
   * Public key string for callers. No method in this class reads it.
   */
  public static final String EXTRA_DEVICE_MANUFACTURER_ID = "android.bluetooth.headsetclient.extra.DEVICE_MANUFACTURER_ID";

  /**
   * Overrides the base class hook so this proxy reports its own fixed server name string.
   */
  @Override
  public String getServerName() {
    return "com.beltenor.bluetooth.phone";
  }

  /**
   * Static synchronized, so two threads racing on the first call cannot create two proxies. Later
   * calls still take the class lock but simply return the stored object.
   */
  public static synchronized BluetoothPhoneProxy getInstance() {
    if (PHONE_MANAGER == null) {
      PHONE_MANAGER = new BluetoothPhoneProxy();
    }
    return PHONE_MANAGER;
  }

  /***
   * 拨打电话
   *
   * @param number 电话号码
   * @return 是否成功
   */
  public boolean dialCall(String number) {
    // Logging happens before the availability check, so the call shows in the log even when the
    // service cannot be used. The dialed number is written to the log as given.
    Log.d(TAG, "dialCall: number = " + number);
    // Same gate as every forwarding method below. When it fails, the else branch only logs, and
    // the method falls through to its fallback.
    if (isAvailableUseSvr()) {
      try {
        // The remote boolean is returned directly. A false result from this method can mean the
        // gate failed, RemoteException was thrown, or the service itself answered false; these
        // cases look the same to the caller.
        return mInterface.dialCall(number);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  /***
   * 接听电话
   *
   * @return 是否成功
   */
  public boolean acceptCall() {
    Log.d(TAG, "acceptCall: ");
    if (isAvailableUseSvr()) {
      try {
        // Forwards with no arguments. The int overload below calls a differently named remote
        // method instead.
        return mInterface.acceptCall();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  /***
   * 接听电话
   *
   * @return 是否成功
   */
  public boolean acceptCall(int flag) {
    Log.d(TAG, "acceptCall: " + flag);
    if (isAvailableUseSvr()) {
      try {
        // The flag goes to acceptCallByFlag unchanged. No value check is made here, and its
        // meaning is set by the remote side.
        return mInterface.acceptCallByFlag(flag);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  /***
   *挂断电话
   *
   * @return 是否成功
   */
  public boolean hangUpCall() {
    Log.d(TAG, "hangUpCall: ");
    if (isAvailableUseSvr()) {
      try {
        return mInterface.hangUpCall();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  /**
   * 单路挂断
   *
   * @return 是否成功
   */
  public boolean terminateCall(String num) {
    // The log tag text says hangUpCall even though this path calls terminateCall, so search the
    // log by the number as well as the name.
    Log.d(TAG, "hangUpCall: " + num);
    if (isAvailableUseSvr()) {
      try {
        // Unlike hangUpCall(), this passes a number, so the service can pick one call out of
        // several. The string is not validated here.
        return mInterface.terminateCall(num);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  public boolean rejectCall() {
    Log.d(TAG, "reject call");
    if (isAvailableUseSvr()) {
      try {
        return mInterface.rejectCall();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  /**
   * Unlike most methods, this one writes no debug log before the gate, only the error on the else
   * branch.
   */
  public List<CallClientInfo> getCurrentCalls() {
    if (isAvailableUseSvr()) {
      try {
        // Returns the remote list as delivered. The caller gets null on failure, not an empty
        // list, so check for null before iterating.
        return mInterface.getCurrentCalls();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return null;
  }

  /***
   * 通话中发送DTMF(双音多频)
   *
   * @param code DTMF字符
   * @return 是否发送成功
   */
  public boolean sendDTMF(byte code) {
    Log.d(TAG, "sendDTMF: ");
    if (isAvailableUseSvr()) {
      try {
        // The byte goes across unchanged. No check here limits it to any character set, so the
        // remote side decides what it accepts.
        return mInterface.sendDTMF(code);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  /***
   * 获取联系人同步开关
   *
   * @return 是否同步
   */
  public boolean getContactSyncSwitch() {
    Log.d(TAG, "getContactSync: ");
    if (isAvailableUseSvr()) {
      try {
        return mInterface.getContactSyncSwitch();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  /***
   * 设置联系人同步开关
   *
   * @param isSync 联系人同步
   */
  public void setContactSyncSwitch(boolean isSync) {
    // Setters return void. A failed gate or a RemoteException shows only in the log, and the
    // caller gets no signal.
    Log.d(TAG, "setContactSyncSwitch: sync =" + isSync);
    if (isAvailableUseSvr()) {
      try {
        mInterface.setContactSyncSwitch(isSync);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  /**
   * 获取通话历史记录
   *
   * @param type 呼叫历史记录类型
   * @return 历史记录
   */
  public List<CallLog> getCallLogs(int type) {
    Log.i(TAG, "getCallLogs: type = " + type);
    if (isAvailableUseSvr()) {
      try {
        // type is passed through without a range check. A null result means either failure or a
        // null answer from the service.
        return mInterface.getCallLogs(type);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return null;
  }

  /***
   * 获取蓝牙通讯录的所有联系人
   *
   * @return 通讯录
   */
  public List<ContactInfo> getContacts() {
    Log.d(TAG, "getContacts: ");
    if (isAvailableUseSvr()) {
      try {
        return mInterface.getContacts();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return null;
  }

  /**
   * 获取蓝牙通讯录的所有联系人 分段
   *
   * @return 通讯录
   */
  public List<ContactInfo> getContacts(int startOffset, int listCount) {
    // This overload takes a window into the phonebook and forwards it to getContactsOffset. The
    // no-argument version above fetches the full list.
    Log.d(TAG, "getContactsOffset: ");
    if (isAvailableUseSvr()) {
      try {
        // startOffset and listCount are not checked here. Negative or oversized values reach the
        // service as given, and what it returns for them is up to it.
        return mInterface.getContactsOffset(startOffset, listCount);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return null;
  }

  /**
   * 获取蓝牙通讯录的大小
   *
   * @return 通讯录大小
   */
  public int getPhoneBooksSize() {
    // The log text reuses getContactsOffset, so this method's entries carry that label.
    Log.d(TAG, "getContactsOffset: ");
    if (isAvailableUseSvr()) {
      try {
        // The remote count is returned as is.
        return mInterface.getPhoneBooksSize();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    // The fallback is 0. A caller cannot tell a failed call from an empty phonebook by this value
    // alone.
    return 0;
  }

  /***
   * 刷新通话记录
   */
  public void reFreshCallLogs() {
    Log.d(TAG, "reFreshCallLogs: ");
    if (isAvailableUseSvr()) {
      try {
        // Fire-and-forget request. The method returns as soon as the remote call does, and any
        // completion must be learned from the sync-state getters or the listeners.
        mInterface.reFreshCallLogs();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  /***
   * 刷新联系人信息
   */
  public void reFreshContacts() {
    Log.d(TAG, "reFreshContacts: ");
    if (isAvailableUseSvr()) {
      try {
        mInterface.reFreshContacts();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void registerPhoneContactSyncStateListener(IPhoneContactSyncStateListener listener) {
    Log.d(TAG, "registerPhoneContactSyncStateListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        // The listener object is handed to the service as given. A null listener is not rejected
        // here.
        mInterface.registerPhoneContactSyncStateListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void unregisterPhoneContactSyncStateListener(IPhoneContactSyncStateListener listener) {
    Log.d(TAG, "unregisterPhoneContactSyncStateListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        mInterface.unregisterPhoneContactSyncStateListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  /***
   * 获取联系人
   *
   * @param name 联系人姓名
   * @return 联系人信息
   */
  public ContactInfo getContactsByName(String name) {
    Log.d(TAG, "getContactsByName: name = " + name);
    if (isAvailableUseSvr()) {
      try {
        // The proxy's name says Contacts but the remote method is getContactByName. It returns a
        // single ContactInfo or null.
        return mInterface.getContactByName(name);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return null;
  }

  /***
   * 获取联系人信息
   *
   * @param num 联系人号码
   * @return 联系人信息
   */
  public ContactInfo getContactsByNumber(String num) {
    Log.d(TAG, "getContactsByNumber: num = " + num);
    if (isAvailableUseSvr()) {
      try {
        // Lookup by number. The fallback is null, the same as for the by-name lookup.
        return mInterface.getContactByNumber(num);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return null;
  }

  /***
   * 获取hfp连接状态
   *
   * @return hfp连接状态
   */
  public int getHfpConnectStatus() {
    Log.d(TAG, "getHfpConnectStatus: ");
    int hfpConnectStatus = -1;
    if (isAvailableUseSvr()) {
      try {
        hfpConnectStatus = mInterface.getHfpConnectStatus();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return hfpConnectStatus;
  }

  /***
   * 获取手机信号强度
   *
   * @return 手机信号强度
   */
  public int getPhoneSignal() {
    Log.d(TAG, "getPhoneSignal: ");
    // Same -1 preset pattern as getHfpConnectStatus.
    int phoneSignal = -1;
    if (isAvailableUseSvr()) {
      try {
        phoneSignal = mInterface.getPhoneSignal();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return phoneSignal;
  }

  /***
   * 获取手机电量
   *
   * @return 手机电量
   */
  public float getPhoneLevel() {
    Log.d(TAG, "getPhoneLevel: ");
    // The int literal -1 widens to -1.0f. That is the float fallback for both battery getters.
    float phoneLevel = -1;
    if (isAvailableUseSvr()) {
      try {
        phoneLevel = mInterface.getPhoneLevel();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return phoneLevel;
  }

  /***
   * 获取手机的电量百分比
   *
   * @return 手机电量百分比
   */
  public float getPhoneLevelPercentage() {
    Log.d(TAG, "getPhoneLevelPercentage: ");
    // As with getPhoneLevel, -1.0f is returned when no remote value was read.
    float phoneLevelPercentage = -1;
    if (isAvailableUseSvr()) {
      try {
        phoneLevelPercentage = mInterface.getPhoneLevelPercentage();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return phoneLevelPercentage;
  }

  /***
   * 获取手机ID
   * @return 手机ID
   */
  public String getPhoneID() {
    Log.d(TAG, "getPhoneID: ");
    if (isAvailableUseSvr()) {
      try {
        // The fallback is null here. getLocalPhoneNum below uses an empty string instead, so
        // callers must check each case differently.
        return mInterface.getPhoneID();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return null;
  }

  public PhonAGEventInfo getCurrentAgEvents() {
    Log.d(TAG, "getCurrentAgEvents: ");
    if (isAvailableUseSvr()) {
      try {
        // Returns the remote PhonAGEventInfo object or null. There is no local caching, so every
        // call makes a new remote request.
        return mInterface.getCurrentAgEvents();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return null;
  }

  /***
   * 是否在通话中hfp
   *
   * @return 是否在通话
   */
  public boolean isCalling() {
    Log.d(TAG, "isCalling: ");
    if (isAvailableUseSvr()) {
      try {
        // The fallback false cannot be told apart from a real not-calling answer.
        return mInterface.isCalling();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  /***
   * 设置连接权限
   *
   * @param address  设置权限的蓝牙地址
   * @param priority 设置的权限
   * @return 设置权限是否成功
   */
  public boolean setPriority(String address, int priority) {
    Log.d(TAG, "setPriority: address = " + address + ", priority = " + priority);
    if (isAvailableUseSvr()) {
      try {
        // address and priority are forwarded as given. Neither is checked for format or range
        // here.
        return mInterface.setPriority(address, priority);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  /***
   * 获取连接权限
   *
   * @param address 查询的蓝牙地址
   * @return 查询到的权限，失败时为 -1
   */
  public int getPriority(String address) {
    Log.d(TAG, "getPriority: address = " + address);
    int priority = -1;
    if (isAvailableUseSvr()) {
      try {
        priority = mInterface.getPriority(address);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return priority;
  }

  /***
   * 获取hfp连接状态
   *
   * @return hfp连接状态
   */
  public boolean isHfpConnected() {
    Log.d(TAG, "isHfpConnected: ");
    if (isAvailableUseSvr()) {
      try {
        // Returns a boolean form of the connection. getHfpConnectStatus above returns the int
        // status through a separate remote call.
        return mInterface.isHfpConnected();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  /***
   * 获取声道是否在本地
   *
   * @return 声道是否在本地
   */
  public boolean isAudioInHost() {
    Log.d(TAG, "isAudioInHost: ");
    if (isAvailableUseSvr()) {
      try {
        // Returns false on failure. A false from this method therefore does not prove the audio is
        // on the phone.
        return mInterface.isAudioInHost();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  /***
   * 设置声道<br></br>
   * 设置之前先查询接口{@link BluetoothPhoneProxy#isAudioInHost()}
   *
   * @param audioRoute 配置声道值
   */
  public void setAudioRoute(boolean audioRoute) {
    Log.d(TAG, "setAudioRoute: audioRoute = " + audioRoute);
    if (isAvailableUseSvr()) {
      try {
        // The boolean is forwarded unchanged. The proxy does not compare it with the current route
        // from isAudioInHost().
        mInterface.setAudioRoute(audioRoute);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public boolean isCallLogSyncSuccess() {
    Log.d(TAG, "isCallLogSyncSuccess: ");
    if (isAvailableUseSvr()) {
      try {
        // This and the three sync and download flags below all fall back to false. A false result
        // therefore means not successful, not downloading, or service unreachable.
        return mInterface.isCallLogSyncSuccess();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  public boolean isContactSyncSuccess() {
    Log.d(TAG, "isContactSyncSuccess: ");
    if (isAvailableUseSvr()) {
      try {
        // Same pattern as isCallLogSyncSuccess, applied to contacts.
        return mInterface.isContactSyncSuccess();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  public boolean isPhoneCallLogDownloading() {
    Log.d(TAG, "isPhoneCallLogDownloading: ");
    if (isAvailableUseSvr()) {
      try {
        // Gives the call-log download status. It is separate from isCallLogSyncSuccess, which
        // reports the result.
        return mInterface.isPhoneCallLogDownloading();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  public boolean isPhoneBookDownloading() {
    Log.d(TAG, "isPhoneBookDownloading: ");
    if (isAvailableUseSvr()) {
      try {
        // Gives the phonebook download status. It pairs with isContactSyncSuccess for the result.
        return mInterface.isPhoneBookDownloading();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return false;
  }

  /***
   * 主动连接手机hfp功能
   *
   * @param address 手机的蓝牙地址
   */
  public void connect(String address) {
    Log.d(TAG, "connect: address = " + address);
    if (isAvailableUseSvr()) {
      try {
        // Void call. The outcome must come from the HFP listeners or the status getters, not from
        // this method.
        mInterface.connect(address);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  /***
   * 主动断开手机hfp连接
   *
   * @param address 手机的蓝牙地址
   */
  public void disconnect(String address) {
    Log.d(TAG, "disconnect: address = " + address);
    if (isAvailableUseSvr()) {
      try {
        // Same pattern as connect. The address is not validated here.
        mInterface.disconnect(address);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  /***
   * 获取本机的电话号码
   *
   * @return 本机电话号码
   */
  public String getLocalPhoneNum() {
    Log.d(TAG, "getLocalPhoneNum: ");
    if (isAvailableUseSvr()) {
      try {
        return mInterface.getLocalPhoneNum();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    // The fallback is an empty string, not null. Callers that test only for null will treat a
    // failed call as an empty number.
    return "";
  }

  /**
   * 获取电话联系人同步状态
   */
  public int getPhoneContactSyncState() {
    Log.d(TAG, "getPhoneContactSyncState: ");
    // The preset is -2, not the -1 used by the other int getters. Check for -2 to detect that no
    // remote value was read.
    int phoneContactSyncState = -2;
    if (isAvailableUseSvr()) {
      try {
        phoneContactSyncState = mInterface.getPhoneContactSyncState();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return phoneContactSyncState;
  }

  /**
   * 获取通话记录同步状态
   */
  public int getCallLogsSyncState() {
    Log.d(TAG, "getCallLogsSyncState: ");
    // Same -2 fallback as getPhoneContactSyncState.
    int callLogsSyncState = -2;
    if (isAvailableUseSvr()) {
      try {
        callLogsSyncState = mInterface.getCallLogsSyncState();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return callLogsSyncState;
  }

  /**
   * 获取通话状态
   */
  public int getPhoneCallState() {
    Log.d(TAG, "getPhoneCallState: ");
    // The call-state fallback is -1, the same as getHfpConnectStatus and getPhoneSignal.
    int callState = -1;
    if (isAvailableUseSvr()) {
      try {
        callState = mInterface.getPhoneCallState();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
    return callState;
  }


  public void registerCallStateListener(ICallStateListener listener) {
    // The log includes the mInterface reference, which shows whether a remote object was bound
    // when the listener was added.
    Log.d(TAG, "registerCallStateListener: listener = " + listener + ", mInterface = " + mInterface);
    if (isAvailableUseSvr()) {
      try {
        mInterface.registerCallStateListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void unregisterCallStateListener(ICallStateListener listener) {
    // Unregistering goes through the same gate. If the service is unavailable at this point, the
    // remote side is never told to drop the listener.
    Log.d(TAG, "unregisterCallStateListener: listener = " + listener + ", mInterface = " + mInterface);
    if (isAvailableUseSvr()) {
      try {
        mInterface.unregisterCallStateListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void registerHfpConnectedListener(IHfpConnectedListener listener) {
    // Same pattern as the call-state listener pair, with mInterface logged.
    Log.d(TAG, "registerHfpConnectedListener: listener = " + listener + ", mInterface = " + mInterface);
    if (isAvailableUseSvr()) {
      try {
        mInterface.registerHfpConnectedListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void unregisterHfpConnectedListener(IHfpConnectedListener listener) {
    Log.d(TAG, "unregisterHfpConnectedListener: listener = " + listener + ", mInterface = " + mInterface);
    if (isAvailableUseSvr()) {
      try {
        mInterface.unregisterHfpConnectedListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void registerPhoneLevelChangedListener(IPhoneLevelChangedListener listener) {
    // This listener is for battery level changes. The log omits mInterface, unlike the call-state
    // and HFP pairs.
    Log.d(TAG, "registerPhoneLevelChangedListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        mInterface.registerPhoneLevelChangedListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void unregisterPhoneLevelChangedListener(IPhoneLevelChangedListener listener) {
    Log.d(TAG, "unregisterPhoneLevelChangedListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        mInterface.unregisterPhoneLevelChangedListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void registerPhoneSignalChangedListener(IPhoneSignalChangedListener listener) {
    // This listener is for signal changes.
    Log.d(TAG, "registerPhoneSignalChangedListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        mInterface.registerPhoneSignalChangedListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void unregisterPhoneSignalChangedListener(IPhoneSignalChangedListener listener) {
    Log.d(TAG, "unregisterPhoneSignalChangedListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        mInterface.unregisterPhoneSignalChangedListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void registerCallLogStateChangedListener(ICallLogStateChangedListener listener) {
    // This listener is for call-log sync state.
    Log.d(TAG, "registerCallLogStateChangedListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        mInterface.registerCallLogStateChangedListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void unregisterCallLogStateChangedListener(ICallLogStateChangedListener listener) {
    Log.d(TAG, "unregisterCallLogStateChangedListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        mInterface.unregisterCallLogStateChangedListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void registerCallLogChangedListener(ICallLogChangedListener listener) {
    // This listener is for call-log content changes, not the sync state above.
    Log.d(TAG, "registerCallLogChangedListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        mInterface.registerCallLogChangedListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void unregisterCallLogChangedListener(ICallLogChangedListener listener) {
    Log.d(TAG, "unregisterCallLogChangedListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        mInterface.unregisterCallLogChangedListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void registerCallContactChangedListener(ICallContactChangedListener listener) {
    // This listener is for contact changes.
    Log.d(TAG, "registerCallContactChangedListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        mInterface.registerCallContactChangedListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  /**
   * The method name is kept as spelled, and it forwards to unregisterCallContactChangedListener.
   * When the gate fails it returns with no error log, unlike the other methods.
   */
  public void unregisterCallContactgChangedListener(ICallContactChangedListener listener) {
    Log.d(TAG, "unregisterCallContactgChangedListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        mInterface.unregisterCallContactChangedListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  public void registerAudioChannelChangeListener(IAudioChannelChangeListener listener) {
    // This listener is for audio channel changes. It pairs with setAudioRoute and isAudioInHost.
    Log.d(TAG, "registerAudioChannelChangeListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        mInterface.registerAudioChannelChangeListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }

  public void unregisterAudioChannelChangeListener(IAudioChannelChangeListener listener) {
    // Unregistering needs the gate to pass. Otherwise the listener stays registered remotely.
    Log.d(TAG, "unregisterAudioChannelChangeListener: listener = " + listener);
    if (isAvailableUseSvr()) {
      try {
        mInterface.unregisterAudioChannelChangeListener(listener);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "mInterface is Null");
    }
  }


}
