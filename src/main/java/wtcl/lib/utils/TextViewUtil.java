package wtcl.lib.utils;

import android.widget.TextView;

import java.lang.reflect.Field;

import wtcl.lib.theme.WTThemeManager;

public class TextViewUtil {
    /**
     * 更换 TextView 光标
     *
     * @param textView TextView
     * @param drawableRes 光标资源
     */
    public static void updateCursorDrawable(TextView textView, int drawableRes) {

        // Writes three private fields in order: the resource id, then the editor's cached cursor
        // drawable, then the bogus highlight-path flag. Only the three checked exceptions are
        // caught; the cached cursor drawable is skipped when there is no editor. Writes made
        // before a failure stay in place.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(textView, drawableRes);

            Field mEditorField = TextView.class.getDeclaredField("mEditor");
            mEditorField.setAccessible(true);
            Object editor = mEditorField.get(textView);
            if (editor != null) {
                Field mDrawableForCursorField = Class.forName("android.widget.Editor").getDeclaredField("mDrawableForCursor");
                mDrawableForCursorField.setAccessible(true);
                mDrawableForCursorField.set(editor, WTThemeManager.getDrawable(textView.getContext(), drawableRes));
            }

            Field mHighlightPathBogus = TextView.class.getDeclaredField("mHighlightPathBogus");
            mHighlightPathBogus.setAccessible(true);
            mHighlightPathBogus.set(textView, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
