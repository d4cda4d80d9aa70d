/*
 * Builds a themed toast from one of two inflated layouts, small or large, with an optional icon, a
 * main line and an optional second line. The static makeText overloads all reach the six-argument
 * version, which constructs the toast and fills its views. Before showing, callers may pick
 * horizontal placement either as a fraction of the screen width or as a fixed available width;
 * show() turns that choice into an x offset. A static weak reference to the last shown toast lets
 * each new show() cancel any other toast still on screen.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.DisplayUtil;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.WTActivityUtils;

@SuppressWarnings("JavaDoc")
public class WTToast extends Toast implements IThemeSupport {
    private static final String TAG = "WTToast";
    private TextView textView;
    private TextView text1View;
    /**
     * Selects the layout in initViews: MODE_SMALL inflates the small layout, and any other value
     * inflates the large one.
     */
    private int mode = MODE_SMALL;
    private int leftSpaceWidth;
    private Context context;
    private View rootView;
    private View backgroundView;
    private ImageView iconView;
    private View container;
    /**
     * Fraction of the screen width where the toast is centred; -1 means unset, and only values
     * strictly between 0 and 1 are applied.
     */
    private float screenRatio = -1;
    /**
     * Width of the range to centre the toast in; 0 means unset, and when it is positive it takes
     * precedence over screenRatio.
     */
    private int fixedPosition;
    private String tag = TAG;
    private int bottomMargin;
    private boolean useNavigationBarWidth;
    /**
     * Last toast shown by any instance, so show() can cancel it; the weak reference does not keep
     * a finished toast alive.
     */
    private static volatile WeakReference<WTToast> currentToast;

    public static final int MODE_SMALL = 1;
    public static final int MODE_LARGE = 2;

    public WTToast(Context context) {
        this(context, MODE_SMALL);
    }

    public WTToast(Context context, int mode) {
        super(context);
        this.mode = mode;
        this.context = context;
        // The y offset starts from this dimension and is kept by later gravity changes.
        bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.wt_toast_margin_bottom);
        int leftSpaceWidth = WTActivityUtils.getLeftSpaceWidth(context);
        Log.i(TAG, "WTToast: leftSpaceWidth : " + leftSpaceWidth);
        this.leftSpaceWidth = leftSpaceWidth;
        initViews(mode);
    }

    private void updateHorizontalPosition() {
        // Does nothing unless a fixed width or a valid ratio was set, so toasts without either
        // keep the x offset from initViews or applyGravity.
        if (fixedPosition > 0 || (screenRatio > 0f && screenRatio < 1f)) {
            View viewToCalWidth;
            // measure the toast to center it within the available width
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST);
            if (container != null) {
                container.measure(widthMeasureSpec, heightMeasureSpec);
                viewToCalWidth = container;
            } else {
                rootView.measure(widthMeasureSpec, heightMeasureSpec);
                viewToCalWidth = rootView;
            }
            int toastWidth = viewToCalWidth.getMeasuredWidth();
            int xOffset;
            if (fixedPosition > 0) {
                // Example: fixedPosition 800 and toastWidth 300 give xOffset (800 - 300) / 2 =
                // 250, computed in integer division before rounding.
                xOffset = Math.round((fixedPosition - toastWidth) / 2);
            } else {
                int screenWidth = useNavigationBarWidth ? DisplayUtil.getScreenWidthWithNavigationBar(context) : DisplayUtil.getScreenWidth(context);
                float centerX = screenWidth * screenRatio;
                // Example: a 1920-pixel screen and ratio 0.5 give centerX 960; with toastWidth 300
                // the offset is (960 - 300) / 2 = 330.
                xOffset = Math.round((centerX - toastWidth) / 2);
            }
            int gravity = getGravity();
            // Vertical gravity and y offset are reused, so only the x offset changes here.
            setGravity(gravity, xOffset, getYOffset());
        }
    }

    private void initViews(int mode) {
        // Inflated without a parent; the optional views below may be absent from a layout, which
        // is why later methods check them for null.
        rootView = LayoutInflater.from(context).inflate(mode == MODE_SMALL ? R.layout.layout_wt_toast : R.layout.layout_wt_toast_large, null);
        container = rootView.findViewById(R.id.container);
        backgroundView = rootView.findViewById(R.id.wt_toast_background);
        textView = rootView.findViewById(R.id.wt_toast_textview);
        text1View = rootView.findViewById(R.id.text1);
        iconView = rootView.findViewById(R.id.icon_view);
        applyTheme();
        // The initial x offset of half the left space width shifts the centred toast past that
        // space on the left.
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, leftSpaceWidth / 2, bottomMargin);
    }

    private void applyGravity(int gravity) {
        // Replaces only the horizontal gravity bits, keeps the vertical ones, and resets the x
        // offset to 0 until show() recomputes it.
        setGravity(gravity | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK), 0, getYOffset());
        if (container != null) {
            // The cast requires the container's parent to use FrameLayout parameters.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
            params.gravity = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
            container.setLayoutParams(params);
        }
    }

    //// make / show ////
    public static WTToast makeText(Context context, int iconId, CharSequence text, CharSequence text1, int duration, int mode) {
        return makeText(context, context.getResources().getDrawable(iconId), text, text1, duration, mode);
    }

    public static WTToast makeText(Context context, int resId, int duration) throws Resources.NotFoundException {
        return makeText(context, context.getResources().getString(resId), duration);
    }


    /**
     * Builds a new toast for each call; a null icon hides the icon view and a null or empty sample
     * hides the second text line.
     */
    public static WTToast makeText(Context context, Drawable icon, CharSequence text, CharSequence sample, int duration, int mode) {
        WTToast result = new WTToast(context, mode);
        result.setIcon(icon);
        result.setText(text);
        result.setText1(sample);
        result.setDuration(duration);
        return result;
    }

    public static WTToast makeText(Context context, Drawable icon, CharSequence text, int duration) {
        return makeText(context, icon, text, null, duration, MODE_SMALL);
    }

    public static WTToast makeText(Context context, CharSequence text, int duration) {
        return makeText(context, null, text, null, duration, MODE_SMALL);
    }

    public static WTToast makeText(Context context, CharSequence text, int duration, int mode) {
        return makeText(context, text, null, duration, mode);
    }

    public static WTToast makeText(Context context, CharSequence text, CharSequence sample, int duration, int mode) {
        return makeText(context, null, text, sample, duration, mode);
    }

    //// functional methods ////
    @Override
    public void applyTheme() {
        String skinPkgName = WTThemeManager.getSkinPkgName();
        String themePathByResource = WTThemeManager.getThemePathByResource(WTThemeManager.getResources(context));
        // Logs the current skin package and theme path, then reloads the background and both text
        // colours through WTThemeManager so they follow the active theme.
        SLog.e(tag, "applyTheme: skinPkgName: " + skinPkgName + "   path: " + themePathByResource);
        if (backgroundView != null) {
            backgroundView.setBackground(WTThemeManager.getDrawable(context, R.drawable.wt_toast_bg));
        }
        if (textView != null) {
            textView.setTextColor(WTThemeManager.getColor(context, R.color.wt_toast_text_color));
        }
        if (text1View != null) {
            text1View.setTextColor(WTThemeManager.getColor(context, R.color.wt_toast_text1_color));
        }
    }

    @Override
    public View getView() {
        // Returns the inflated root even before show() attaches it with setView.
        return rootView;
    }

    public void setBackground(int drawableId) {
        setBackground(context.getResources().getDrawable(drawableId));
    }

    public void setBackground(Drawable drawable) {
        if (container != null) {
            // Only the container gets the drawable; layouts without a container ignore this call.
            container.setBackground(drawable);
        }
    }

    /**
     * make position align  horizontallyRatio screen;
     *
     * @param gravity
     * @param horizontallyRatio center point, where to placement
     */
    public void setHorizontalGravity(int gravity, float horizontallyRatio) {
        // Defaults to measuring the screen width including the navigation bar.
        setHorizontalGravity(gravity, horizontallyRatio, true);
    }

    /**
     * make position align  horizontallyRatio screen;
     *
     * @param gravity               gravity
     * @param horizontallyRatio         center point, where to placement
     * @param useNavigationBarWidth use waiting screen visable width include navigationbar
     */
    @SuppressWarnings("SameParameterValue")
    public void setHorizontalGravity(int gravity, float horizontallyRatio, boolean useNavigationBarWidth) {
        applyGravity(gravity);
        // Stored only; the offset is computed later in show().
        this.screenRatio = horizontallyRatio;
        this.useNavigationBarWidth = useNavigationBarWidth;
    }

    /**
     * make position align  horizontallyRatio screen;
     * invoke before show;
     *
     * @param gravity
     * @param fixedPosition param: gravity,set available range width
     */
    public void setHorizontalGravity(int gravity, int fixedPosition) {
        applyGravity(gravity);
        this.fixedPosition = fixedPosition;
    }

    public void setIcon(int drawableId) {
        setIcon(context.getResources().getDrawable(drawableId));
    }

    public void setIcon(Drawable drawable) {
        if (iconView != null) {
            iconView.setBackground(drawable);
            // A null drawable also hides the icon so it takes no space.
            iconView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        }

    }

    public void setIconColor(ColorStateList color) {
        if (iconView != null) {
            iconView.setBackgroundTintList(color);
        }
    }

    @Override
    public void setText(int resId) {
        setText(context.getResources().getString(resId));
    }

    @Override
    public void setText(CharSequence s) {
        if (textView != null) {
            // The text is converted to a plain String, so any spans in it are not kept.
            textView.setText(s.toString());
        }
    }

    public void setText1(int drawableId) {
        setText1(context.getResources().getString(drawableId));
    }

    public void setText1(CharSequence s) {
        if (text1View != null) {
            text1View.setText(s);
            // Null or empty text hides the second line.
            text1View.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    public void setTextColor(ColorStateList color) {
        textView.setTextColor(color);
    }


    @Override
    public void show() {
        // If a different toast from this class is still referenced, it is cancelled so only one is
        // visible; showing the same instance again does not cancel it.
        if (currentToast != null && currentToast.get() != null) {
            if (currentToast.get() != this) {
                SLog.e(TAG, "!= this");
                currentToast.get().cancel();
            } else {
                SLog.e(TAG, "== this");
            }
        }

        // Runs before the widths below are set, so the measurement uses the text width from the
        // inflated layout or from an earlier show() call.
        updateHorizontalPosition();
        float textWidth = textView.getPaint().measureText(textView.getText().toString());
        // The width of this fixed sample string caps the text width, so longer text wraps inside
        // that width.
        float maxWidth = textView.getPaint().measureText("因为交互设计师限制为二十个中文字符的宽度");
        int minwidth = (int) Math.min(textWidth, maxWidth);
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.width = minwidth;
        if (container != null) {
            // Measuring with 0 specs means unspecified size, so the container takes its content's
            // natural width after the text width was set above.
            container.measure(0, 0);
            container.getLayoutParams().width = container.getMeasuredWidth();
        }
        setView(rootView);
        super.show();
        if (currentToast != null) {
            currentToast.clear();
        }
        // Recorded only after super.show() has returned, so the next show() on another instance
        // can cancel this one.
        currentToast = new WeakReference<>(this);
    }

    public WTToast toScreenByDisplayId(int displayId) {
        try {
            // Looks up a public no-argument getWindowParams method by reflection; if it is missing
            // or the call fails, the stack trace is printed and the toast is returned unchanged.
            Method getWindowParams = this.getClass().getMethod("getWindowParams");
            WindowManager.LayoutParams invoke = (WindowManager.LayoutParams) getWindowParams.invoke(this);
            // Appends a display-id marker to the window title, so each call adds another marker.
            invoke.setTitle(invoke.getTitle() + "//@DisplayId=" + displayId);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return this;
    }

    public WTToast toVirtualScreen() {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = displayManager.getDisplays();
        // Stays 0 when no display name contains the searched text, so the marker then names
        // display 0.
        int sencondDisplayId = 0;
        for (Display display : displays) {
            // Takes the first display whose name contains this text and stops searching.
            if (display.getName().contains("normal_app_display_name")) {
                sencondDisplayId = display.getDisplayId();
                break;
            }
        }
        toScreenByDisplayId(sencondDisplayId);
        return this;
    }

}
