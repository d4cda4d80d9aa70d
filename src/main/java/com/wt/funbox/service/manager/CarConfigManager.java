/*
 * Lazily created singleton that caches the vehicle configuration byte array, car id and car type
 * pushed by the SDK ConfigManager, and evaluates text rules against those bytes. init must run
 * first: it stores the context and registers a listener, and the cached fields stay null and -1
 * until that listener fires. isFuncConfig reads the cached array on every call, so its results
 * follow each listener update. The voice and map flags are fetched live from ConfigManager, while
 * the other feature getters return fixed values.
 */
package com.wt.funbox.service.manager;

import android.content.Context;
import android.text.TextUtils;

import com.beltenor.serversdk.config.ConfigManager;
import com.wt.funbox.util.MLogUtil;

import java.util.Arrays;

/**
 * 车辆配置数据获取及解析
 * - 配置来源：com.beltenor.serversdk.config.ConfigManager
 */
public class CarConfigManager {
    private static final String TAG = "CarConfigManager";

    private byte[] mConfigData;
    private int mCarId = -1;
    private int mCarType = -1;
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance.
     */
    private volatile static CarConfigManager sConfigManager;
    private Context mContext;

    private CarConfigManager() { }

    public static CarConfigManager getInstance() {
        if (sConfigManager == null) {
            synchronized (CarConfigManager.class) {
                if (sConfigManager == null) {
                    sConfigManager = new CarConfigManager();
                }
            }
        }
        return sConfigManager;
    }

    /**
     * 初始化配置管理器并注册监听，监听配置数据变化
     * @param context 应用上下文
     */
    public void init(Context context) {
        mContext = context;
        // Each callback refetches and replaces all three cached values rather than merging them.
        ConfigManager.getInstance(context).registerListener(() -> {
            mConfigData = ConfigManager.getInstance(context).getCarConfig();
            mCarId = ConfigManager.getInstance(mContext).getCarId();
            mCarType = ConfigManager.getInstance(mContext).getCarType();
            MLogUtil.i(TAG, "init configData=" + Arrays.toString(mConfigData), ", carId=", mCarId, ", carType=" + mCarType);
        });
    }

    // 原始配置数据
    public byte[] getCarConfig() {
        return mConfigData;
    }

    /**
     * Like the is...Config getters below, returns a constant and never consults mConfigData or
     * ConfigManager.
     */
    public int getSeatSuitSelfMode() { return 0; }
    // 车型ID
    public int getCarId() { return mCarId; }
    // 车型
    public int getCarType() { return mCarType; }

    public boolean isAssistConfig() { return true; }
    public boolean isCabinConfig() { return true; }
    public boolean isHvacConfig() { return true; }
    public boolean isInputConfig() {return false; }

    public boolean isCurrentGear() { return false; }
    public boolean isAdasConfig() { return true; }

    public boolean isDvrConfig() { return true; }

    public boolean isEvsConfig() { return true; }

    // 是否使用腾讯语音
    public boolean isTencentVoice() {
        // Queried from ConfigManager on every call rather than cached, using the context stored by
        // init.
        return ConfigManager.getInstance(mContext).isTencentVoice();
    }

    // 是否使用腾讯地图
    public boolean isTencentMap() {
        return ConfigManager.getInstance(mContext).isTencentNavi();
    }

    /**
     * 判断当前车辆是否启用指定功能
     *
     * <p>该方法根据车辆配置规则（funPos）判断目标功能是否启用。</p>
     *
     * <p>规则格式说明：</p>
     * <ul>
     *   <li>规则格式为：<b>配置字节索引（1开始），bit起始位移，bit长度，比较运算符，期望值</b></li>
     *   <li>示例：<code>"1,1,3,=,5"</code>，
     *        表示取配置数据第1个字节（索引0），右移1位后取低3位，
     *        判断该3位二进制值是否等于5</li>
     *   <li>支持的运算符：=、&lt;、&lt;=、&gt;、&gt;=</li>
     * </ul>
     *
     * @param funPos 功能配置规则字符串，格式必须符合上述规范。
     *               若运算符有误或配置数据不合法，返回 false并打印错误日志。
     * @return 配置规则满足时返回true（启用），否则false（未启用）。
     */
    public boolean isFuncConfig(String funPos) {
        // Requires at least 66 bytes, which also keeps any byte index from 1 to 66 in range.
        if (mConfigData == null || mConfigData.length < 66) {
            MLogUtil.w(TAG, "isFunctionConfig error! mConfigData length error");
            return false;
        }

        if (TextUtils.isEmpty(funPos)) {
            MLogUtil.w(TAG, "isFunctionConfig error! funPos is null");
            return false;
        }

        // funPos needs five comma-separated fields; only the operator is trimmed, so fields 1, 2,
        // 3 and 5 must be bare integers or parseInt throws NumberFormatException to the caller.
        String[] parts = funPos.split(",");
        int bytePos = Integer.parseInt(parts[0]) - 1;
        int bitStart = Integer.parseInt(parts[1]);
        int bitNum = Integer.parseInt(parts[2]);
        String op = parts[3].trim();
        int compareNum = Integer.parseInt(parts[4]);

        // The mask 0xFF >> (8 - bitNum) keeps the low bitNum bits after the shift. For "1,1,3,=,5"
        // and a byte of 0b00001010: shifting by 1 gives 0b101, mask 0x07 keeps 5, so the rule is
        // met. A bitNum of 0 gives mask 0, so the value is then always 0.
        int config = (mConfigData[bytePos] >> bitStart) & (0xFF >> (8 - bitNum));
        MLogUtil.d(TAG, "isFunctionConfig, byte=", Integer.toString(mConfigData[bytePos], 2), ", rule=", funPos, ", configValue=", config);
        boolean enabled = true;
        switch (op) {
            case "=":
                enabled = (config == compareNum);
                break;
            case "<":
                enabled = (config < compareNum);
                break;
            case "<=":
                enabled = (config <= compareNum);
                break;
            case ">":
                enabled = (config > compareNum);
                break;
            case ">=":
                enabled = (config >= compareNum);
                break;
            default:
                MLogUtil.w(TAG, "isFunctionConfig error! judgeSymbol is error.");
                return false;
        }

        return enabled;
    }
}
