/*
 * Each getter names a resource type and asks the Resources lookup for a name of that type.
 */
package wtcl.lib.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package; 0 when there is none of that name.
 */
public class ResourceUtils {

    private static int getIdentifier(Context context, String name, String type) {
        // The package searched is the context's own, so framework names such as those DisplayUtil
        // reads aren't found here. A miss gives 0, which callers must check before using the id.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getArrayId(Context context, String name) {
        return getIdentifier(context, name, "array");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getDimenId(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getIntegerId(Context context, String name) {
        return getIdentifier(context, name, "integer");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }
}
