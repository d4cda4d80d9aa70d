package com.cysaren.wecarspeech.clientsdk.model;

import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;

/**
 *  与父场景关联的子唤醒场景。
 */
public class SubWakeupScene extends WakeUpScene {

    /** 
     *  优先级别：高
     */
    public static final int HIGH_PRIORITY = 2;

    /** 
     *  优先级别： 中
     */
    public static final int MEDIUM_PRIORITY = 1;

    /** 
     *  优先级别： 低 
     */
    public static final int NORMAL_PRIORITY = 0;

    /**
     *  是否独占。
     */
    private boolean exclusive;

    /**
     *  父场景ID。
     */
    private String superSceneId;

    /**
     * 优先级别：HIGH_PRIORITY > MEDIUM_PRIORITY > NORMAL_PRIORITY
     */
    private int priority;

    /**
     * @param superSceneId 父场景ID，不能为空。
     * @param exclusive    是否独占。
     */
    public SubWakeupScene(String superSceneId, boolean exclusive) {
        // super() has already generated a scene id even if the check below fails.
        super();
        // If throwException returns, superSceneId stays null and exclusive stays false.
        if (TextUtils.isEmpty(superSceneId)) {
            ExceptionCtrlManager.getInstance()
                    .throwException(new IllegalArgumentException("superSceneId cannot be empty"));
            return;
        }
        this.superSceneId = superSceneId;
        this.exclusive = exclusive;
    }

    /**
     * @param superSceneId 父场景ID，不能为空。
     * @param exclusive    是否独占。
     * @param priority     优先级别：HIGH_PRIORITY > MEDIUM_PRIORITY > NORMAL_PRIORITY
     */
    public SubWakeupScene(String superSceneId, boolean exclusive, int priority) {
        // Priority is not range-checked, so any int is stored. The two-argument form leaves it at
        // 0, which is NORMAL_PRIORITY.
        this(superSceneId, exclusive);
        this.priority = priority;
    }

    /**
     * @return 父场景ID。
     */
    public String getSuperSceneId() {
        return superSceneId;
    }

    /**
     * @return exclusive
     */
    public boolean isExclusive() {
        return exclusive;
    }

    /**
     * @return 优先级别：HIGH_PRIORITY > MEDIUM_PRIORITY > NORMAL_PRIORITY
     */
    public int getPriority() {
        return priority;
    }

}
