/*
 * Singleton whose methods only write log lines: init calls initCar, getGroupVolume hands back the
 * zoneId it was given, and setGroupVolume and setTrumpetLocation do nothing with their arguments.
 */
package com.wt.funbox.service.manager.virtualcar;

import android.content.Context;

import com.wt.funbox.util.MLogUtil;

public class CarBinManager {

    private static CarBinManager manager;
    public static String TAG = "CarBinManager";

    public static synchronized CarBinManager getInstance() {
        if (manager == null) {
            manager = new CarBinManager();
        }
        return manager;
    }

    public void init(Context context) {
        initCar();
        MLogUtil.i(TAG, "onCreate!");
    }

    private void initCar() {
        MLogUtil.i(TAG, "initCar");
    }

    /**
     * The result is the argument itself, so getGroupVolume(3) returns 3.
     */
    public int getGroupVolume(int zoneId) {
        MLogUtil.i(TAG, "getGroupVolume");
        return zoneId;
    }


    public void setGroupVolume(int volume) {
        MLogUtil.i(TAG,"setGroupVolume");
    }

    public void setTrumpetLocation(int isOutSide) {
        MLogUtil.i(TAG, "setTrumpetLocation");
    }
}
