/*
 * Hooks the statistics SDK into an application. init hands a join point to ListenHooker, stores
 * the Application and, unless the SDK is disabled, registers the ACC receiver, calls
 * WTStaInterSDKUtils.initWindowManagerGlobal and installs activity lifecycle callbacks. The
 * callbacks report activity resume, pause and stop, and, in automatic page stream mode, fragment
 * resume and pause, through WTClickAgentImpl. The join point turns each finished hooked method
 * into an interaction event keyed by package name and view entry name.
 */
package com.dalrano.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalrano.statistics.SLog;
import com.dalrano.statistics.WTClickAgentImpl;
import com.dalrano.statistics.WTStaInterSDKUtils;
import com.dalrano.statistics.hooker.JoinPoint;
import com.dalrano.statistics.hooker.ListenHooker;

import java.util.Map;

public class WTStaAppPlugin {
    /**
     * Set by init; appCtx returns null before that.
     */
    static private Context sApp;
    private static final String LOG_TAG = "SDK_AppPlugin";

    public static Context appCtx() {
        return sApp;
    }

    void init(Context context) {
        // Runs before the context check, so the join point is registered even when init then
        // throws.
        ListenHooker.getInstance().init(mGlobalJoinPoint);
        Application app = null;
        // An Activity yields its Application; any other context type throws.
        if (context instanceof Activity) {
            app = ((Activity) context).getApplication();
        } else if (context instanceof Application) {
            app = (Application) context;
        } else {
            throw new RuntimeException("Must deliver the application or activity instance when call WTConfigureImpl.init(Context context, ...)");
        }

        if (app != null) {
            sApp = app;
            // When disabled (including by the ban file) only sApp is stored, so no ACC flushes or
            // lifecycle events occur.
            if (!WTConfigureImpl.isSdkDisabled()) {
                CommonStrategy.getInstance(sApp).registerACCReceiver();
                WTStaInterSDKUtils.initWindowManagerGlobal();
                app.registerActivityLifecycleCallbacks(new ActivityLifecycle());
            }
        }
    }

    /**
     * 用于生命周期，事件，页面流自动的自动绑定
     */
    private static final class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

        /**
         * One field shared by all activities: each creation overwrites it, so a destroy
         * unregisters the callback of the most recently created activity.
         */
        private Object fragmentCallback;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // Manual mode or a disabled SDK skips fragment tracking entirely.
            if (!WTConfigureImpl.pageStreamAuto()) {
                return;
            }

            try {
                // 监听 fragment
                if (activity instanceof FragmentActivity) {
                    // The true flag passed at registration includes nested child fragments.
                    fragmentCallback = new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentResumed(FragmentManager fm, Fragment f) {
                            super.onFragmentResumed(fm, f);
                            WTClickAgentImpl.onFragmentPageSwitch(f, "OnResume");
                        }

                        @Override
                        public void onFragmentPaused(FragmentManager fm, Fragment f) {
                            super.onFragmentPaused(fm, f);
                            WTClickAgentImpl.onFragmentPageSwitch(f, "OnPause");
                        }
                    };
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks((FragmentManager.FragmentLifecycleCallbacks) fragmentCallback, true);
                } else if (Build.VERSION.SDK_INT >= 26) {
                    fragmentCallback = new android.app.FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentResumed(android.app.FragmentManager fm, android.app.Fragment f) {
                            super.onFragmentResumed(fm, f);
                            WTClickAgentImpl.onFragmentPageSwitch(f, "OnResume");
                        }

                        @Override
                        public void onFragmentPaused(android.app.FragmentManager fm, android.app.Fragment f) {
                            super.onFragmentPaused(fm, f);
                            WTClickAgentImpl.onFragmentPageSwitch(f, "OnPause");
                        }
                    };
                    activity.getFragmentManager().registerFragmentLifecycleCallbacks((android.app.FragmentManager.FragmentLifecycleCallbacks) fragmentCallback, true);
                } else {
                    SLog.i(LOG_TAG, "not support listener fragment");
                }
            } catch (NoClassDefFoundError e) {
                // 没有support library包
            } catch (Throwable e) {
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // pageStreamAuto already includes the disabled check, so the first test repeats part
            // of it.
            if (WTConfigureImpl.isSdkDisabled() || !WTConfigureImpl.pageStreamAuto()) {
                return;
            }
            try {
                // The instanceof tests make sure the stored callback matches the fragment manager
                // it is removed from.
                if (activity instanceof FragmentActivity && fragmentCallback instanceof FragmentManager.FragmentLifecycleCallbacks) {
                    ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks((FragmentManager.FragmentLifecycleCallbacks) fragmentCallback);
                } else if (Build.VERSION.SDK_INT >= 26 && fragmentCallback instanceof android.app.FragmentManager.FragmentLifecycleCallbacks) {
                    activity.getFragmentManager().unregisterFragmentLifecycleCallbacks((android.app.FragmentManager.FragmentLifecycleCallbacks) fragmentCallback);
                }
            } catch (NoClassDefFoundError e) {
                // 没有v4包
            } catch (Throwable e) {
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // No mode check here: activity switches go to WTClickAgentImpl in both page stream
            // modes.
            WTClickAgentImpl.onActivitySwitch(activity, "OnResume");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            WTClickAgentImpl.onActivitySwitch(activity, "OnPause");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            WTClickAgentImpl.onActivitySwitch(activity, "OnStop");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }
    }

    final JoinPoint mGlobalJoinPoint = new JoinPoint() {
        @Override
        public void methodStart(String viewIdResEntryName, String page, String method) {
            // Method starts are ignored; only completions become events.
            return;
        }

        @Override
        public void methodEnd(String viewIdResEntryName, String page, String method, String desc, long value, Map<String, Object> ext) {
            String regularizationResEntryName;
            // For example package com.example.app and entry name btn_ok give
            // com.example.app:btn_ok.
            regularizationResEntryName = WTStaAppPlugin.appCtx().getPackageName() + ":" + viewIdResEntryName;
            WTClickAgentImpl.onInterAction(WTStaAppPlugin.appCtx(), regularizationResEntryName, page, method, desc, value, ext);
        }
    };
}
