/*
 * Connects the app to the virtual car property service, subscribes to a fixed set of property ids,
 * and turns incoming property events into status calls on one music light show listener. init must
 * supply the Context before any speed read or property event, because publishing the speed and
 * loading notice strings both use it. connectVirtualCar obtains the property manager
 * asynchronously; until it arrives, every get and set does nothing and reads return null. The
 * speed is cached in carSpeed and mirrored into a global setting, and the last requested speaker
 * location is cached in isOut.
 */
package com.wt.funbox.service.manager.virtualcar;

import android.content.Context;
import android.provider.Settings;

import com.dalrano.virtualcar.VirtualCar;
import com.dalrano.virtualcar.VirtualCarPropertyCallBack;
import com.dalrano.virtualcar.VirtualCarPropertyManager;
import com.dalrano.virtualcar.VirtualServiceReadyListener;
import com.dalrano.virtualcar.entity.VirtualCarValue;
import com.dalrano.virtualcar.exception.VirtualCarException;
import com.wt.funbox.R;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.virtualcar.listener.IMusicLightShowEventListener;
import com.wt.funbox.service.manager.virtualcar.listener.IVirtualCarEventListener;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.NormalDialogManager;

public class FunBoxVirtualcarManager {
    private static final String CAR_SPEED_QUICK = "car_speed_quick";

    private String TAG = "FunBoxVirtualcarManager";
    private static FunBoxVirtualcarManager funBoxVirtualcarManager;

    private VirtualCar mVirtualCar;
    private VirtualCarPropertyManager propertyManager;
    private Context mContext;
    /**
     * Single listener slot: addMusicLightShowEventListener replaces any earlier listener, and the
     * main callback drops events while it is null.
     */
    private IMusicLightShowEventListener mListener;

    /**
     * Last speed read from the service, or 0 when that read returned null.
     */
    private float carSpeed = 0f;
    private boolean isOut;

    private FunBoxVirtualcarManager() {

    }

    public synchronized static FunBoxVirtualcarManager getInstance() {
        if (funBoxVirtualcarManager == null) {
            funBoxVirtualcarManager = new FunBoxVirtualcarManager();
        }
        return funBoxVirtualcarManager;
    }

    public void init(Context context) {
        MLogUtil.i(TAG, "init first");
        mContext = context;
    }

    /**
     * Reads the speed again on every call, so the log line shows the previous cached value; 7.0
     * gives true and 6.9 gives false.
     */
    public boolean isHighSpeed() {
        MLogUtil.i(TAG, "isHighSpeed carSpeed=" + carSpeed);
        return initCarSpeed() >= 7.0f;
    }

    public float initCarSpeed() {
        // The value must be a Float for the cast; a null result, as before connecting, becomes 0
        // and the global flag is written as 0.
        Object obj = getInstance().getValueFromVirtualCar(828375554, 0);
        carSpeed = obj != null ? (float) obj : 0.0f;
        // Publish whether the car is at high speed (>= 7) as a global setting
        Settings.Global.putInt(mContext.getContentResolver(), CAR_SPEED_QUICK, carSpeed >= 7.0f ? 1 : 0);
        MLogUtil.i(TAG, "carSpeed=" + carSpeed);
        return carSpeed;
    }

    /**
     * Becomes true as soon as the property manager is fetched, even if registering the callbacks
     * afterwards failed.
     */
    public boolean isConnect() {
        return propertyManager != null;
    }

    public void addMusicLightShowEventListener(IMusicLightShowEventListener listener) {
        mListener = listener;
    }

    /**
     * Readiness arrives asynchronously; on success both callbacks are registered for the same id
     * list, the listener is told it is connected, and the speed is read once.
     */
    public void connectVirtualCar(final IVirtualCarEventListener listener) {
        mVirtualCar = VirtualCar.createVirtualCar(mContext, new VirtualServiceReadyListener() {
            @Override
            public void serviceReadySuccess() {
                MLogUtil.i(TAG, "mVirtualCar serviceReadySuccess");
                propertyManager = (VirtualCarPropertyManager) mVirtualCar.
                        getVirtualCarManager("virtualcar_property_service");
                if (propertyManager != null) {
                    try {
                        propertyManager.register(PROPERTY_FUN_IDS, mVirtualCarPropertyCallBack);
                        propertyManager.register(PROPERTY_FUN_IDS, mGearVirtualCarPropertyCallBack);
                        if (listener != null) {
                            listener.setConnected(true);
                        }
                        initCarSpeed();
                    } catch (VirtualCarException e) {
                        MLogUtil.e(TAG, "serviceReadySuccess VirtualCarException e=" + e.getMessage());
                    }
                }
            }

            @Override
            public void serviceReadyFailed() {
                MLogUtil.i(TAG, "mVirtualCar serviceReadyFailed");
                if (listener != null) {
                    listener.setConnected(false);
                }
            }
        }, null);


    }

    /**
     * Skipped without notice when not connected; service errors are only logged.
     */
    public void setValueToVirtualCar(int funID, int areaID, Object value) {
        if (propertyManager != null) {
            try {
                propertyManager.setValue(funID, areaID, value);
            } catch (VirtualCarException e) {
                MLogUtil.e(TAG, "setValueToVirtualCar VirtualCarException e=" + e.getMessage());
            }
        }

    }

    public void setTrumpetLocation(boolean isOut) {
        MLogUtil.e(TAG, "setTrumpetLocation isOutSide=" + isOut);
        // The requested location is stored before the connection check, so isOut reflects the last
        // request even if it never reached the car.
        this.isOut = isOut;
        if (propertyManager != null) {
            // 2 = outside speaker, 1 = inside speaker
            int value = isOut ? 2 : 1;
            try {
                propertyManager.setValue(826279213, 0, value);
            } catch (VirtualCarException e) {
                MLogUtil.e(TAG, "setTrumpetLocation VirtualCarException e=" + e.getMessage());
            }
        }
    }


    public boolean isOut() {
        return isOut;
    }

    public Object getValueFromVirtualCar(int functionID, int areaID) {
        Object value = null;
        if (propertyManager != null) {
            try {
                value = propertyManager.getValue(functionID, areaID);
            } catch (VirtualCarException e) {
                MLogUtil.e(TAG, "VirtualCarException E=" + e.getMessage());
            }
        }

        return value;
    }

    /**
     * Any gear value other than 4 while the notice dialog is showing posts the close event with
     * the driving notice; a value of 4 posts nothing, a value of 3 posts it.
     */
    private void dealWithGearEvent(int status) {
        if (status != 4 && NormalDialogManager.getInstance().isShowing()) {
            FunBoxServiceManager.getInstance().postEvent("funbox_light_show_close_notice_event",
                    mContext.getString(R.string.driving_notice));
        }
    }

    /**
     * The close event with the power notice text is posted only for status 2 while the dialog is
     * showing.
     */
    private void dealWithPowerState(int status) {
        if (NormalDialogManager.getInstance().isShowing() && 2 == status) {
            FunBoxServiceManager.getInstance().postEvent("funbox_light_show_close_notice_event",
                    mContext.getString(R.string.power_notice));
        }
    }

    /**
     * Main dispatcher that maps each subscribed id to one listener call and casts values to int,
     * so those values must be Integers; registered ids missing from the switch are only logged.
     */
    private VirtualCarPropertyCallBack mVirtualCarPropertyCallBack = new VirtualCarPropertyCallBack() {
        @Override
        public void onCallBack(VirtualCarValue mVirtualCarValue) {
            MLogUtil.i(TAG, "VirtualCarPropertyCallBack mListener==" + String.valueOf(mListener));
            if (mListener != null) {
                int functionID = mVirtualCarValue.getFuncId();
                Object value = mVirtualCarValue.getValue();
                MLogUtil.i(TAG, "VirtualCarPropertyCallBack VirtualCarValue FuncId==" + functionID +
                        ",value==" + value);
                switch (functionID) {
                    case 826278401:
                        dealWithPowerState((int) value);
                        mListener.setPowerStatus(2 == (int) value ? false : true);
                        break;
                    case 826279173:
                        // Only area 0 is passed on; events for any other area are ignored.
                        if (mVirtualCarValue.getAreaId() == 0) {
                            mListener.setEmergencyStatus(1 ==
                                    (int) value ? true : false);
                        }
                        break;
                    case 826278433:
                        mListener.setEngineStatus(2 != (int) value ? true : false);
                        break;
                    case 826278454:
                        mListener.setBrakePedalStatus(1 == (int) value ? true : false);
                        break;
                    case 826278484:
                    case 826279295:
                        // Both ids share one threshold: a value of 64 reports false, and 65 or
                        // above reports true.
                        mListener.setBatteryStatus((int) value < 65 ? false : true);
                        break;
                    case 828375554:
                        // The event's own value is ignored; the speed is fetched again from the
                        // service and cached, without updating the global setting.
                        Object obj = FunBoxVirtualcarManager.getInstance().getValueFromVirtualCar(828375554, 0);
                        carSpeed = obj != null ? (float) obj : 0.0f;
                        break;
                    case 826278825:
                        mListener.setOpenMusicLightShowStatus(2 ==
                                (int) value ? true : false);
                        break;
                    case 826278827:
                        mListener.setMusicLightShowPlayStatus(2 ==
                                (int) value ? true : false);
                        break;
                    case 826279310:
                        mListener.setPowerLamp((int) value == 0 ? true : false);
                        break;
                    case 826278449:
                        dealWithGearEvent((int) value);
                        // A value of 4 reports true and any other gear value reports false.
                        mListener.setGearQStatus(4 == (int) value ? true : false);
                        break;
                }
            }
        }
    };

    /**
     * Second callback on the same id list that runs only the gear notice check, so that check
     * still happens when no listener is attached.
     */
    private VirtualCarPropertyCallBack mGearVirtualCarPropertyCallBack = new VirtualCarPropertyCallBack() {
        @Override
        public void onCallBack(VirtualCarValue mVirtualCarValue) {
            MLogUtil.i(TAG, "VirtualCarPropertyCallBack mListener==" + String.valueOf(mListener));
            int functionID = mVirtualCarValue.getFuncId();
            Object value = mVirtualCarValue.getValue();
            MLogUtil.i(TAG, "VirtualCarPropertyCallBack VirtualCarValue FuncId==" + functionID +
                    ",value==" + value);
            if (functionID == 826278449) {
                dealWithGearEvent((int) value);
            }

        }
    };

    // Property ids registered with the virtual car property service
    private int[] PROPERTY_FUN_IDS = new int[]{826278449, 826278401,
            826278484, 826279295,
            826278454, 826279173, 826278825,
            826278827, 829424556,
            826278717, 826279213, 828375554, 826278433};
}
