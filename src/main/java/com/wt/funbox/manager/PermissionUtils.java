/*
 * Thin wrapper over PermissionManager for hardware permissions: hasPermission queries the current
 * grant, and checkPermission shows the permission dialog and forwards its ok or cancel answer to
 * an OnPermissionListener.
 */
package com.wt.funbox.manager;

import android.os.RemoteException;

import com.beltenor.apps.commoninterface.permission.IPermissionDialogListener;
import com.beltenor.apps.commoninterface.permission.PermissionManager;
import com.wt.funbox.service.manager.audiorecorder.OnPermissionListener;
import com.wt.funbox.util.MLogUtil;

public class PermissionUtils {
    private static volatile PermissionUtils INS;
    private static final String TAG = "PermissionUtils";

    /**
     * The whole method is synchronized, so the first call creates the single instance and later
     * callers reuse it.
     */
    public static synchronized PermissionUtils getInstance() {
        if (INS == null) {
            INS = new PermissionUtils();
        }
        return INS;
    }

    private PermissionUtils() {
    }

    /**
     * The type code is passed through as is; FunMediaRecordManger uses 1 for the microphone.
     */
    public boolean hasPermission(int sound) {
        return PermissionManager.getInstance().isHardWareAuthor(sound);
    }

    /**
     * The listener is wrapped in an IPermissionDialogListener.Stub so the answer arrives through a
     * Binder interface; a null listener is allowed, and the answer is then only logged.
     */
    public void checkPermission(String pkgName, int[] types, OnPermissionListener listener) {
        PermissionManager.getInstance().checkHardWarePermission(pkgName,
                types,
                new IPermissionDialogListener.Stub() {
                    @Override
                    public void ok() throws RemoteException {
                        MLogUtil.i(TAG, "用户同意麦克风授权");
                        if (listener != null) {
                            listener.confirm();
                        }
                    }

                    @Override
                    public void cancel() throws RemoteException {
                        MLogUtil.i(TAG, "用户拒绝麦克风授权");
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                });
    }
}
