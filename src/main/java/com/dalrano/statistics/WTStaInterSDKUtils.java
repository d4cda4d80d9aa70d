/*
 * Collects the statistics SDK's helpers for the manifest and for views. Manifest lookups read
 * meta-data from the app's own ApplicationInfo. Event helpers turn a view into its id entry name,
 * an args map and a display text. initWindowManagerGlobal uses reflection to replace
 * WindowManagerGlobal's mViews list with HookedViews. HookedViews.add puts a layout listener on
 * each new root, and every layout then passes that root with its page name to
 * ListenHooker.hookViewTree.
 */
package com.dalrano.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dalrano.statistics.hooker.ListenHooker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the statistics SDK: the ids from the manifest, what a view says about itself in an
 * interaction event, and the window watch that hooks every window's views.
 */
public class WTStaInterSDKUtils {
    private static final String LOG_TAG = "WTStaInterSDKUtils";
    /** meta-data names under <application> in the manifest */
    private static final String META_APP_ID = "WT_APP_ID";
    private static final String META_CHANNEL_ID = "WT_CHANNEL_ID";

    public static String getAppIDByXml(Context context) {
        return getMetaData(context, META_APP_ID);
    }

    public static String getChannelIDByXml(Context context) {
        return getMetaData(context, META_CHANNEL_ID);
    }

    private static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Values of any type come back through String.valueOf, so an integer 1234 becomes
            // "1234". A missing key, or no meta-data at all, gives null.
            if (metaData != null && metaData.get(name) != null) {
                return String.valueOf(metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is only printed, and the method then returns null as for an
            // absent key.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The entry name of the view's id ("btn_ok" for R.id.btn_ok), "" for a view without one.
     */
    public static String getViewIdResEntryName(View view) {
        // View.NO_ID marks a view with no id set, so it has no entry name.
        if (view == null || view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public static Map<String, Object> getArgs(View view) {
        if (view == null) {
            return null;
        }
        Map<String, Object> args = new HashMap<>();
        // Only the class name is recorded, e.g. "android.widget.Switch"; callers may add their own
        // keys to the returned map.
        args.put("view_class", view.getClass().getName());
        return args;
    }

    /**
     * The text a view shows: a TextView's text, else the first text found below a ViewGroup, else
     * its content description; "" when there is none.
     */
    public static String textFromView(View view) {
        if (view == null) {
            return "";
        }
        // Empty TextView text falls through, so a TextView with no text but a content description
        // yields the description.
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            // The search is depth-first in child order, and the first subtree with text wins.
            // Example: a layout holding an undescribed icon and then a TextView "OK" gives "OK".
            for (int i = 0; i < vg.getChildCount(); i++) {
                String text = textFromView(vg.getChildAt(i));
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
            }
        }
        // A ViewGroup reaches this line only when no child has text, so its own description counts
        // only then.
        return view.getContentDescription() == null ? "" : view.getContentDescription().toString();
    }

    /**
     * Watches the windows the app adds: WindowManagerGlobal keeps every window's root view in its
     * list mViews, which is swapped for one that hooks each root added, and again after each of
     * its layouts, so views and listeners set later are hooked too.
     */
    public static void initWindowManagerGlobal() {
        try {
            // Any failure in this reflection is caught below and only logged, and window roots
            // then stay unhooked.
            Class<?> wmgClass = Class.forName("android.view.WindowManagerGlobal");
            Object wmg = wmgClass.getMethod("getInstance").invoke(null);
            Field viewsField = wmgClass.getDeclaredField("mViews");
            viewsField.setAccessible(true);
            synchronized (wmg) {
                Object views = viewsField.get(wmg);
                // An earlier call already swapped the list, so the roots are not wrapped twice.
                if (views instanceof HookedViews) {
                    return;
                }
                HookedViews hooked = new HookedViews();
                if (views instanceof ArrayList) {
                    // Roots added before this call are copied across so the list stays complete.
                    hooked.addAll((ArrayList<View>) views);
                }
                // From here on, every root added to mViews passes through HookedViews.add.
                viewsField.set(wmg, hooked);
            }
        } catch (Throwable e) {
            SLog.i(LOG_TAG, "initWindowManagerGlobal failed: " + e);
        }
    }

    private static class HookedViews extends ArrayList<View> {
        @Override
        public boolean add(final View root) {
            // isAutoAnalyze is checked once, when the root is added. A window added while
            // auto-analysis is off therefore stays unhooked even if analysis is turned on later.
            if (root != null && WTClickAgentImpl.isAutoAnalyze()) {
                // The listener stays for the window's life, so hookViewTree runs on every layout
                // pass and reaches views and listeners that appear later. Repeated passes over the
                // same views are expected.
                root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ListenHooker.getInstance().hookViewTree(root, pageName(root));
                    }
                });
            }
            // super.add runs whatever the hook decided, so the framework's list still gets every
            // root.
            return super.add(root);
        }
    }

    /**
     * The class name of the activity a window root belongs to, else the window's title.
     */
    private static String pageName(View root) {
        // The context of the android.R.id.content view is used where that view exists; otherwise
        // the root's own context is used.
        View content = root.findViewById(android.R.id.content);
        Context context = content != null ? content.getContext() : root.getContext();
        // Wrapper layers such as ContextThemeWrapper are unwrapped until an Activity is found,
        // which gives e.g. "com.example.MainActivity". A root whose chain holds no Activity falls
        // through to the window title.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context.getClass().getName();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // The title comes from the window's layout params; params of another type give "".
        if (root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
            return String.valueOf(((android.view.WindowManager.LayoutParams) root.getLayoutParams()).getTitle());
        }
        return "";
    }
}
