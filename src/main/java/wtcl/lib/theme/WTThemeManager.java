/*
 * Resolves colors, drawables, dimensions, strings and ids with an optional skin override. Each
 * getter first reads the host app's resource. If skin Resources have been installed with
 * setResources, it then looks up an entry with the same name and type in the package held by
 * skinPkgName, and uses that entry when found. The skin Resources live on a lazily created
 * singleton, while the package name is a static field. Both must be set, and refer to the same
 * package, for overrides to apply; createResources and getPackageName derive them from an APK
 * path.
 */
package wtcl.lib.theme;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WTThemeManager {

    public static final String TAG = "WTThemeManager";
    /**
     * 单例实例
     */
    private static volatile WTThemeManager instance;
    /**
     * 皮肤包的 packageName
     */
    private static String skinPkgName = "";
    /**
     * 皮肤包的 Resources 对象
     */
    private Resources skinResources;

    private WTThemeManager() {
    }

    /**
     * This is double-checked locking: the volatile field plus the second check inside the lock
     * keep two threads from each creating an instance.
     */
    private static WTThemeManager getInstance() {
        if (instance == null) {
            synchronized (WTThemeManager.class) {
                if (instance == null) {
                    instance = new WTThemeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取 Resources 对象
     */
    private static Resources getSkinResources() {
        return getInstance().skinResources;
    }

    /**
     * 获取 Resources
     */
    public static Resources createResources(Context context, String apkPath) {
        // Builds Resources over an APK by calling AssetManager.addAssetPath through reflection.
        // Any reflective failure is printed and returns null, which setResources treats as no
        // skin.
        try {
            AssetManager am = AssetManager.class.newInstance();
            Method method = AssetManager.class
                    .getMethod("addAssetPath", String.class);
            method.invoke(am, apkPath);
            // It uses the host's display metrics and configuration, so density and locale
            // qualifiers resolve as they do for the app.
            Resources res = new Resources(am,
                    context.getResources().getDisplayMetrics(), context
                    .getResources().getConfiguration());
            return res;
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getColor(Context context, int resId) {
        // The host value is read first even when a skin is active, so resId must exist in the app
        // itself.
        int originColor = context.getResources().getColor(resId);
        if (getSkinResources() == null) {
            return originColor;
        }
        // The skin is matched by entry name and type, not by numeric id. A host color named accent
        // maps to the skin's color named accent, whatever id the skin gave it.
        String resName = context.getResources().getResourceEntryName(resId);
        String resType = context.getResources().getResourceTypeName(resId);
        int trueResId = getSkinResources().getIdentifier(resName, resType,
                skinPkgName);
        // getIdentifier returns 0 when the skin lacks the entry, and the host value is then used.
        return trueResId != 0 ? getSkinResources().getColor(trueResId) : originColor;
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        ColorStateList originColorStateList = context.getResources().getColorStateList(resId);
        if (getSkinResources() == null) {
            return originColorStateList;
        }
        String resourceEntryName = context.getResources().getResourceEntryName(resId);
        String resourceTypeName = context.getResources().getResourceTypeName(resId);
        int trueResId = getSkinResources().getIdentifier(resourceEntryName, resourceTypeName, skinPkgName);
        return trueResId != 0 ? getSkinResources().getColorStateList(trueResId) : originColorStateList;
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        int size = context.getResources().getDimensionPixelSize(resId);
        if (getSkinResources() == null) {
            return size;
        }
        String resName = context.getResources().getResourceEntryName(resId);
        String resType = context.getResources().getResourceTypeName(resId);
        int trueResId = getSkinResources().getIdentifier(resName, resType, skinPkgName);
        return trueResId != 0 ? getSkinResources().getDimensionPixelSize(trueResId) : size;
    }

    public static Drawable getDrawable(Context context, int resId) {
        Drawable originDrawable = context.getResources().getDrawable(resId);
        if (getSkinResources() == null) {
            return originDrawable;
        }
        String resName = context.getResources().getResourceEntryName(resId);
        String resType = context.getResources().getResourceTypeName(resId);
        int trueResId = getSkinResources().getIdentifier(resName, resType, skinPkgName);
        return trueResId != 0 ? getSkinResources().getDrawable(trueResId) : originDrawable;
    }

    /**
     * Unlike the other getters, a missing skin entry returns 0 here rather than the host id.
     */
    public static int getId(Context context, int resId) {
        if (getSkinResources() == null) {
            return resId;
        }
        String resName = context.getResources().getResourceEntryName(resId);
        String resType = context.getResources().getResourceTypeName(resId);
        return getSkinResources().getIdentifier(resName, resType, skinPkgName);
    }

    /**
     * Returns null when the archive cannot be parsed.
     */
    public static String getPackageName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager()
                .getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
        if (info == null) {
            return null;
        }
        String packageName = info.applicationInfo.packageName;
        return packageName;
    }

    /**
     * Returns the host Resources; the skin is not consulted.
     */
    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static String getSkinPkgName() {
        return skinPkgName;
    }

    public static String getString(Context context, int resId) {
        if (getSkinResources() == null) {
            return context.getResources().getString(resId);
        }
        String resName = context.getResources().getResourceEntryName(resId);
        String resType = context.getResources().getResourceTypeName(resId);
        int trueResId = getSkinResources().getIdentifier(resName, resType, skinPkgName);
        return trueResId == 0 ? context.getResources().getString(resId) : getSkinResources().getString(trueResId);
    }

    /**
     * Reads the APK paths behind a Resources object through private framework fields and logs each
     * one. It returns the last entry's path, or null if the array is empty or a field or class is
     * missing.
     */
    public static String getThemePathByResource(Resources res) {
        String path = null;
        try {
            Field mResourceImplField = Resources.class.getDeclaredField("mResourcesImpl");
            mResourceImplField.setAccessible(true);
            Object mResourceImplObject = mResourceImplField.get(res);
            Class resourceImplClass = Class.forName("android.content.res.ResourcesImpl");
            Field mAssetsField = resourceImplClass.getDeclaredField("mAssets");
            mAssetsField.setAccessible(true);
            AssetManager mAsset = (AssetManager) mAssetsField.get(mResourceImplObject);

            Field mApkAssetsField = AssetManager.class.getDeclaredField("mApkAssets");
            mApkAssetsField.setAccessible(true);
            Object[] mApkAssetsObject = (Object[]) mApkAssetsField.get(mAsset);
            for (Object i : mApkAssetsObject) {
                // Strips the ApkAssets toString wrapper down to the bare path.
                path = i.toString().replace("ApkAssets{path=", "").replace("}", "");
                Log.d(TAG, "getThemePathByResource: " + path);
            }
            Log.d(TAG, "getThemePathByResource: -----------------------------------------------------------");
        } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return path;
    }

    public static void setResources(Resources resources) {
        // The path lookup runs only for non-null Resources. Null is logged as such and clears the
        // skin.
        Log.d(TAG, "setResources : " + (resources == null ? null : getThemePathByResource(resources)));
        getInstance().skinResources = resources;
    }


    /**
     * The getters look entries up under this name, so it must match the package of the Resources
     * passed to setResources.
     */
    public static void setSkinPkgName(String skinPkgName) {
        WTThemeManager.skinPkgName = skinPkgName;
        Log.d(TAG, "SkinPackageNameFromSystem : " + WTThemeManager.skinPkgName);
    }
}
