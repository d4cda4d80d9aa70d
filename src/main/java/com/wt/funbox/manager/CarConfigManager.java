/*
 * Reads the car configuration bytes once and expands each byte into an array of bits via
 * ConfigUtil.getBits. Callers then query single flags by byte and bit index. Access goes through a
 * lazily created singleton. initCarConfigInfo must run before isNeedVLogo, because allConfig stays
 * null until then.
 */
package com.wt.funbox.manager;

import com.beltenor.serversdk.config.ConfigManager;
import com.beltenor.serversdk.config.ConfigUtil;
import com.wt.funbox.FunBoxApplication;
import com.wt.funbox.util.MLogUtil;

import java.util.Arrays;

public class CarConfigManager {
    public static final String TAG = "CarConfigManager";
    private static CarConfigManager carConfigManager;
    private byte[] configInfo;
    public byte[][] allConfig;

    public synchronized static CarConfigManager getInstance() {
        if (null == carConfigManager) {
            carConfigManager = new CarConfigManager();
        }
        return carConfigManager;
    }

    private CarConfigManager() {

    }

    public void initCarConfigInfo() {
        configInfo = ConfigManager.getInstance(FunBoxApplication.getAppContext()).getCarConfig();
        if (configInfo == null) {
            // If no configuration is returned, it falls back to 64 zero bytes, so later indexing
            // still finds byte 36.
            configInfo = new byte[64];
        }
        MLogUtil.i(TAG, "configInfo :" + Arrays.toString(configInfo));
        // Each row is preallocated with 8 entries but then replaced by the getBits result, so the
        // row length is whatever getBits returns.
        byte[][] allConfig = new byte[configInfo.length][8];
        for (int i = 0; i < configInfo.length; i ++) {
            MLogUtil.i(TAG, "configInfo"+i+":"+configInfo[i]);
            allConfig[i] = ConfigUtil.getBits(configInfo[i]);
            MLogUtil.i(TAG, "allConfig"+i+":"+Arrays.toString(allConfig[i]));
        }
        // The field is assigned only after every row is filled.
        this.allConfig = allConfig;
    }

    //是否需要v标
    public static final int CONFIG_PARA_ONE = 36;
    public static final int CONFIG_PARA_TWO = 5;
    public boolean isNeedVLogo() {
        // This reads row 36, entry 5. It needs at least 37 config bytes and a bit array longer
        // than 5, or it throws ArrayIndexOutOfBoundsException.
        return allConfig[CONFIG_PARA_ONE][CONFIG_PARA_TWO] == 1;
    }

    public static final int CONFIG_V_LOGO_TYPE = 1;
}
