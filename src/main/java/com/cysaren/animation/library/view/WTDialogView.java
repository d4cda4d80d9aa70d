/*
 * A bottom-left anchored, undimmed dialog whose root layout scales and fades in when shown, and
 * can be animated out with endAnimator(). Callers set the size, the scale and alpha ranges, the
 * duration, an interpolator and an optional content view with padding before show(). show() sizes
 * the window, places the content view in the custom_dialog frame and starts the open animators.
 * The animators are built anew on each start or end call and exposed through public fields and
 * getAnimator. Scale, alpha and duration default to 0, so without their setters the layout stays
 * at scale and alpha 0.
 */
package com.cysaren.animation.library.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.cysaren.animation.library.R;

public class WTDialogView extends AppCompatDialog{
    /**
     * Keys accepted by getAnimator.
     */
    public final static int ANIMATOR_START_SCALE =  0;
    public final static int ANIMATOR_END_SCALE = 1;
    public final static int ANIMATOR_START_ALPHA = 2;
    public final static int ANIMATOR_END_ALPHA = 3;

    /**
     * The window is made 1.2 times the dialog size on each axis.
     */
    private final float windowScale = 1.2f;

    private View contentView;//内容视图

    private int dialogWidth;//对话框的指定宽高
    private int dialogHeight;

    private float scaleStartValue;//动画的缩放尺寸
    private float scaleEndValue;
    private float alphaStartValue;//动画透明的尺寸
    private float alphaEndValue;
    private long showDuration;//动画时间

    private Interpolator interpolator;

    private ViewGroup rootLayout;

    private Window window;

    /**
     * Padding is applied to the content frame only in show().
     */
    private boolean hasPadding;//是否进行设置 contentView的内边距
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /**
     * These animators are null until startAnimator or endAnimator first runs.
     */
    public ValueAnimator alphaOpenAnimator;
    public ValueAnimator alphaExitAnimator;

    public ValueAnimator scaleOpenAnimator;
    public ValueAnimator scaleExitAnimator;

    private WindowManager.LayoutParams windowParams;

    public WTDialogView(@NonNull Context context) {
        this(context,0);
    }

    public WTDialogView(Context context, int themeResId) {
        // supportRequestWindowFeature must come before setContentView, since window features
        // cannot change once content is added.
        super(context, themeResId);
        window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window to windows behind it, and
        // WATCH_OUTSIDE_TOUCH still reports them as ACTION_OUTSIDE.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        setContentView(R.layout.wt_animlayout_custom_dialog);
        rootLayout = findViewById(R.id.root_layout);
    }

    @Override
    public void show() {
        // Window attributes are applied after super.show(). Example: a 500 by 300 dialog gets a
        // 600 by 360 window.
        super.show();
        windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        windowParams.width = (int) (dialogWidth * windowScale);
        windowParams.height = (int) (dialogHeight * windowScale);
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(getContext().getResources().getDrawable(android.R.color.transparent));
        if(contentView != null) {
            FrameLayout customDialog = (FrameLayout) window.findViewById(R.id.custom_dialog);
            // A view can have only one parent, so it is detached first; this also lets a repeated
            // show() re-add it.
            if(contentView.getParent() instanceof ViewGroup)
            ((ViewGroup) contentView.getParent()).removeView(contentView);
            customDialog.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if(hasPadding)
            customDialog.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        }
        startAnimator();//执行缩放动画
    }

    public void startAnimator(){
        // The pivot at the bottom-left corner makes the layout grow out of the anchored corner; it
        // depends on setDialogSpace.
        rootLayout.setPivotX(0);
        rootLayout.setPivotY(dialogHeight);
        scaleOpenAnimator = ValueAnimator.ofFloat(scaleStartValue, scaleEndValue);
        scaleOpenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) scaleOpenAnimator.getAnimatedValue();
                getRootLayout(WTDialogView.this).setScaleX(value);
                getRootLayout(WTDialogView.this).setScaleY(value);
            }
        });
        if(interpolator != null)
        scaleOpenAnimator.setInterpolator(interpolator);
        scaleOpenAnimator.setDuration(showDuration);

        alphaOpenAnimator = ValueAnimator.ofFloat(alphaStartValue, alphaEndValue);
        alphaOpenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) alphaOpenAnimator.getAnimatedValue();
                getRootLayout(WTDialogView.this).setAlpha(value);
            }
        });
        if(interpolator != null)
        alphaOpenAnimator.setInterpolator(interpolator);
        alphaOpenAnimator.setDuration(showDuration);
        //缩放与渐显动画同时播放
        if(scaleOpenAnimator != null && alphaOpenAnimator != null){
            // Scale and alpha run together with the same duration and interpolator.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(scaleOpenAnimator).with(alphaOpenAnimator);
            animatorSet.start();
        }
    }

    public void endAnimator(){
        // Runs both ranges in reverse. Nothing here dismisses the dialog.
        rootLayout.setPivotX(0);
        rootLayout.setPivotY(dialogHeight);
        scaleExitAnimator = ValueAnimator.ofFloat(scaleEndValue, scaleStartValue);
        scaleExitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) scaleExitAnimator.getAnimatedValue();
                getRootLayout(WTDialogView.this).setScaleX(value);
                getRootLayout(WTDialogView.this).setScaleY(value);
            }
        });
        if(interpolator != null)
        scaleExitAnimator.setInterpolator(interpolator);
        scaleExitAnimator.setDuration(showDuration);

        alphaExitAnimator = ValueAnimator.ofFloat(alphaEndValue, alphaStartValue);
        alphaExitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) alphaExitAnimator.getAnimatedValue();
                getRootLayout(WTDialogView.this).setAlpha(value);
            }
        });
        if(interpolator != null)
        alphaExitAnimator.setInterpolator(interpolator);
        alphaExitAnimator.setDuration(showDuration);
        //渐隐与缩放动画同时播放
        if(alphaExitAnimator != null && scaleExitAnimator != null){
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(alphaExitAnimator).with(scaleExitAnimator);
            animatorSet.start();
        }
    }

    /**
     * 获取 dialog 的最外层布局
     */
    public static ViewGroup getRootLayout(WTDialogView dialog){
        return dialog.rootLayout;
    }
    /**
     * 获取动画
     * @param type type 取值
     *            ANIMATOR_START_ALPHA
     *            ANIMATOR_END_ALPHA
     *            ANIMATOR_START_SCALE
     *            ANIMATOR_END_SCALE
     */
    public ValueAnimator getAnimator(int type){
        // Returns null for an unknown type or before the matching start or end call.
        ValueAnimator valueAnimator = null;
        switch (type){
            case ANIMATOR_START_SCALE:
                valueAnimator = scaleOpenAnimator;
                break;
            case ANIMATOR_END_SCALE:
                valueAnimator = scaleExitAnimator;
                break;
            case ANIMATOR_START_ALPHA:
                valueAnimator = alphaOpenAnimator;
                break;
            case ANIMATOR_END_ALPHA:
                valueAnimator = alphaExitAnimator;
                break;
            default:

        }
        return valueAnimator;
    }

    /**
     * 设置 透明度动画 的 start value, 和 end value 值
     */
    public void setAlphaValue(float startValue,float endValue){
        this.alphaStartValue = startValue;
        this.alphaEndValue = endValue;
    }

    /**
     * 设置 弹窗的宽高
     */
    public void setDialogSpace(int dialogWidth, int dialogHeight){
        // These values are used later for the window size in show() and as the pivot. The root
        // layout's params are changed in place.
        this.dialogWidth = dialogWidth;
        this.dialogHeight = dialogHeight;
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        params.width = dialogWidth;
        params.height = dialogHeight;
    }

    /**
     * 传入自定义的contentView
     * @param view 内容视图
     */
    public void setView(View view){
        // Clears the padding flag from any earlier padded call.
        this.contentView = view;
        this.hasPadding = false;
    }

    /**
     * 传入自定义的contentView
     * @param view 内容视图
     */
    public void setView(View view, int pl, int pt, int pr, int pb){
        this.contentView = view;
        //弹窗时，进行设置
        this.hasPadding = true;
        this.paddingLeft = pl;
        this.paddingTop = pt;
        this.paddingRight = pr;
        this.paddingBottom = pb;
    }

    // 设置差值器
    public void setInterpolator(Interpolator interpolator){
        this.interpolator = interpolator;
    }

    /**
     * 设置尺寸变化动画数值
     */
    public void setScaleValue(float startValue,float endValue){
        // Read at the next startAnimator or endAnimator call. The open animation runs start to
        // end, and the exit runs end to start.
        scaleStartValue = startValue;
        scaleEndValue = endValue;
    }

    /**
     * 设置 动画时常
     */
    public void setShowDuration(long duration){
        showDuration = duration;
    }
}
