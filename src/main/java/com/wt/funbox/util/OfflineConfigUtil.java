/*
 * Answers two vehicle-feature questions by reading integer keys from the shared OfflineConfig.
 * init must be called before either query, because until then mConfig is null and the queries
 * throw a NullPointerException.
 */
package com.wt.funbox.util;

import com.wt.offline.utils.OfflineConfig;

public class OfflineConfigUtil {

    private static OfflineConfigUtil offlineConfigUtil;
    private String TAG = "OfflineConfigUtil";

    /**
     * Value of "car_feature_vehicle_type" that marks a pure electric vehicle.
     */
    private static final int FEATURE_EV = 4;
    private static final int FEATURE_DLP_LAMP_FUNCTION_OFF = 0;

    private OfflineConfig mConfig;



    public static synchronized OfflineConfigUtil getInstance() {
        if (null == offlineConfigUtil) {
            offlineConfigUtil = new OfflineConfigUtil();
        }
        return offlineConfigUtil;
    }

    private OfflineConfigUtil() {
    }

    public void init() {
        MLogUtil.i(this.TAG, "init first");
        this.mConfig = OfflineConfig.getInstance();
    }

    public boolean isPureElectricVehicle() {
        int mEVType = this.mConfig.getValue("car_feature_vehicle_type");
        MLogUtil.i(this.TAG, "mEVType = " + mEVType);
        return mEVType == FEATURE_EV;
    }

    /**
     * Returns true only when "car_feature_dlp_lamp_function" equals 0. Any other value, including
     * other lamp modes, returns false.
     */
    public boolean isShoutingDisplay() {
        int mDlpMode = this.mConfig.getValue("car_feature_dlp_lamp_function");
        MLogUtil.i(TAG, "mDlpMode = " + mDlpMode);
        return mDlpMode == FEATURE_DLP_LAMP_FUNCTION_OFF;
    }

}
