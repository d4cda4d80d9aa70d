/*
 * Five int codes, 1 to 5, for a card's second-level class, of the kind matched against the
 * classTwo column by SceneCardInfoDao.queryByClassTwo.
 */
package com.wt.funbox.service.manager.scenedata;

public class SceneCardClassTwo {
    public static final int OIL_CARD = 1; //提醒加油
    public static final int BACK_CARD = 2; //提醒回头
    public static final int HERE_CARD = 3; //所有人这里集合
    public static final int PASS_FIRST_CARD = 4; //让XX先过
    public static final int PAY_ATTENTION_CARD = 5; //注意
}
