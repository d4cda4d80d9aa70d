/*
 * Keeps a list of theme-change listeners and calls each, in order of registration, when
 * notifyThemeChange runs; getInstance has no locking, unlike the other managers here.
 */
package com.wt.funbox.manager;

import com.wt.funbox.util.MLogUtil;

import java.util.ArrayList;

public class FunThemeManager {
    private static FunThemeManager mInstance;
    private ArrayList<onThemeChangeListener> list = new ArrayList<>();
    private static final String TAG = "FunThemeManager";

    public static FunThemeManager getInstance() {
        if (mInstance == null) {
            mInstance = new FunThemeManager();
        }
        return mInstance;
    }


    /**
     * 添加主题变化的监听
     */
    public void addThemeChangeListener(onThemeChangeListener l) {
        // Duplicates judged by equals are skipped, so a listener added twice is called once.
        if (!list.contains(l)) {
            MLogUtil.i(TAG,"addThemeChangeListener");
            list.add(l);
        }
    }

    /**
     * 移除所有主题变化的监听
     */
    public void removeThemeChangeListener() {
        // Removes every listener, not a single one.
        if (list != null) {
            MLogUtil.i(TAG,"removeThemeChangeListener");
            list.clear();

        }
    }

    public void notifyThemeChange() {
        MLogUtil.i(TAG,"list "+list.size());
        // A listener that adds or removes listeners during this loop makes the ArrayList iterator
        // throw ConcurrentModificationException.
        for (onThemeChangeListener l : list) {
            l.onThemeChange();
        }
    }

    public interface onThemeChangeListener {
        /**
         * 主题变化回调方法
         */
        void onThemeChange();
    }

}
