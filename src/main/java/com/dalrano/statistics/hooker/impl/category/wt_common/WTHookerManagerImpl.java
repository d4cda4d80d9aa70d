/*
 * Routes each child view to the hooker for its widget type, after confirming once per process that
 * all eight widget classes can be loaded. checkExist caches its answer in two statics.
 * hookChildView calls it first, then, for each matching type, runs that hooker's initHook followed
 * by its onHooView.
 */
package com.dalrano.statistics.hooker.impl.category.wt_common;

import android.view.View;
import android.view.ViewGroup;

import com.dalrano.statistics.hooker.JoinPoint;
import com.dalrano.statistics.hooker.impl.category.IWTHooker;

import wtcl.lib.widget.WTAirConditioner;
import wtcl.lib.widget.WTCrumb;
import wtcl.lib.widget.WTEditText;
import wtcl.lib.widget.WTSeekBar;
import wtcl.lib.widget.WTSideBar;
import wtcl.lib.widget.WTTabGroup;
import wtcl.lib.widget.WTTitleBar;
import wtcl.lib.widget.WTTopSlideBar;

public class WTHookerManagerImpl implements IWTHooker {
    private static boolean sWidgetExist;
    /**
     * Marks that sWidgetExist holds a computed answer; both stay set for the life of the process,
     * so a failed check is never retried.
     */
    private static boolean sChecked = false;

    @Override
    public boolean checkExist() {

        if (sChecked) {
            return sWidgetExist;
        }

        // All eight classes must load; one missing class makes the whole result false.
        try {
            Class.forName("wtcl.lib.widget.WTAirConditioner");
            Class.forName("wtcl.lib.widget.WTCrumb");
            Class.forName("wtcl.lib.widget.WTEditText");
            Class.forName("wtcl.lib.widget.WTSeekBar");
            Class.forName("wtcl.lib.widget.WTTabGroup");
            Class.forName("wtcl.lib.widget.WTSideBar");
            Class.forName("wtcl.lib.widget.WTTitleBar");
            Class.forName("wtcl.lib.widget.WTTopSlideBar");
            sWidgetExist = true;
        } catch (Throwable ignored) {
            sWidgetExist = false;
        }
        sChecked = true;

        return sWidgetExist;
    }

    @Override
    public void hookChildView(View childView, JoinPoint mJoinPoint, String wtPageName) {
        // When any widget class is missing, no view is hooked at all.
        if (!checkExist()) {
            return;
        }
        // The checks are separate ifs, not else-if, so a view that is an instance of several
        // listed types goes to each matching hooker. Class-loading errors and anything a hooker
        // throws are swallowed, so a hooking failure is not passed to the caller.
        try {
            if (childView instanceof WTTabGroup) {
                WTTabGroupHooker.initHook();
                WTTabGroupHooker.onHooView(childView, mJoinPoint, wtPageName);
            }
            if (childView instanceof WTAirConditioner) {
                WTAirConditionerHooker.initHook();
                WTAirConditionerHooker.onHooView(childView, mJoinPoint, wtPageName);
            }

            if (childView instanceof WTCrumb) {
                WTCrumbHooker.initHook();
                WTCrumbHooker.onHooView(childView, mJoinPoint, wtPageName);
            }

            if (childView instanceof WTEditText) {
                WTEditTextHooker.initHook();
                WTEditTextHooker.onHooView(childView, mJoinPoint, wtPageName);
            }

            if (childView instanceof WTSeekBar) {
                WTSeekBarHooker.initHook();
                WTSeekBarHooker.onHooView(childView, mJoinPoint, wtPageName);
            }

            if (childView instanceof WTSideBar) {
                WTSideBarHooker.initHook();
                WTSideBarHooker.onHooView(childView, mJoinPoint, wtPageName);
            }

            if (childView instanceof WTTitleBar) {
                WTTitleBarHooker.initHook();
                WTTitleBarHooker.onHooView(childView, mJoinPoint, wtPageName);
            }

            if (childView instanceof WTTopSlideBar) {
                WTTopSlideBarHooker.initHook();
                WTTopSlideBarHooker.onHooView(childView, mJoinPoint, wtPageName);
            }

        } catch (NoClassDefFoundError ignored) {
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean checkVG(ViewGroup viewGroup) {
        return viewGroup instanceof WTTabGroup || viewGroup instanceof WTSideBar;
    }
}
