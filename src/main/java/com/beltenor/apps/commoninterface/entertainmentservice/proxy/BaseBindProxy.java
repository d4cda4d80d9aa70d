/*
 * Base for clients that bind to a remote service exposing `IEntertainmentImpl`. Subclasses supply
 * the bind and unbind steps and the log tag. This class owns the `ServiceConnection`, the cached
 * interface and the listener list. On connect it wraps the binder, tells listeners true and
 * registers a death recipient; on disconnect it tells them false, unlinks and clears the
 * interface. When the binder dies it unlinks, clears the interface and rebinds. Callers use
 * `isUserSvrAvailable` before remote calls.
 */
package com.beltenor.apps.commoninterface.entertainmentservice.proxy;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.apps.commoninterface.entertainmentservice.IEntertainmentImpl;
import com.beltenor.apps.commoninterface.entertainmentservice.listener.EntertainmentServiceConnListener;
import com.beltenor.apps.commoninterface.util.LogUtil;

import java.util.List;

public abstract class BaseBindProxy<T> {

    /**
     * `getTag()` runs during base-class field setup, before the subclass constructor body;
     * `EntertainmentManager` returns a static field, which is already set by then.
     */
    private String TAG = getTag();
    protected List<EntertainmentServiceConnListener> entertainmentServiceConnListeners;
    protected IEntertainmentImpl mInterface;
    /**
     * Shared lock that subclasses hold while changing the listener list.
     */
    protected Object mLock = new Object();

    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LogUtil.i(TAG, "binderDied: ");
            if (mInterface != null) {
                try {
                    LogUtil.i(TAG, "onServiceDisconnected: unlink to death listener");
                    mInterface.asBinder().unlinkToDeath(deathRecipient, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "onServiceDisconnected: msg = " + e.getMessage());
                } finally {
                    mInterface = null;
                    bindProxyService();
                }
            }
        }
    };

    // 1.进行服务绑定的操作
    protected abstract void bindProxyService();

    // 2.进行解绑服务的操作
    protected abstract void unBindProxyService();

    // 3. 获取不同模块的Tag标签
    protected abstract String getTag();

    // 连接服务的ServiceConnection
    protected ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, " onServiceConnected name: " + name + " service:" + service);
            // `asInterface` turns the raw binder into a typed `IEntertainmentImpl` that remote
            // calls go through.
            mInterface = IEntertainmentImpl.Stub.asInterface(service);
            // Listeners hear true before the death link is made; if `linkToDeath` throws, they
            // have still been told the service is connected.
            notifyServiceConnectionState(true);
            try {
                mInterface.asBinder().linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                LogUtil.i(TAG, "onServiceConnected: failed to link to death, msg = " + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Listeners hear false while `mInterface` still holds the old reference; it is cleared
            // only afterwards.
            notifyServiceConnectionState(false);
            if (mInterface != null) {
                try {
                    LogUtil.i(TAG, "onServiceDisconnected: unlink to death listener");
                    mInterface.asBinder().unlinkToDeath(deathRecipient, 0);
                } catch (Exception e) {
                    LogUtil.i(TAG, "onServiceDisconnected: msg = " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    mInterface = null;
                }
            }
        }
    };

    protected boolean isUserSvrAvailable() {
        // Short-circuits: a null interface skips the binder checks. `pingBinder` makes a round
        // trip to the remote side, which `isBinderAlive` alone does not.
        boolean isAlive = mInterface != null && mInterface.asBinder().isBinderAlive() && mInterface.asBinder().pingBinder();
        if (!isAlive) {
            LogUtil.e(getTag(), "binder is not alive");
            // The rebind is a side effect of the check; the caller still gets false this time, and
            // the connection arrives later through `serviceConnection`.
            bindProxyService();
        }
        return isAlive;
    }

    private void notifyServiceConnectionState(boolean isConnected) {
        LogUtil.i(TAG, "notifyServiceConnectionState(): serviceConnected =" + isConnected);
        // Guards against a subclass that never created the list, and skips the loop when it is
        // empty.
        if (entertainmentServiceConnListeners != null && entertainmentServiceConnListeners.size() > 0) {
            for (EntertainmentServiceConnListener entertainmentServiceConnListener : entertainmentServiceConnListeners) {
                LogUtil.i(TAG, "onServiceConnected: " + entertainmentServiceConnListener);
                entertainmentServiceConnListener.onServiceConnected(isConnected);
            }
        }
    }
}
