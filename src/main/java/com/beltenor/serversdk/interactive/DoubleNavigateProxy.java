/*
 * Sends navigation status, back status, crossroad, turn, lane, road, remaining distance and time,
 * progress and camera details to the IDouInteractiveManager service, and registers navigation
 * callbacks. It works through its own synchronized lazy singleton, which uses the same service
 * name as the other two proxies. Each method logs, returns false without calling when
 * isAvailableUseSvr() fails, and otherwise forwards its arguments unchanged. Unlike the media
 * proxy, every method here returns false when the remote call throws RemoteException, so true
 * means the call returned normally.
 */
package com.beltenor.serversdk.interactive;

import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;
import com.beltenor.serversdk.interactive.callback.INavigateCallback;

public class DoubleNavigateProxy extends BaseProxy<IDouInteractiveManager> {
    private static final String TAG = "Double-NavigateProxy";
    private static DoubleNavigateProxy mInstance;

    /**
     * Synchronized so that concurrent first calls cannot create two instances; later calls return
     * the stored one.
     */
    public static synchronized DoubleNavigateProxy getInstance() {
        if (mInstance == null) {
            mInstance = new DoubleNavigateProxy();
        }
        return mInstance;
    }

    @Override
    public String getServerName() {
        return "com.beltenor.double.INTERACTIVE_SERVICE";
    }

    /**
     * runStatus goes to the service as given, with no range check here.
     */
    public boolean sendNavigateStatus(int runStatus){
        Log.i(TAG, "sendNavigateStatus "+runStatus);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNavigateStatus(runStatus);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * backStatus is forwarded unchanged. The result is false both when the service is unavailable
     * and when the call throws RemoteException.
     */
    public boolean sendNavigateBackStatus(int backStatus){
        Log.i(TAG, "sendNavigateBackStatus "+backStatus);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNavigateBackStatus(backStatus);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * The log line reads send CrossRoad, not the method name.
     */
    public boolean sendNavigateCrossRoad(int crossRoad){
        Log.i(TAG, "send CrossRoad "+crossRoad);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNavigateCrossRoad(crossRoad);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * turnId and distance are passed in that order and logged with a space between them.
     */
    public boolean sendNavigateTurnInfo(int turnId,int distance){
        Log.i(TAG, "send TurnInfo "+turnId+" "+distance);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNavigateTurnInfo(turnId,distance);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * jsonContent is forwarded as a raw string; nothing here checks that it is JSON.
     */
    public boolean sendNavigateLaneInfo(String jsonContent){
        Log.i(TAG, "send LaneInfo "+jsonContent);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNavigateLaneInfo(jsonContent);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * A null road name is logged as the text null and is still forwarded.
     */
    public boolean sendNavigateRoadInfo(String curRoadName,String nextRoadName){
        Log.i(TAG, "send RoadInfo "+curRoadName+" "+nextRoadName);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNavigateRoadInfo(curRoadName,nextRoadName);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * distance comes first and time second, both in the log and in the remote call. The log
     * separates them with two dashes.
     */
    public boolean sendNavigateRemainInfo(int distance,int time){
        Log.i(TAG, "send  remain "+distance+"--"+time);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNavigateRemainInfo(distance,time);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * percent is not clamped here, so a value outside 0 to 100 reaches the service unchanged.
     */
    public boolean sendNavigatePercent(int percent){
        Log.i(TAG, "sendNavigatePercent "+percent);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNavigatePercent(percent);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * The json string is sent as given. The result is false if the remote call throws
     * RemoteException.
     */
    public boolean sendNavigateCameraInfo(String json){
        Log.i(TAG, "send camera info "+json);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNavigateCameraInfo(json);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Binder.getCallingPid() gives the pid of the process whose binder transaction this thread is
     * handling, or this process's own pid outside one. A RemoteException during registration
     * returns false.
     */
    public boolean registerNavigateCallback(INavigateCallback callback) {
        Log.i(TAG, "pid="+Binder.getCallingPid()+" registerNavigateCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerNavigateCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Returns false when the service is unavailable or the unregister call throws RemoteException,
     * and true only after a normal return.
     */
    public boolean unRegisterNavigateCallback(INavigateCallback callback) {
        Log.i(TAG, "pid="+Binder.getCallingPid()+" unRegisterNavigateCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterNavigateCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }
}
