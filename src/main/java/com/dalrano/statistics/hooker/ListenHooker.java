/*
 * Singleton that owns one HookerImpl and applies it to a whole view tree. It recurses into child
 * views unless WTHookerManager.checkVG claims the group.
 */
package com.dalrano.statistics.hooker;

import android.view.View;
import android.view.ViewGroup;

import com.dalrano.statistics.hooker.impl.HookerImpl;
import com.dalrano.statistics.hooker.impl.category.WTHookerManager;

/**
 * Hooks the views of every window the app shows (WTStaInterSDKUtils.initWindowManagerGlobal()
 * hands each new window root here): each view's listeners are wrapped by HookerImpl, so clicks
 * reach the JoinPoint given to init(). Views a WT composite widget owns are left to its hooker.
 */
public class ListenHooker {

    private static volatile ListenHooker sInstance;
    private final Hooker mHooker = new HookerImpl();

    private ListenHooker() {
    }

    public static ListenHooker getInstance() {
        if (sInstance == null) {
            synchronized (ListenHooker.class) {
                if (sInstance == null) {
                    sInstance = new ListenHooker();
                }
            }
        }
        return sInstance;
    }

    public void init(JoinPoint jp) {
        mHooker.init(jp);
    }

    /**
     * Hooks root and all views below it, for the page pageName.
     */
    public void hookViewTree(View root, String pageName) {
        // The root is hooked before its children, and every view in the tree gets the same
        // pageName.
        mHooker.hookView(root, pageName);
        // When checkVG returns true, the group itself is still hooked above, but none of its
        // children are visited. Recursion depth equals the depth of the view hierarchy.
        if (root instanceof ViewGroup && !WTHookerManager.checkVG((ViewGroup) root)) {
            ViewGroup vg = (ViewGroup) root;
            for (int i = 0; i < vg.getChildCount(); i++) {
                hookViewTree(vg.getChildAt(i), pageName);
            }
        }
    }
}
