/*
 * Draws a progress bar from a layer drawable read from android:progressDrawable, with android:max
 * and android:min defaulting to 100 and 0. progressToFraction turns progress and secondary
 * progress into drawable levels at draw time in onDraw. The progress setters invalidate, while
 * setMax and setMin take effect only at the next draw. The size is forced to 300 by 20 pixels, and
 * touch input gets only View's default handling.
 */
package com.cysaren.animation.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cysaren.animation.library.R;

/**
 * 自定义 seekbar
 */
public class WTSeekBar extends View {

    public static final String TAG = "WTSeekBar";

    public Drawable layerDrawable;
    public Drawable progressDrawable;
    public Drawable secondaryProgressDrawable;
    public int max;
    public int min;
    public int progress;
    public int secondaryProgress;

    public int getProgress() {
        return progress;
    }

    public int getSecondaryProgress() {
        return secondaryProgress;
    }

    public WTSeekBar(Context context) {
        this(context, null);
    }

    public WTSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Without an explicit style resource, the chain falls back to WTSeekBarDefaultStyle.
        this(context, attrs, defStyleAttr, R.style.WTSeekBarDefaultStyle);
    }

    public WTSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WTSeekBar, defStyleAttr, defStyleRes);
        max = typedArray.getInt(R.styleable.WTSeekBar_android_max, 100);
        min = typedArray.getInt(R.styleable.WTSeekBar_android_min, 0);
        // Only a LayerDrawable fills the drawables used by onDraw and onSizeChanged, from its
        // layers android.R.id.progress and android.R.id.secondaryProgress. Anything else leaves
        // them unset, and nothing is drawn.
        setLayerDrawable(typedArray.getDrawable(R.styleable.WTSeekBar_android_progressDrawable));
        // Styled attributes are read before the array is recycled.
        typedArray.recycle();
    }

    /**
     * A null or non-layer drawable is ignored and keeps the previous one. Bounds come from the
     * current size, which is 0 by 0 during construction, so onSizeChanged later supplies the real
     * bounds.
     */
    public final void setLayerDrawable(Drawable layerDrawable) {
        if (layerDrawable == null) {
            return;
        }
        if (layerDrawable instanceof LayerDrawable) {
            this.layerDrawable = layerDrawable;
            LayerDrawable drawable = (LayerDrawable) layerDrawable;
            progressDrawable = drawable.findDrawableByLayerId(android.R.id.progress);
            secondaryProgressDrawable = drawable.findDrawableByLayerId(android.R.id.secondaryProgress);
            layerDrawable.setBounds(0, 0, getWidth(), getHeight());
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a layer drawable there is nothing to draw; a missing layer keeps no level.
        if (layerDrawable == null) {
            return;
        }
        if (progressDrawable != null) {
            // Drawable levels run from 0 to 10000, so a fraction of 0.5 becomes level 5000.
            progressDrawable.setLevel((int) (10000 * progressToFraction(progress)));
        }
        if (secondaryProgressDrawable != null) {
            secondaryProgressDrawable.setLevel((int) (10000 * progressToFraction(secondaryProgress)));
        }
        layerDrawable.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, and the view always measures exactly 300 by 20
        // pixels.
        super.onMeasure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds are set here on a size change, and when the drawable is replaced.
        if (layerDrawable != null) {
            layerDrawable.setBounds(0, 0, w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No dragging is implemented, so progress changes only through setProgress.
        return super.onTouchEvent(event);
    }

    public void setMax(int max) {
        // No invalidate here: the new range is used at the next draw.
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setProgress(int progress) {
        // Stored unclamped. progressToFraction clamps it when drawing.
        this.progress = progress;
        invalidate();
    }

    public void setSecondaryProgress(int secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
        invalidate();
    }

    /**
     * The result is (progress - min) / (max - min), clamped to [0, 1]. With min 20, max 120 and progress
     * 70 it gives 0.5; progress 150 on 0..100 gives 1.
     */
    public final float progressToFraction(int progress) {
        // The float cast avoids integer division, which would give 0 for every progress below max.
        float fraction = (progress - min) / (float) (max - min);
        fraction = fraction < 0 ? 0 : fraction > 1 ? 1 : fraction;
        return fraction;
    }
}
