/*
 * Inflates views for an activity and records their skinnable attributes so a later skin change can
 * restyle them. onCreateView first tries a bare tag name under each framework package prefix, then
 * the name as given, and builds the view through a cached reflective (Context, AttributeSet)
 * constructor. The view and its attributes then go to a SkinAttributeCollector, unless the view's
 * id entry name marks it for manual replacement. As an Observer, update refreshes the status bar
 * colour and the collector's typeface. Fragment view destruction triggers pruning in the
 * collector, and releaseActivity unregisters those callbacks and drops both references.
 */
package com.alnevex.skin.skin;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alnevex.skin.utils.SkinLog;
import com.alnevex.skin.utils.SkinThemeUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class SkinViewFactory implements LayoutInflater.Factory2, Observer {

    /**
     * Set in the constructor and cleared by releaseActivity; update returns early once it is null.
     */
    private Activity activity;
    /**
     * Created with the initial typeface, then released and nulled together with activity in
     * releaseActivity.
     */
    private SkinAttributeCollector attrManager;

    /**
     * Parameter types of the two-argument View constructor used by layout inflation; createView
     * looks up only this constructor.
     */
    private static final Class<?>[] CONSTRUCTOR_SIGNATURE = new Class<?>[]{Context.class, AttributeSet.class};
    /**
     * Static, so it is shared by every factory instance. Keys are fully qualified names, so
     * "TextView" is cached as "android.widget.TextView" once resolved. Only successful lookups are
     * stored, so a name that fails to load is tried again on every inflation.
     */
    private static final Map<String, Constructor<? extends View>> CONSTRUCTOR_CACHE = new ArrayMap<>();
    /**
     * Tried in this order for tags without a dot; for example, "WebView" fails under
     * android.widget. and android.view. and succeeds as "android.webkit.WebView".
     */
    private static final String[] VIEW_PACKAGE_PREFIXES = {
            "android.widget.",
            "android.view.",
            "android.webkit."
    };

    /**
     * Stored by setApiLevel and compared with 19 by isLegacyApi, so the default makes isLegacyApi
     * true until a level is set.
     */
    private int apiLevel = 16;

    /**
     * Registered only for activities that are not a FragmentActivity; each destroyed fragment view
     * makes the collector prune its records against the current content view.
     */
    private final FragmentManager.FragmentLifecycleCallbacks frameworkCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentViewDestroyed(fm, f);
            final View view = activity.findViewById(android.R.id.content);
            // The content view may be absent, and attrManager is null after releaseActivity; in
            // both cases nothing is pruned.
            if (view == null || attrManager == null) {
                return;
            }
            attrManager.pruneViews(view);
        }
    };

    /**
     * Same pruning as the framework callback, for androidx fragments of a FragmentActivity.
     */
    private final androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks supportCallbacks = new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewDestroyed(@NonNull androidx.fragment.app.FragmentManager fm, @NonNull androidx.fragment.app.Fragment f) {
            super.onFragmentViewDestroyed(fm, f);
            final View view = activity.findViewById(android.R.id.content);
            if (view == null || attrManager == null) {
                return;
            }
            attrManager.pruneViews(view);
        }
    };

    /**
     * Exactly one of the two callbacks is registered, chosen by the same instanceof test that
     * releaseActivity uses to unregister it. The true flag makes the registration recursive, so
     * nested child fragments also trigger pruning.
     */
    public SkinViewFactory(Activity activity, Typeface typeface) {
        this.activity = activity;
        if (activity instanceof FragmentActivity) {
            androidx.fragment.app.FragmentManager fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
            fragmentManager.registerFragmentLifecycleCallbacks(supportCallbacks, true);
        } else {
            android.app.FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager.registerFragmentLifecycleCallbacks(frameworkCallbacks, true);
        }
        this.attrManager = new SkinAttributeCollector(typeface);
    }

    /**
     * A tag without a dot, such as "Button", is resolved through the prefix list. A dotted name
     * skips that list and goes straight to createView with the name as written.
     */
    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        View view = createViewFromPrefixes(name, context, attrs);
        if (view == null) {
            view = createView(name, context, attrs);
        }
        // A view whose id entry name starts with the manual-replace prefix is returned without
        // being recorded, so skin changes leave it alone.
        if (isManualReplaceView(view)) return view;
        attrManager.parseAttributes(view, attrs);
        return view;
    }

    /**
     * Returns the view from the first prefix that works, or null when the name already contains a
     * dot or no prefix matches. A failed prefix simply yields null from createView.
     */
    private View createViewFromPrefixes(String name, Context context, AttributeSet attrs) {
        View view = null;
        String string_ = ".";
        if (name.contains(string_)) return null;
        for (String prefix : VIEW_PACKAGE_PREFIXES) {
            view = createView(prefix + name, context, attrs);
            if (view != null) break;
        }
        return view;
    }

    /**
     * On a cache miss, loads the class through the class loader of SkinChangeManager.mContext,
     * requires it to be a View subclass with the two-argument constructor, and caches that
     * constructor. Any failure while loading leaves constructor null and makes the method return
     * null. The instance itself is built with the inflating context.
     */
    private View createView(String name, Context context, AttributeSet attrs) {
        Constructor<? extends View> constructor = CONSTRUCTOR_CACHE.get(name);
        if (constructor == null) {
            try {
                Class<? extends View> clazz = SkinChangeManager.mContext.getClassLoader().loadClass(name).asSubclass(View.class);
                constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
                CONSTRUCTOR_CACHE.put(name, constructor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // InstantiationException is ignored and the other two reflective failures are logged; each
        // of them falls through to a null result.
        if (constructor != null) {
            try {
                return constructor.newInstance(context, attrs);
            } catch (InstantiationException ignored) {
            } catch (IllegalAccessException e) {
                SkinLog.debug("SkinViewFactory", e.getMessage());
            } catch (InvocationTargetException e1) {
                SkinLog.debug("SkinViewFactory", e1.getMessage());
            }
        }
        return null;
    }

    /**
     * empty implement
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // Returning null from this overload lets LayoutInflater create the view by itself.
        return null;
    }

    /**
     * Runs when the observed skin source notifies. It reads the skin typeface through the activity
     * theme's skinTypeface attribute and pushes it to the collector.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (activity == null) return;
        SkinLog.debug("SkinViewFactory", "Update skin. mActivity："+activity);
        SkinThemeUtils.updateStautsBarColor(activity);
        Typeface typeface = SkinThemeUtils.getSkinTypeface(activity);
        attrManager.applyTypeface(typeface);
    }

    /**
     * Accepts any int; for example, 19 makes isLegacyApi true and 21 makes it false.
     */
    public void setApiLevel(int mActivityStatus) {
        this.apiLevel = mActivityStatus;
    }

    public boolean isLegacyApi() {
        return apiLevel <= 19;
    }

    /**
     * Each part is guarded by a null check, so a second call does nothing more. The callback is
     * unregistered through the same branch that registered it.
     */
    public void releaseActivity() {
        if (activity != null) {
            SkinLog.info("memory releaseActivity --- mActivity: "+activity);
            if (activity instanceof FragmentActivity) {
                androidx.fragment.app.FragmentManager fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
                fragmentManager.unregisterFragmentLifecycleCallbacks(supportCallbacks);
            } else {
                android.app.FragmentManager fragmentManager = activity.getFragmentManager();
                fragmentManager.unregisterFragmentLifecycleCallbacks(frameworkCallbacks);
            }
            activity = null;
        }
        if (attrManager != null) {
            SkinLog.info("memory releaseSkinAttrs.");
            attrManager.release();
            attrManager = null;
        }
    }

    /**
     * True only for a positive id whose entry name begins with OTHER_RESOURCE_ID, such as an id
     * named "skin_view_manual_replace_title". An id with no resource entry throws
     * NotFoundException, which is logged and treated as false.
     */
    private boolean isManualReplaceView(View view) {
        if (view == null) return false;
        try {
            int viewId = view.getId();
            if (viewId > 0 && view.getResources()
                    .getResourceEntryName(view.getId()).startsWith(SkinThemeUtils.OTHER_RESOURCE_ID)) {
                SkinLog.info("SkinViewFactory","ret! filter resource id : " +
                        view.getResources().getResourceEntryName(view.getId()) + " view obj: " + view);
                return true;
            }
        } catch(Resources.NotFoundException e) {
            SkinLog.info("Resources not found excepiton. " + e.getMessage());
        }
        return false;
    }
}
