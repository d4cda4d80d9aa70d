/*
 * Keeps one SkinViewFactory per activity so that activity's inflated views can be reskinned. On
 * creation it installs the factory on the activity's LayoutInflater and registers it as an
 * observer of SkinChangeManager, so later skin changes reach every live activity; on destruction
 * it unregisters and releases it. Each lifecycle step tags the factory with a different API-level
 * constant. hasVisibleActivity reads those factories through isLegacyApi, and SkinChangeManager
 * uses it to decide whether to notify now or defer. Every callback after creation relies on the
 * map entry made in onActivityCreated.
 */
package com.alnevex.skin.skin;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.alnevex.skin.utils.SkinLog;
import com.alnevex.skin.utils.SkinThemeUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * 用来记录加入到changemanager中的factory.
     */
    private WeakHashMap<Activity, SkinViewFactory> factoryMap = new WeakHashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        SkinLog.info("onCreated[onActivity] --- " + activity + " factoryHashMap size:" + factoryMap.size());
        LayoutInflater layoutInflater = LayoutInflater.from(activity);

        SkinThemeUtils.updateStautsBarColor(activity);
        Typeface typeface = SkinThemeUtils.getSkinTypeface(activity);
        // LayoutInflater refuses a second factory once mFactorySet is true, so the flag is cleared
        // by reflection first; if the field can't be reached, the exception is only logged and
        // setFactory2 is still attempted.
        try {
            Field field = LayoutInflater.class.getDeclaredField("mFactorySet");
            field.setAccessible(true);
            field.setBoolean(layoutInflater, false);
        } catch (Exception e) {
            SkinLog.debug("ActivityCallbacks", e.getMessage());
        }
        SkinViewFactory mSkinViewFactory = new SkinViewFactory(activity, typeface);
        layoutInflater.setFactory2(mSkinViewFactory);
        // Registering as an observer is what lets notifyObservers in SkinChangeManager reach this
        // activity's views.
        SkinChangeManager.getInstance().addObserver(mSkinViewFactory);
        factoryMap.put(activity, mSkinViewFactory);
        SkinLog.debug("ActivityCallbacks", "ActivityCallbacks");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        SkinLog.info("onStarted[onActivity] --- " + activity  + " factoryHashMap size:" + factoryMap.size());
        factoryMap.get(activity).setApiLevel(Build.VERSION_CODES.JELLY_BEAN_MR1);
        // Replays a skin load that was deferred while hasVisibleActivity was false.
        SkinChangeManager.getInstance().restoreLastStatusSkin();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SkinLog.info("onResumed[onActivity] --- " + activity + " factoryHashMap size:" + factoryMap.size());
        factoryMap.get(activity).setApiLevel(Build.VERSION_CODES.JELLY_BEAN_MR2);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SkinLog.info("onPaused[onActivity] --- " + activity  + " factoryHashMap size:" + factoryMap.size());
        factoryMap.get(activity).setApiLevel(Build.VERSION_CODES.KITKAT);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        SkinLog.info("onStopped[onActivity] --- " + activity  + " factoryHashMap size:" + factoryMap.size());
        factoryMap.get(activity).setApiLevel(Build.VERSION_CODES.KITKAT_WATCH);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        SkinLog.info("onSaveInstanceState[onActivity] --- " + activity + " factoryHashMap size:" + factoryMap.size());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SkinLog.info("onDestroyed[onActivity] --- " + activity  + " factoryHashMap size:" + factoryMap.size());
        SkinViewFactory currentFactory = factoryMap.get(activity);
        currentFactory.setApiLevel(Build.VERSION_CODES.LOLLIPOP_MR1);
        // The factory is unregistered before it is released, so a later notification cannot reach
        // a released factory.
        SkinChangeManager.getInstance().deleteObserver(currentFactory);

        currentFactory.releaseActivity();
        factoryMap.remove(activity);
        SkinLog.info("onDestroyed[onActivity] end --- " + activity  + " factoryHashMap size:" + factoryMap.size());
    }

    public void refreshActivity(Activity activity) {
        // Calls the factory's observer update directly, reskinning this one activity without
        // notifying all the others.
        factoryMap.get(activity).update(null, null);
    }

    public boolean hasVisibleActivity() {
        // True as soon as any tracked factory reports isLegacyApi; false when nothing is tracked,
        // as at startup.
        for (Map.Entry<Activity, SkinViewFactory> entry : factoryMap.entrySet()) {
            if (entry.getValue().isLegacyApi()) {
                SkinLog.info("Visible[onActivity] --- " + entry.getKey());
                return true;
            }
        }

        return false;
    }
}
