/*
 * Draws a fixed-size themed switch that can lay an animated loading indicator over its thumb.
 * Construction reads the loading style and padding attributes, fixes the size, blanks the on and
 * off text, and then applies the theme drawables. While loading is on, draw() paints the indicator
 * within the thumb's bounds, and the indicator is started and stopped by setLoading and by
 * attaching to or detaching from the window. Measurement forces the configured dimensions and,
 * when the track is narrow, writes the platform's internal switch width through reflection.
 */
package wtcl.lib.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Switch;

import java.lang.reflect.Field;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.IFeedback;
import wtcl.lib.drawable.WTCircleDrawable;
import wtcl.lib.drawable.WTDanceDrawable;
import wtcl.lib.drawable.WTDrawableInterface;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.WTVoiceUtils;
import wtcl.lib.utils.WTWidgetManager;

/**
 * 切换按钮
 */
public class WTSwitch extends Switch implements IThemeSupport, IFeedback {
    /**
     * Alpha is reset to this value on every setEnabled call, so the disabled state is not shown
     * through transparency.
     */
    private static final float fullAlpha = 1.0f;
    private static final String TAG = "WTSwitch";
    private static final String LOG_TAG = "WTSwitch";
    private static boolean animationAllowed;
    /**
     * Any style other than STYLE_DANCE, including the default 0, gets the circle indicator.
     */
    private static final int STYLE_CIRCLE = 1;
    private static final int STYLE_DANCE = 2;
    private int switchWidth;
    private int switchHeight;
    private int loadingStyle;
    private int loadingPaddingH;
    private int loadingPaddingV;
    private boolean loading;//is loading on
    private WTDrawableInterface loadingDrawable;
    private boolean switchAnimation = true;
    private OnWTCheckedChangeListener checkedChangeListener;

    public WTSwitch(Context context) {
        super(context);
        readAttributes(null);
    }

    public WTSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public WTSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrset) {
        TypedArray mTyArray =
                getContext().obtainStyledAttributes(attrset, R.styleable.WTSwitch, 0, R.style.WTSwitchStyleDefault);
        // The attributes fall back to WTSwitchStyleDefault, and the paddings default to 8 px when
        // they are absent.
        loadingStyle = mTyArray.getInt(R.styleable.WTSwitch_loadingStyle, 0); //loading style
        loadingPaddingH = mTyArray.getDimensionPixelSize(R.styleable.WTSwitch_loadingPaddingHorizontal, 8); //padding H
        loadingPaddingV = mTyArray.getDimensionPixelSize(R.styleable.WTSwitch_loadingPaddingVertical, 8); //padding V
        mTyArray.recycle();

        switchWidth = getResources().getDimensionPixelSize(R.dimen.wt_switch_width);
        switchHeight = getResources().getDimensionPixelSize(R.dimen.wt_switch_height);

        //关闭开启时的文字显示
        setTextOn("");
        setTextOff("");
        setThumbTextPadding(switchHeight / 2);

        setSwitchMinWidth(switchWidth);

        isEnabled();
        setAlpha(fullAlpha);
        applyTheme();
    }

    /**
     * 改变主题
     */
    @Override
    public void applyTheme() {
        Log.i(LOG_TAG, "applyTheme: skinPkgName = " + WTThemeManager.getSkinPkgName());
        // The enabled state is forced to true while the drawables are installed, and the original
        // state is restored at the end.
        setBackground(WTThemeManager.getDrawable(getContext(), R.drawable.wt_switch_thumb_ripple));
        Drawable thumbDrawable = null;

        boolean isEnable = isEnabled();
        super.setEnabled(true);

        if (WTWidgetManager.isAnimationSwitch() && animationAllowed) {
            // The animated thumb selector is looked up by name, and the thumb stays null if no
            // such drawable exists.
            int themeDrawId = ResourceUtils.getDrawableId(getContext(), "wt_switch_thumb_animatrd_selector");
            if (themeDrawId != 0) {
                thumbDrawable = WTThemeManager.getDrawable(getContext(), themeDrawId);
            }
        } else {
            thumbDrawable = WTThemeManager.getDrawable(getContext(), R.drawable.wt_switch_thumb_selector);
        }
        Drawable trackDrawable = WTThemeManager.getDrawable(getContext(), R.drawable.wt_switch_track_selector);

        boolean thumbIsStateList = thumbDrawable instanceof StateListDrawable;
        boolean trackIsStateList = trackDrawable instanceof StateListDrawable;

        // A 1 ms fade makes the state applied by refreshDrawableState appear almost at once, with
        // no visible transition.
        if (thumbIsStateList) {
            ((StateListDrawable) thumbDrawable).setExitFadeDuration(1);
            ((StateListDrawable) thumbDrawable).setEnterFadeDuration(1);
        }
        if (trackIsStateList) {
            ((StateListDrawable) trackDrawable).setExitFadeDuration(1);
            ((StateListDrawable) trackDrawable).setEnterFadeDuration(1);
        }
        setTrackDrawable(trackDrawable);
        setThumbDrawable(thumbDrawable);
        refreshDrawableState();//刷新view
        // The 200 ms fades are restored only after the refresh, so they affect later state changes
        // but not the initial one.
        if (switchAnimation) {
            if (thumbIsStateList) {
                ((StateListDrawable) thumbDrawable).setExitFadeDuration(200);//渐变
                ((StateListDrawable) thumbDrawable).setEnterFadeDuration(200);
            }
            if (trackIsStateList) {
                ((StateListDrawable) trackDrawable).setExitFadeDuration(200);//渐变
                ((StateListDrawable) trackDrawable).setEnterFadeDuration(200);
            }
        }
        super.setEnabled(isEnable);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Paints the indicator after the switch itself, so it sits on top, sized to the thumb's
        // current bounds.
        if (loading && getThumbDrawable() != null && loadingDrawable != null) {
            ((Drawable) loadingDrawable).setBounds(getThumbDrawable().getBounds());
            ((Drawable) loadingDrawable).draw(canvas);
        }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Loading drawables call back here through setCallback; a full invalidate is needed
        // because draw() paints them outside the normal drawable handling.
        if (drawable instanceof WTDrawableInterface) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an indicator that was running when the view was detached.
        if (loading && loadingDrawable != null) {
            ((Drawable) loadingDrawable).setVisible(true, true);
            loadingDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loading && loadingDrawable != null) {
            ((Drawable) loadingDrawable).setVisible(false, true);
            loadingDrawable.stop();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever the superclass measured with the fixed dimension resources.
        setMeasuredDimension(switchWidth, switchHeight); //设置控件大小为固定大小

        // When the width is less than twice the height, the platform's private mSwitchWidth field
        // is overwritten so the track uses the configured width; any failure is only printed.
        if (switchWidth < (switchHeight * 2)) { //反射修改mSwitchWidth的值，控制开关的宽度
            try {
                Field field = Switch.class.getDeclaredField("mSwitchWidth");
                field.setAccessible(true);
                field.set(this, switchWidth);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setEnabled(boolean state) {
        super.setEnabled(state);
        SLog.d(LOG_TAG, "setEnabled enabled is " + state);
        setAlpha(fullAlpha);
    }

    /**
     * Toggle the loading state of this switch.
     *
     * @param loading - Boolean indicating state of the loading.
     */
    public void setLoading(boolean loading) {
        // A repeated value is ignored, and without a thumb the state is left unchanged. The
        // indicator is created on first use, as either the circle or the dance style, and then
        // reused with its paddings and callback.
        if (this.loading == loading) {
            return;
        }
        if (getThumbDrawable() == null) {
            SLog.e(LOG_TAG, "thumb is null, can't loading");
            return;
        }
        this.loading = loading;
        if (loadingDrawable == null) {
            if (loadingStyle != STYLE_DANCE) {
                loadingDrawable = new WTCircleDrawable(getContext());
            } else {
                loadingDrawable = new WTDanceDrawable();
                ((WTDanceDrawable) loadingDrawable).setColor(getResources().getColor(
                        R.color.wt_primary_main_color
                ));
            }
            loadingDrawable.setPadding(loadingPaddingH, loadingPaddingV);
            ((Drawable) loadingDrawable).setCallback(this);
        }

        if (loading) {
            ((Drawable) loadingDrawable).setVisible(true, true);
            loadingDrawable.start();
        } else {
            ((Drawable) loadingDrawable).setVisible(false, true);
            loadingDrawable.stop();
        }
    }

    /**
     * 设置是否启用过渡动效
     */
    public void setSwitchAnimationState(boolean unAnimation) {
        // True enables the 200 ms fades; the change takes effect on the next applyTheme call.
        switchAnimation = unAnimation;
    }

    @Override
    public void setVoiceListener(Animator.AnimatorListener listener) {
        // Delegates voice feedback animation to WTVoiceUtils for this view.
        WTVoiceUtils.setVoiceListener(this, listener);
    }

    @Override
    public void startVoiceAnimator() {
        WTVoiceUtils.start(this);
    }

    /**
     * Has a pre-change hook that returns a boolean, alongside the normal change callback.
     */
    public interface OnWTCheckedChangeListener {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked);

        public boolean onPreCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }


}
