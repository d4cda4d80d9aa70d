/*
 * Wraps the listeners already set on one view with reporting wrappers, choosing hookers by what
 * the view carries: click and long-click hookers when it has a listener holder, the checked-change
 * hooker for compound buttons, item hookers for adapter views, then any custom hooker found at run
 * time. init must run first, since the stored join point goes to every hooker and is null until
 * then.
 */
package com.dalrano.statistics.hooker.impl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.dalrano.statistics.hooker.Hooker;
import com.dalrano.statistics.hooker.JoinPoint;
import com.dalrano.statistics.hooker.impl.category.OnAdapterViewHooker;
import com.dalrano.statistics.hooker.impl.category.OnCompoundButtonHooker;
import com.dalrano.statistics.hooker.impl.category.OnViewClickHooker;
import com.dalrano.statistics.hooker.impl.category.OnViewLongClickHooker;
import com.dalrano.statistics.hooker.impl.category.ViewReflectionUtils;
import com.dalrano.statistics.hooker.impl.category.WTHookerManager;

public class HookerImpl implements Hooker {

	private JoinPoint mJoinPoint;

	@Override
	public void hookView(View rootView, String resEntryName) {
        // Only the given view is processed; nothing here walks its children.
        hookChildView(rootView, resEntryName);
	}

	@Override
	public void init(JoinPoint jp) {
		mJoinPoint = jp;
	}

	private void hookChildView(View childView, String resEntryName) {
        //如果设置了点击监听，则Hook点击事件
        if(!ViewReflectionUtils.isListenerInfoNull(childView)) {
            if(childView.hasOnClickListeners()) {
                // Each initHook call comes first because its onHooView does nothing while the
                // cached field is still null.
                OnViewClickHooker.initHook();
                OnViewClickHooker.onHooView(childView, mJoinPoint, resEntryName);
            }

            // Unlike the click hook, this runs without checking for a long-click listener; the
            // hooker itself returns when none is set.
            OnViewLongClickHooker.initHook();
            OnViewLongClickHooker.onHooView(childView, mJoinPoint, resEntryName);
        }

        // 如果设置了选中监听，则Hook 选中监听
        if (childView instanceof CompoundButton) {
            OnCompoundButtonHooker.initHook();
            OnCompoundButtonHooker.onHooView(childView, mJoinPoint, resEntryName);
        }

        if (childView instanceof AdapterView) {
            OnAdapterViewHooker.initHook();
            OnAdapterViewHooker.onHooView(childView, mJoinPoint, resEntryName);
        }

        //定制扩展 Hook
        WTHookerManager.hookChildView(childView, mJoinPoint, resEntryName);
	}
}
