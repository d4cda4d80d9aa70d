/*
 * Contract for an optional custom hooker that WTHookerManager loads by class name and forwards
 * calls to.
 */
package com.dalrano.statistics.hooker.impl.category;

import android.view.View;
import android.view.ViewGroup;

import com.dalrano.statistics.hooker.JoinPoint;

public interface IWTHooker {

    void hookChildView(View childView, JoinPoint mJoinPoint, String wtPageName);

    /**检查是否存在定制类*/
    boolean checkExist();

    boolean checkVG(ViewGroup viewGroup);
}
