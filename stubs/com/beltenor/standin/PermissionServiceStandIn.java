/*
 * Answers hardware checks from a set of granted ids and records each check as text: all granted
 * calls ok, otherwise cancel; the window is only a flag.
 */
package com.beltenor.standin;

import android.os.RemoteException;

import com.beltenor.apps.commoninterface.permission.IPermissionDialogListener;
import com.beltenor.apps.commoninterface.permission.IPermissionListener;
import com.beltenor.apps.commoninterface.permission.IPermissionService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the car's hardware-permission service (bound by PermissionManager with the action
 * com.beltenor.apps.start.PermissionService in com.beltenor.apps.commonservice). It keeps which
 * hardware ids the car has granted, every check an app asks for, its listeners and whether the
 * permission window is shown. A check of ids that are all granted is answered ok, any other cancel
 * (there is no user here to grant it in the window).
 */
public class PermissionServiceStandIn extends IPermissionService.Stub {
    public static final String ACTION = "com.beltenor.apps.start.PermissionService";
    public static final String PACKAGE = "com.beltenor.apps.commonservice";
    public static final PermissionServiceStandIn INSTANCE = new PermissionServiceStandIn();

    private final Set<Integer> mGranted = ConcurrentHashMap.newKeySet();
    private final List<String> mChecks = new CopyOnWriteArrayList<>();
    private final List<IPermissionListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mWindowShown;

    /**
     * Forgets the grants, checks, listeners and window of an earlier run.
     */
    public void reset() {
        mGranted.clear();
        mChecks.clear();
        mListeners.clear();
        mWindowShown = false;
    }

    public void grant(int hardWare) {
        mGranted.add(hardWare);
    }

    public void revoke(int hardWare) {
        mGranted.remove(hardWare);
    }

    /**
     * The checks asked so far, each as "source [ids]".
     */
    public List<String> getChecks() {
        return new ArrayList<>(mChecks);
    }

    public boolean isWindowShown() {
        return mWindowShown;
    }

    @Override
    public void addPermissionListener(IPermissionListener permissionListener) {
        mListeners.add(permissionListener);
    }

    @Override
    public void removePermissionListener(IPermissionListener permissionListener) {
        mListeners.remove(permissionListener);
    }

    @Override
    public void showHardWarePermissionWindow() {
        mWindowShown = true;
    }

    @Override
    public void checkHardWarePermission(String source, int[] hardWareArray, IPermissionDialogListener dialogListener)
            throws RemoteException {
        mChecks.add(source + " " + Arrays.toString(hardWareArray));
        boolean all = true;
        for (int hardWare : hardWareArray) {
            all &= mGranted.contains(hardWare);
        }
        if (dialogListener != null) {
            if (all) {
                dialogListener.ok();
            } else {
                dialogListener.cancel();
            }
        }
    }

    @Override
    public void dismissPermissionWindow() {
        mWindowShown = false;
    }

    @Override
    public boolean isHardWareAuthor(int hardWare) {
        return mGranted.contains(hardWare);
    }
}
