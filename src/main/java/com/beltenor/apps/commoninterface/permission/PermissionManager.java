/*
 * Keeps one client per process for a remote permission service that runs in another package.
 * `init` stores the application context and binds. Every remote call first checks that the cached
 * `IPermissionService` exists and its binder is alive; if not, it logs, starts a rebind and falls
 * back: no action, false, or a `cancel` to the dialog listener. `mConnection` keeps `mIsConnect`
 * and the interface in step with the binding and forwards each change to an optional
 * `ServiceConnection` and `IPermissionSerConnChangedListener`. Both setters for those listeners
 * replay the current state at once, so a late registrant still learns whether the service is up.
 */
package com.beltenor.apps.commoninterface.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.apps.commoninterface.permission.listener.IPermissionSerConnChangedListener;
import com.beltenor.apps.commoninterface.util.LogUtil;

public class PermissionManager {

    private static final String TAG = "PermissionManager";

    private Context mContext;
    /**
     * Created lazily; `getInstance` is synchronized on the class, so concurrent first calls still
     * produce a single instance.
     */
    private static PermissionManager mPermissionManager;
    private IPermissionSerConnChangedListener mIPermissionSerConnChangedListener;
    private ServiceConnection mServiceConListener;
    private IPermissionService mIPermissionManager;
    private boolean mIsConnect;

    public static synchronized PermissionManager getInstance() {
        if (null == mPermissionManager) {
            mPermissionManager = new PermissionManager();
        }
        return mPermissionManager;
    }

    /**
     * Private, so `getInstance` is the only way to obtain the manager.
     */
    private PermissionManager() {

    }

    /**
     * Until this runs, every fallback rebind returns early, because `bindService` stops on a null
     * context.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        bindService();
    }

    /**
     * 添加授权变化监听
     *
     * @param permissionListener 授权变化监听，上层应用可根据变化动态改变界面显示
     */
    public void addPermissionListener(IPermissionListener permissionListener) {
        // Checks only `isBinderAlive`, without a ping round trip; a binder that dies just after
        // this check surfaces as the `RemoteException` below.
        if (null != mIPermissionManager && mIPermissionManager.asBinder().isBinderAlive()) {
            try {
                mIPermissionManager.addPermissionListener(permissionListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.d(TAG, "addPermissionListener failed! mIPermissionManager = null");
            // The listener is not queued; the caller has to add it again once the service has
            // reconnected.
            bindService();
        }

    }

    /**
     * 删除授权变化监听
     *
     * @param permissionListener 授权变化监听
     */
    public void removePermissionListener(IPermissionListener permissionListener) {
        if (null != mIPermissionManager && mIPermissionManager.asBinder().isBinderAlive()) {
            try {
                mIPermissionManager.removePermissionListener(permissionListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.d(TAG, "removePermissionListener failed! mIPermissionManager = null");
            bindService();
        }

    }

    /**
     * 设置授权服务连接状态监听
     *
     * @param permissionSerConnListener 授权服务连接状态监听
     */
    public void setPermissionSerConnChangedListener(IPermissionSerConnChangedListener permissionSerConnListener) {
        // Null is ignored. Holds a single listener, so a new one replaces the previous one.
        if (null != permissionSerConnListener) {
            mIPermissionSerConnChangedListener = permissionSerConnListener;
            LogUtil.d(TAG, "setPermissionSerConnChangedListener mIsConnect = " + this.mIsConnect);
            // Replays the current state right away; for example, if the service is already bound,
            // the new listener immediately receives true.
            permissionSerConnListener.permissionSerConnChanged(this.mIsConnect);
        }

    }

    /**
     * 显示硬件授权管理窗口
     */
    public void showHardWarePermissionWindow() {
        if (null != mIPermissionManager && mIPermissionManager.asBinder().isBinderAlive()) {
            try {
                mIPermissionManager.showHardWarePermissionWindow();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.d(TAG, "showHardWarePermissionWindow failed! mIPermissionManager = null");
            bindService();
        }
    }

    /**
     * 硬件授权检查接口,服务不可用时通过dialogListener回调cancel
     *
     * @param source 功能名称
     * @param hardWareArray 需要检查授权的硬件ID
     * @param dialogListener 对话框监听器
     */
    public void checkHardWarePermission(String source,int[] hardWareArray, IPermissionDialogListener dialogListener) {
        if (null != mIPermissionManager && mIPermissionManager.asBinder().isBinderAlive()) {
            try {
                mIPermissionManager.checkHardWarePermission(source,hardWareArray, dialogListener);
            } catch (RemoteException e) {
                // When the remote call throws, `dialogListener` is not notified, unlike the
                // unavailable case below.
                e.printStackTrace();
            }
        } else {
            LogUtil.w(TAG, "checkHardWarePermission failed! mIPermissionManager = null");
            bindService();
            if (null != dialogListener) {
                try {
                    // Cancelling right away lets the caller's dialog flow finish instead of
                    // waiting for a service that isn't bound.
                    dialogListener.cancel();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 隐藏硬件权限授权窗口
     */
    public void dismissPermissionWindow() {
        if (null != mIPermissionManager && mIPermissionManager.asBinder().isBinderAlive()) {
            try {
                mIPermissionManager.dismissPermissionWindow();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.w(TAG, "dismissPermissionWindow failed! mIPermissionManager = null");
            bindService();
        }
    }

    /**
     * 获取授权服务连接状态
     *
     * @return true 服务已经连接；false 服务未连接
     */
    public boolean isConnected() {
        return mIsConnect;
    }

    /**
     * 是否有硬件授权
     *
     * @param hardWare 系统提供的硬件ID
     * @return true 有授权；false 未授权
     */
    public boolean isHardWareAuthor(int hardWare) {
        if (null != mIPermissionManager && mIPermissionManager.asBinder().isBinderAlive()) {
            try {
                // A `RemoteException` falls through to the false at the end.
                return mIPermissionManager.isHardWareAuthor(hardWare);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.w(TAG, "isHardWareAuthor failed! mIPermissionManager = null");
            bindService();
        }
        // False covers "not authorized", "service unavailable" and "remote call failed" alike, so
        // callers cannot tell these apart from the result.
        return false;
    }

    /**
     * 绑定服务
     */
    private void bindService() {
        // Every fallback path calls this, so the null check keeps calls made before `init` from
        // throwing.
        if (null == mContext) {
            LogUtil.w(TAG, "bindService mContext is null");
            return;
        }
        LogUtil.i(TAG, "bindService, client=" + mContext.getPackageName());
        Intent intent = new Intent("com.beltenor.apps.start.PermissionService");
        intent.setPackage("com.beltenor.apps.commonservice");
        // The result is asynchronous; `mConnection` receives it on the main thread.
        mContext.bindService(intent, this.mConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android sends this when the service process goes away while the binding stays
            // registered; `onServiceConnected` follows if the service comes back.
            LogUtil.i(TAG, "onServiceDisconnected! " + PermissionManager.this.mContext.getPackageName() + " -/- PermissionService");
            // State is cleared before the listeners run, so any listener that calls back into this
            // manager sees the service as unavailable.
            PermissionManager.this.mIsConnect = false;
            PermissionManager.this.mIPermissionManager = null;
            if (null != PermissionManager.this.mServiceConListener) {
                PermissionManager.this.mServiceConListener.onServiceDisconnected(name);
            }
            if (null != PermissionManager.this.mIPermissionSerConnChangedListener) {
                PermissionManager.this.mIPermissionSerConnChangedListener.permissionSerConnChanged(false);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected! " + PermissionManager.this.mContext.getPackageName() + " --- PermissionService");
            // Replaces any stale proxy left from an earlier connection with one for the new
            // binder.
            PermissionManager.this.mIPermissionManager = IPermissionService.Stub.asInterface(service);
            if (null != PermissionManager.this.mServiceConListener) {
                PermissionManager.this.mServiceConListener.onServiceConnected(name, service);
            }
            if (null != PermissionManager.this.mIPermissionSerConnChangedListener) {
                PermissionManager.this.mIPermissionSerConnChangedListener.permissionSerConnChanged(true);
            }
            PermissionManager.this.mIsConnect = true;
        }
    };


    /**
     * Holds a single `ServiceConnection` that mirrors the internal one. The current state is
     * replayed at once with a null name and binder, so the receiver must accept nulls.
     */
    public void registerServiceState(ServiceConnection serviceConnection) {
        if (null != serviceConnection) {
            mServiceConListener = serviceConnection;
            if (mIsConnect) {
                mServiceConListener.onServiceConnected(null, null);
            } else {
                mServiceConListener.onServiceDisconnected(null);
            }
        }
    }
}
