/*
 * Wraps the remote phone interface of a separately packaged service behind a process-wide
 * singleton. Callers first call bind, which stores the context, creates one ServiceConnection and
 * binds by action and package. Once the framework connects, the binder is wrapped into the proxy
 * field, every registered connection listener is told true, and a death recipient is linked. Each
 * remote call checks that the proxy exists and its binder is alive, then forwards the call; on a
 * missing proxy, a dead binder or a RemoteException it logs and returns a fixed default. release
 * undoes bind, while onServiceDisconnected tells listeners false and clears the proxy.
 */
package com.beltenor.apps.commoninterface.phone;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.beltenor.apps.commoninterface.phone.bean.BluetoothDeviceBean;
import com.beltenor.apps.commoninterface.phone.listener.PhoneServiceConnectionListener;
import com.beltenor.apps.commoninterface.phone.simulation.SimulationListener;
import com.beltenor.apps.commoninterface.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：CommonService中关于通话部分的aidl接口代理类
 */

public class CommonPhoneProxy {
    private static final String TAG = "CommonPhoneProxy";
    //手机通话action
    public static final String ACTION_START_PHONE_SERVICE = "com.beltenor.apps.start.CommonPhoneService";

    //错误码
    public static final int CODE_ERROR = -1;
    //单例
    private static volatile CommonPhoneProxy sInstance;
    /**
     * Held from bind until release so that release can unbind with the same context that was used
     * to bind; it is null before bind and after release.
     */
    private Context mContext;
    //代理对象
    private ICommonPhone mPhoneServiceProxy;
    //连接通话service的接口
    private ServiceConnection mServiceConnection;
    //service的连接监听器
    private List<PhoneServiceConnectionListener> mServiceConnectionListenerList =
            new ArrayList<PhoneServiceConnectionListener>();
    /**
     * Guards the listener list in register and unregister. The connection callbacks copy the
     * list under it before iterating.
     */
    private static Object sLock = new Object();
    /**
     * Linked to the service binder on connect and unlinked on disconnect or release. When the
     * service process dies it only logs, and the proxy stays set until onServiceDisconnected
     * clears it.
     */
    private IBinder.DeathRecipient mServiceDeathListener = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LogUtil.i(TAG, "binderDied: ");
        }
    };

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private CommonPhoneProxy() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully
     * constructed object, and the second check inside the class lock stops two threads that both
     * saw null from creating two instances.
     */
    public static CommonPhoneProxy getInstance() {
        if (sInstance == null) {
            synchronized (CommonPhoneProxy.class) {
                if (sInstance == null) {
                    sInstance = new CommonPhoneProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * 绑定service
     */
    public void bind(Context ctx) {
        LogUtil.i(TAG, "bind");
        mContext = ctx;
        // Reuses an existing ServiceConnection if one is already set, so calling bind twice
        // without release binds again with the same connection object.
        createServiceConnectionObj();
        bindPhoneService(ctx);
    }

    /**
     * 解绑当前代理类与service的连接
     */
    public void release() {
        LogUtil.i(TAG, "release:");
        if (mServiceConnection != null) {
            LogUtil.i(TAG, "release: unbind service" );
            // The framework does not call onServiceDisconnected after an explicit unbind, so
            // listeners are not told false by this path.
            mContext.unbindService(mServiceConnection);
            // Cleared so that the next bind builds a fresh ServiceConnection.
            mServiceConnection = null;
        }
        if (mPhoneServiceProxy != null) {
            try {
                LogUtil.i(TAG, "release: unlink to death listener" );
                // The proxy is nulled in finally, so it is cleared even if unlinking throws, for
                // example NoSuchElementException when the recipient was never linked.
                mPhoneServiceProxy.asBinder().unlinkToDeath(mServiceDeathListener, 0);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "release: msg = " + e.getMessage());
            } finally {
                mPhoneServiceProxy = null;
            }
        }
        mContext = null;
    }

    /**
     * 手机断开连接后，是否在通话中
     */
    public boolean isPhoneCallingWhenDisconnect() {
        // Returns false when the proxy is null, the binder is dead or the remote call throws, so a
        // false result means either not calling or unknown.
        if (mPhoneServiceProxy != null) {
            if (mPhoneServiceProxy.asBinder().isBinderAlive()) {
                try {
                    boolean isCalling = mPhoneServiceProxy.isPhoneCallingWhenDisconnect();
                    LogUtil.i(TAG, "isPhoneCallingWhenDisconnect: " + isCalling);
                    return isCalling;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "isPhoneCallingWhenDisconnect exception " + e.getMessage());
                }
            } else {
                LogUtil.i(TAG, "isPhoneCallingWhenDisconnect: binder is not alive");
            }
        } else {
            LogUtil.i(TAG, "isPhoneCallingWhenDisconnect: proxy is null, return false");
        }
        return false;
    }

    /**
     * 设置可用的连接设备列表
     */
    public void setUsableDevices(List<BluetoothDeviceBean> list) {
        //传入null视为清空，给service传一个空List
        if (list == null) {
            LogUtil.i(TAG, "setUsableDevices: devices are null, create new ArrayList to clear data in service");
            // Replacing null lets the size log below and the remote call proceed normally;
            // setUsableDevices(null) therefore sends a size-0 list.
            list = new ArrayList<>();
        }
        // With no proxy or a dead binder the list is dropped apart from the log; nothing is kept
        // for a later connection.
        if (mPhoneServiceProxy != null) {
            if (mPhoneServiceProxy.asBinder().isBinderAlive()) {
                try {
                    LogUtil.i(TAG, "setUsableDevices: size = " + list.size());
                    mPhoneServiceProxy.setUsableDevices(list);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "setUsableDevices: throw RemouteException, msg = " + e.getMessage());
                }
            } else {
                LogUtil.i(TAG, "setUsableDevices: binder is not alive");
            }
        } else {
            LogUtil.i(TAG, "setUsableDevices: proxy is null, return");
        }
    }

    /**
     * 获得当前的可连接设备列表
     */
    public List<BluetoothDeviceBean> getUsableDevices() {
        // Stays null unless the remote call returns a list, so callers must handle null both for
        // no connection and for a null reply from the service.
        List<BluetoothDeviceBean> list = null;
        if (mPhoneServiceProxy != null) {
            if (mPhoneServiceProxy.asBinder().isBinderAlive()) {
                try {
                    list = mPhoneServiceProxy.getUsableDevices();
                    if (list == null) {
                        LogUtil.i(TAG, "getUsableDevices: devices is null, return null");
                    } else {
                        LogUtil.i(TAG, "getUsableDevices: device's size = " + list.size());
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "getUsableDevices: throw remount exception, msg = " + e.getMessage());
                }
            } else {
                LogUtil.i(TAG, "getUsableDevices: binder is not alive, return null");
            }
        } else {
            LogUtil.i(TAG, "getUsableDevices: proxy is null, return null");
        }
        return list;
    }

    //用户权限-------------------------------------

    /**
     * 设置用户的同步权限
     *
     * @param authority 用户权限
     */
    public void setUserSyncAuthority(boolean authority) {
        if (mPhoneServiceProxy != null) {
            if (mPhoneServiceProxy.asBinder().isBinderAlive()) {
                try {
                    LogUtil.i(TAG, "setUserSyncAuthority:");
                    mPhoneServiceProxy.setUserSyncAuthority(authority);
                } catch (RemoteException e) {
                    LogUtil.e(TAG, "setUserSyncAuthority: RemoteException = " + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                LogUtil.i(TAG, "setUserSyncAuthority: binder is not alive");
            }
        } else {
            LogUtil.i(TAG, "setUserSyncAuthority: proxy is null");
        }
    }

    /**
     * 获得当前是否有同步权限
     *
     * @return true代表有，false代表没有。默认状态为true
     */
    public boolean hasUserSyncAuthority() {
        // Defaults to true, so without a live connection or after a RemoteException the caller is
        // told sync is permitted.
        boolean temp = true;
        if (mPhoneServiceProxy != null) {
            if (mPhoneServiceProxy.asBinder().isBinderAlive()) {
                try {
                    LogUtil.i(TAG, "hasUserSyncAuthority:");
                    temp = mPhoneServiceProxy.hasUserSyncAuthority();
                } catch (RemoteException e) {
                    LogUtil.e(TAG, "hasUserSyncAuthority: RemoteException = " + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                LogUtil.i(TAG, "hasUserSyncAuthority: binder is not alive");
            }
        } else {
            LogUtil.i(TAG, "hasUserSyncAuthority: proxy is null");
        }
        return temp;
    }

    //Simulation测试类接口------------------------------------------

    /**
     * 注册测试模块用的监听器
     */
    public boolean registerSimulationListener(SimulationListener l) {
        // Stays false unless the service accepts the listener, so false covers both a refusal and
        // no connection.
        boolean temp = false;
        if (mPhoneServiceProxy != null) {
            if (mPhoneServiceProxy.asBinder().isBinderAlive()) {
                try {
                    LogUtil.i(TAG, "registerSimulationListener:");
                    temp = mPhoneServiceProxy.registerSimulationListener(l);
                } catch (RemoteException e) {
                    LogUtil.e(TAG, "registerSimulationListener: RemoteException = " + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                LogUtil.i(TAG, "registerSimulationListener: binder is not alive");
            }
        } else {
            LogUtil.i(TAG, "registerSimulationListener: proxy is null");
        }
        return temp;
    }

    /**
     * 取消注册测试模块用的监听器
     */
    public boolean unregisterSimulationListener(SimulationListener l) {
        boolean temp = false;
        if (mPhoneServiceProxy != null) {
            if (mPhoneServiceProxy.asBinder().isBinderAlive()) {
                try {
                    LogUtil.i(TAG, "unregisterSimulationListener:");
                    temp = mPhoneServiceProxy.unregisterSimulationListener(l);
                } catch (RemoteException e) {
                    LogUtil.e(TAG, "unregisterSimulationListener: RemoteException = " + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                LogUtil.i(TAG, "unregisterSimulationListener: binder is not alive");
            }
        } else {
            LogUtil.i(TAG, "unregisterSimulationListener: proxy is null");
        }
        return temp;
    }

    /**
     * 显示测试用的悬浮窗
     *
     * @param title 悬浮窗的标题
     */
    public boolean showSimulationWindow(String title) {
        boolean temp = false;
        if (mPhoneServiceProxy != null) {
            if (mPhoneServiceProxy.asBinder().isBinderAlive()) {
                try {
                    // The title is logged before the empty check, so the log shows the caller's
                    // value even when the default is what gets sent.
                    LogUtil.i(TAG, "showSimulationWindow: " + title);
                    //如果title为空，这里赋一个初始值
                    if (TextUtils.isEmpty(title)) {
                        // Null and empty titles both become this fixed text, so the service never
                        // receives an empty title from here.
                        title = "default";
                    }
                    temp = mPhoneServiceProxy.showSimulationWindow(title);
                } catch (RemoteException e) {
                    LogUtil.e(TAG, "showSimulationWindow: RemoteException = " + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                LogUtil.i(TAG, "showSimulationWindow: binder is not alive");
            }
        } else {
            LogUtil.i(TAG, "showSimulationWindow: proxy is null");
        }
        return temp;
    }

    /**
     * Follows the same guard-and-default pattern as showSimulationWindow, returning false when not
     * connected or on a RemoteException.
     */
    public boolean removeSimulationWindow() {
        boolean temp = false;
        if (mPhoneServiceProxy != null) {
            if (mPhoneServiceProxy.asBinder().isBinderAlive()) {
                try {
                    LogUtil.i(TAG, "removeSimulationWindow: ");
                    temp = mPhoneServiceProxy.removeSimulationWindow();
                } catch (RemoteException e) {
                    LogUtil.e(TAG, "removeSimulationWindow: RemoteException = " + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                LogUtil.i(TAG, "removeSimulationWindow: binder is not alive");
            }
        } else {
            LogUtil.i(TAG, "removeSimulationWindow: proxy is null");
        }
        return temp;
    }

    //service连接监听器----------------------------------------------------------

    /**
     * 注册service的绑定监听器
     */
    public boolean registerPhoneServiceConnectionListener(PhoneServiceConnectionListener l) {
        LogUtil.i(TAG, "registerPhoneServiceConnectionListener: " + l);
        // A null listener is rejected before taking the lock, so it never enters the list.
        if (l == null) {
            LogUtil.i(TAG, "registerPhoneServiceConnectionListener: listener is null, return false");
            return false;
        } else {
            synchronized (sLock) {
                // Recreated if null so that contains and add below always have a list to work on.
                if (mServiceConnectionListenerList == null) {
                    mServiceConnectionListenerList = new ArrayList<PhoneServiceConnectionListener>();
                }
                // Duplicates are found with equals through contains, so each listener is notified
                // once per event; registering the same listener twice returns false the second
                // time.
                if (mServiceConnectionListenerList.contains(l)) {
                    LogUtil.i(TAG, "registerPhoneServiceConnectionListener: listener is already in list, return false");
                    return false;
                } else {
                    mServiceConnectionListenerList.add(l);
                    return true;
                }
            }
        }
    }

    /**
     * 撤销注册service的绑定监听器
     */
    public boolean unregisterPhoneServiceConnectionListener(PhoneServiceConnectionListener l) {
        LogUtil.i(TAG, "unregisterPhoneServiceConnectionListener: " + l);
        if (l == null) {
            LogUtil.i(TAG, "unregisterPhoneServiceConnectionListener: listener is null, return false");
            return false;
        } else {
            synchronized (sLock) {
                if (mServiceConnectionListenerList == null) {
                    mServiceConnectionListenerList = new ArrayList<PhoneServiceConnectionListener>();
                }
                // An empty list returns false without calling remove, which is the same result
                // remove would give.
                if (mServiceConnectionListenerList.size() == 0) {
                    LogUtil.i(TAG, "unregisterPhoneServiceConnectionListener: list's size is 0, return false");
                    return false;
                } else {
                    // remove returns true only if the listener was present, and removes only its
                    // first equal occurrence.
                    boolean temp = mServiceConnectionListenerList.remove(l);
                    LogUtil.i(TAG, "unregisterPhoneServiceConnectionListener: remove listener, result = " + temp);
                    return temp;
                }
            }
        }
    }

    //连接服务用的方法---------------------------------------------------

    /**
     * 创建连接service的connect对象
     */
    private void createServiceConnectionObj() {
        // Only one connection object is built per bind/release cycle; release sets it back to
        // null.
        if (mServiceConnection == null) {
            mServiceConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    LogUtil.i(TAG, "onServiceConnected: phone service is bound");
                    // asInterface returns the local object when the binder lives in the same
                    // process, and otherwise a proxy that marshals calls across processes.
                    mPhoneServiceProxy = ICommonPhone.Stub.asInterface(service);
                    //回调连接service的方法
                    if (mServiceConnectionListenerList != null && mServiceConnectionListenerList.size() > 0) {
                        List<PhoneServiceConnectionListener> listeners;
                        synchronized (sLock) {
                            // Copying under the lock lets listeners register or unregister from
                            // within their callbacks without causing a
                            // ConcurrentModificationException in this loop.
                            listeners = new ArrayList<PhoneServiceConnectionListener>(mServiceConnectionListenerList);
                        }
                        for (PhoneServiceConnectionListener l : listeners) {
                            LogUtil.i(TAG, "onServiceConnected: " + l);
                            l.onServiceConnected(true);
                        }
                    }
                    try {
                        // Linking happens after listeners are told true. If the service has
                        // already died, linkToDeath throws RemoteException, which is only logged
                        // and leaves the proxy set.
                        mPhoneServiceProxy.asBinder().linkToDeath(mServiceDeathListener, 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        LogUtil.i(TAG, "onServiceConnected: failed to link to death, msg = " + e.getMessage());
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    LogUtil.i(TAG, "onServiceDisconnected: phone service is unbound");
                    //回调断开service的方法
                    if (mServiceConnectionListenerList != null && mServiceConnectionListenerList.size() > 0) {
                        // Same copy-under-lock pattern as in onServiceConnected, so callbacks may
                        // change the registered set while it is being iterated.
                        List<PhoneServiceConnectionListener> listeners;
                        synchronized (sLock) {
                            listeners = new ArrayList<PhoneServiceConnectionListener>(mServiceConnectionListenerList);
                        }
                        for (PhoneServiceConnectionListener l : listeners) {
                            LogUtil.i(TAG, "onServiceDisconnected: " + l);
                            // The same callback method reports both states; false here means the
                            // framework reported the connection to the service process lost.
                            l.onServiceConnected(false);
                        }
                    }
                    // Listeners are notified before the proxy is cleared, so the proxy field is
                    // still set while their callbacks run.
                    if (mPhoneServiceProxy != null) {
                        try {
                            LogUtil.i(TAG, "onServiceDisconnected: unlink to death listener" );
                            mPhoneServiceProxy.asBinder().unlinkToDeath(mServiceDeathListener, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.i(TAG, "onServiceDisconnected: msg = " + e.getMessage());
                        } finally {
                            // Cleared in finally so that later calls take the proxy-is-null path
                            // even if unlinking throws.
                            mPhoneServiceProxy = null;
                        }
                    }
                }
            };
        }
    }

    /**
     * 绑定service
     */
    private void bindPhoneService(Context ctx) {
        LogUtil.i(TAG, "bindPhoneService: bind phone service");
        Intent intent = new Intent();
        intent.setAction(ACTION_START_PHONE_SERVICE);
        //service去掉包名以后不会生效
        intent.setPackage("com.beltenor.apps.commonservice");
        // BIND_AUTO_CREATE starts the service if it is not already running. The boolean result of
        // bindService is not used, so success is seen only through the ServiceConnection
        // callbacks.
        ctx.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }
}
