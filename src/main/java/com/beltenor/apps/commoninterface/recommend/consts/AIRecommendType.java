/*
 * Holds the string keys for recommendation types; the stored values are short codes that differ
 * from the constant names.
 */
package com.beltenor.apps.commoninterface.recommend.consts;

public class AIRecommendType {

    public static final String ACC = "acc";

    /**
     * 泊车
     */
    public static final String AUTO_PARK = "apa";

    /**
     * 主动预测(目的地预测)
     */
    public static final String BOURN_FORECAST = "dp";

    /**
     * 加班
     */
    public static final String WORK_LATE = "worklate";
}
