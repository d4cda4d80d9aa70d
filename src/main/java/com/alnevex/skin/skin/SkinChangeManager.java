/*
 * Singleton Observable that loads a skin archive from a file path, gives its Resources to
 * SkinResources, saves the path and notifies the per-activity factories registered by
 * LifecycleCallbacks. init must run first, because the constructor reads mContext and getInstance
 * returns null until then. Loading runs either inline through loadSkin(path) or on an AsyncTask
 * with a listener. When hasVisibleActivity is false, both paths remember the path so
 * restoreLastStatusSkin, called from onActivityStarted, can load it again. setChanged precedes
 * each notifyObservers call, because Observable otherwise ignores it.
 */
package com.alnevex.skin.skin;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.alnevex.skin.listener.ILoaderListener;
import com.alnevex.skin.utils.SkinFileUtils;
import com.alnevex.skin.utils.SkinLog;
import com.alnevex.skin.utils.SkinPreferences;
import com.alnevex.skin.utils.SkinResources;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Observable;

public class SkinChangeManager extends Observable {
    private static final String TAG = SkinChangeManager.class.getSimpleName();
    static Application mContext = null;
    private static String REFLECT_ASSET_METHOD = "addAssetPath";
    private SkinLoadTask mSkinTask;
    private LifecycleCallbacks mActivityCallBacks;

    private static SkinChangeManager _Instance = null;
    /**
     * Set when a load ran while hasVisibleActivity was false; mLastPath then holds that deferred
     * path. Both are shared by the two loadSkin overloads and read by restoreLastStatusSkin.
     */
    private static boolean S_REPLACE_STATUS = false;
    private String mLastPath;

    /**
     * mContext is assigned before construction because the constructor needs it; repeated calls
     * keep the first instance but overwrite mContext.
     */
    public static void init(Application context) {
        mContext = context;
        synchronized (SkinChangeManager.class) {
            if (_Instance == null)
                _Instance = new SkinChangeManager();
        }
    }

    public SkinChangeManager() {
        SkinPreferences.init(mContext);
        SkinResources.init(mContext);
        mActivityCallBacks = new LifecycleCallbacks();
        mContext.registerActivityLifecycleCallbacks(mActivityCallBacks);

        // At startup no activity is tracked yet, so this load marks itself deferred, and the first
        // started activity runs it again.
        loadSkin(SkinPreferences.getInstance().getSkinPath());
    }

    public static SkinChangeManager getInstance() {
        return _Instance;
    }


    /**
     * 加载Skin
     *
     * @param path skin file path, Null represent restore default.
     */
    public void loadSkin(String path) {
        // Example: a call made while hasVisibleActivity is false stores the path in mLastPath, and
        // the next onActivityStarted calls loadSkin(mLastPath).
        if (!mActivityCallBacks.hasVisibleActivity()) {
            S_REPLACE_STATUS = true;
            mLastPath = path;
        } else {
            S_REPLACE_STATUS = false;
        }

        if (SkinFileUtils.isSkinMissing(path)) {
            SkinLog.info(path + " is empty or not Exists! restore default.");
            // Clears the saved path so later starts don't retry it, and resets SkinResources.
            SkinPreferences.getInstance().setSkinPath("");
            SkinResources.getInstance().reset();
        } else {
            try {
                // A fresh AssetManager gets the archive through addAssetPath, reached by
                // reflection; any failure here is caught below and only logged.
                AssetManager assetManager = AssetManager.class.newInstance();
                Method addAssetPath = assetManager.getClass().getMethod(REFLECT_ASSET_METHOD, String.class);
                addAssetPath.setAccessible(true);
                addAssetPath.invoke(assetManager, path);

                SkinLog.info("loadSkin path:", path);

                Resources mAppResource = mContext.getResources();

                PackageManager mPm = mContext.getPackageManager();
                PackageInfo info = mPm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                // With no package info, the method returns without applying, saving the path or
                // notifying observers.
                if (info == null)
                    return;

                String packageName = info.packageName;
                // Reusing the app's display metrics and configuration makes skin resources resolve
                // for the same screen and configuration.
                Resources mSkinResources = new Resources(assetManager, mAppResource.getDisplayMetrics(), mAppResource.getConfiguration());

                SkinLog.error(TAG, "package Name : " + packageName);

                SkinResources.getInstance().applySkin(mSkinResources, packageName);

                // The path is saved only after applySkin returns normally, so a load that throws
                // keeps the stored path.
                SkinPreferences.getInstance().setSkinPath(path);

            } catch (Exception e) {
                SkinLog.debug(TAG, e.getMessage());
            }
        }

        // Reached after a successful load, a reset or a caught exception; in each case observers
        // are notified if an activity is reported visible.
        setChanged();
        if (mActivityCallBacks.hasVisibleActivity()) {
            notifyObservers();
        }
    }

    /**
     * 后台线程加载皮肤
     *
     * @param path     skin file path, Null represent restore default.
     * @param listener 皮肤加载监听
     */
    public void loadSkin(String path, ILoaderListener listener) {
        if (!mActivityCallBacks.hasVisibleActivity()) {
            S_REPLACE_STATUS = true;
            mLastPath = path;
        } else {
            S_REPLACE_STATUS = false;
        }

        if (SkinFileUtils.isSkinMissing(path)) {
            SkinLog.info("path is null or not exist. ret!!!");
            SkinPreferences.getInstance().setSkinPath("");
            SkinResources.getInstance().reset();
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        // Visibility is sampled now, not when the task finishes, and it decides whether
        // onPostExecute notifies.
        mSkinTask = new SkinLoadTask(listener, mActivityCallBacks.hasVisibleActivity());
        mSkinTask.execute(path);
    }

    public void updateSkin(Activity activity) {
        // Refreshes only the given activity, and only when some activity is reported visible.
        if (mActivityCallBacks.hasVisibleActivity()) {
            mActivityCallBacks.refreshActivity(activity);
        }
    }

    void restoreLastStatusSkin() {
        if (S_REPLACE_STATUS) {
            SkinLog.info(" restore the Skin Last Status. ");
            loadSkin(mLastPath);
        }
    }

    /**
     * The class is static and holds the listener weakly, so a running task keeps no manager
     * instance and does not keep the listener reachable.
     */
    private static class SkinLoadTask extends AsyncTask<String, Void, Resources> {
        private final WeakReference<ILoaderListener> listenerRef;
        private boolean appFront;

        public SkinLoadTask(ILoaderListener listener, boolean inFront) {
            listenerRef = new WeakReference<>(listener);
            appFront = inFront;
        }

        @Override
        protected void onPreExecute() {
            if (listenerRef.get() != null) {
                listenerRef.get().onStart();
            }
        }

        @Override
        protected Resources doInBackground(String... param) {
            try {
                // Only a single path is accepted; any other argument count returns null, which
                // onPostExecute reports as a failure.
                if (param.length == 1) {
                    String path = param[0];
                    SkinLog.info("skin path:" + path);
                    AssetManager assetManager = AssetManager.class.newInstance();
                    Method addAssetPath = assetManager.getClass().getMethod(REFLECT_ASSET_METHOD, String.class);
                    addAssetPath.setAccessible(true);
                    addAssetPath.invoke(assetManager, path);

                    Resources mAppResource = mContext.getResources();

                    PackageManager mPm = mContext.getPackageManager();
                    if (mPm == null) {
                        SkinLog.debug(TAG, "PackageManager is NUll");
                    }
                    PackageInfo info = mPm == null ? null : mPm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);

                    // Unlike the inline loadSkin, missing package info does not stop the load
                    // here; applySkin then receives a null package name.
                    String packageName = null;
                    if (info != null) {
                        packageName = info.packageName;
                        int versionCode = info.versionCode;

                        String versionName = info.versionName;
                        SkinLog.debug(TAG, "info" + info + "packageName=" + packageName + ", versionCode=" + versionCode + ", versionName=" + versionName);
                    }

                    Resources mSkinResources = new Resources(assetManager, mAppResource.getDisplayMetrics(), mAppResource.getConfiguration());

                    SkinLog.error(TAG, "package Name : " + packageName);

                    SkinResources.getInstance().applySkin(mSkinResources, packageName);

                    SkinPreferences.getInstance().setSkinPath(path);

                    return mSkinResources;

                } else {
                    return null;
                }

            } catch (Exception e) {
                SkinLog.debug(TAG, e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Resources skinResource) {
            ILoaderListener listener = listenerRef.get();
            // Runs on the main thread. On success the manager is marked changed even when appFront
            // is false, and in that case the flag stays set without any notification.
            if (skinResource != null) {
                if (listener != null) {
                    listener.onSuccess();
                }

                SkinChangeManager.getInstance().setChanged();
                if (appFront) {
                    SkinChangeManager.getInstance().notifyObservers();
                }
            } else {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        }
    }
}
