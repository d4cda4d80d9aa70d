/*
 * Draws filled circles that grow and fade from a set point, shown as a ripple in a window of its
 * own. start() runs mCreateCircle, which adds a Circle every mSpeed ms until mRepeatNumber runs
 * have passed and then calls stop(). Each Circle takes its radius and alpha from its age as a
 * share of mDuration. onDraw redraws every 10 ms while any circle is alive and drops circles older
 * than mDuration. stop() and stopImmediately() detach the view from the window manager it was
 * built with and reset its run state.
 */
package com.cysaren.wecarspeech.tapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @brief 绘制波纹动画的view，从中间扩大
 */
public class TapView extends View {

    private static final String TAG = "TapView";

    /**
     * Ripple centre in view coordinates, set by setSite; it stays (0,0) until then.
     */
    private float mViewX = 0;
    private float mViewY = 0;

    private float mInitialRadius = 10; //园的初始半径

    /**
     * Computed in onSizeChanged from the shorter side; it is 0 until the view has a size.
     */
    private float mMaxRadius; //最大半径

    private float mMaxRadiusRate = 0.85f;

    private long mDuration = 1500; // 每个圆的持续时间

    private int mSpeed = 500; //每个圆之间的的间距(每个入场的时间间隔)

    private List<Circle> mCircleList = new ArrayList<>(); //存储所有圆的集合

    private Interpolator mInterpolator = new LinearInterpolator();

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mRepeatNumber = 3; // 波纹重复次数

    /**
     * Counts the runs of mCreateCircle and is compared with mRepeatNumber to end the sequence.
     */
    private int currentRepeatNumber = 0;

    private boolean mMaxRadiusSet; //用于判断是否设置过半径
    private boolean mIsRunning; //是否正在运行
    private WindowManager mWindowManager;
    /**
     * Time the last circle was added; newCircle refuses a new circle less than mSpeed ms after it.
     */
    private long mLastCreateTime;

    /**
     * Adds one circle every mSpeed ms. The run after the last repeat calls stop(), which removes
     * the view mDuration ms later, after the last circle has finished.
     */
    private Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            // 是否正在运行或者 重复次数是否达到
            if (!mIsRunning || currentRepeatNumber >= mRepeatNumber) {
                stop();
                return;
            }
            // The counter goes up even when newCircle drops a circle for coming too soon. With
            // mRepeatNumber 3 and mSpeed 500, runs at 0, 500 and 1000 ms add circles and the run
            // at 1500 ms calls stop. With mDuration 2000 the view is removed at 3500 ms, after the
            // last circle ends at 3000 ms.
            newCircle();
            postDelayed(mCreateCircle, mSpeed);
            currentRepeatNumber++;
        }
    };
    private Context mContext;

    public TapView(View view) {
        super(view.getContext());
        init();
    }

    public TapView(Context context, WindowManager windowManager) {
        super(context);
        mContext = context;
        mWindowManager = windowManager;
        init();
    }

    /**
     * This constructor does not call init, so duration stays 1500 ms with a linear interpolator
     * and the default paint style.
     */
    public TapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        // Overrides the 1500 ms field default, so each circle lives 2 seconds.
        setDuration(2000);
        setStyle(Paint.Style.FILL);
        setInterpolator(new LinearOutSlowInInterpolator());
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!mMaxRadiusSet) {
            // Example: 1080 by 1920 gives 1080 * 0.85 / 2 = 459 px. The radius is recomputed on
            // each size change while mMaxRadiusSet is false.
            mMaxRadius = Math.min(w, h) * mMaxRadiusRate / 2; //根据短边的长度来计算半径
            Log.e(TAG, "onSizeChanged: width " + w + " height " + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Circle circle;
        float radius;
        // 遍历所有的圆
        for (Iterator<Circle> iterator = mCircleList.iterator(); iterator.hasNext(); ) {
            circle = iterator.next();
            // 获取圆当前的半径
            radius = circle.getCurrentRadius();
            // 判断是否应该绘制该圆
            if ((System.currentTimeMillis() - circle.mCreateTime) < mDuration) {
                mPaint.setAlpha(circle.getAlpha());
                // 绘制一个圆
                canvas.drawCircle(mViewX, mViewY, radius, mPaint);
            } else {
                Log.e(TAG, "onDraw: 持续时间" + (System.currentTimeMillis() - circle.mCreateTime));
                iterator.remove();// 从集合中移除
            }
        }
        // Keeps the 10 ms redraw loop going only while circles remain, so redrawing ends once the
        // list is empty.
        if (mCircleList.size() > 0) {
            // 不断刷新绘制
            Log.e(TAG, "onDraw: radius postInvalidateDelayed");
            postInvalidateDelayed(10);
        }
    }

    private void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void setRepeatNumber(int repeatNumber) {
        // Zero or negative counts are ignored and the previous count, 3 by default, is kept.
        if (repeatNumber > 0){
            this.mRepeatNumber = repeatNumber;
        }
    }

    private void setMaxRadiusRate(float radiusRate) {
        mMaxRadiusRate = radiusRate;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    private void setDuration(int duration) {
        if (duration < 0) {
            Log.e(TAG, "Duration time 不能小于 0");
        }
        this.mDuration = duration;
    }

    public void start() {
        // Has no effect while already running. The first circle is added on the calling thread and
        // the rest follow through postDelayed.
        if (!mIsRunning){
            mIsRunning = true;
            mCreateCircle.run();
        }
    }

    public void stop() {
        // Removal waits mDuration ms. State is reset only for a view built with a window manager, and
        // only once, because the field is then cleared.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWindowManager!=null){
                    mWindowManager.removeViewImmediate(TapView.this);
                    mIsRunning = false;
                    mCircleList.clear();
                    currentRepeatNumber = 0;
                    mWindowManager = null;
                    mContext = null;
                }
            }
        }, mDuration);
    }

    /**
     * Drops all circles at once. A view built with a window manager is removed right away instead
     * of after mDuration.
     */
    public void stopImmediately() {
        mIsRunning = false;
        mCircleList.clear();
        invalidate();
        if (mWindowManager!=null){
            mWindowManager.removeView(this);
            mIsRunning = false;
            mCircleList.clear();
            currentRepeatNumber = 0;
            mWindowManager = null;
            mContext = null;
        }
    }

    public void setSite(float x, float y) {
        // 负坐标被忽略
        if (x < 0 || y < 0) {
            return;
        }
        // Coordinates are in this view's space; TapViewManager passes screen coordinates into a
        // full-screen window anchored at the top left.
        this.mViewX = x;
        this.mViewY = y;
    }

    private void newCircle() {
        long createTime = System.currentTimeMillis();
        // 从集合中加入一个新的圆
        if (createTime - mLastCreateTime < mSpeed) {
            return;
        }
        Circle circle = new Circle();
        mCircleList.add(circle);
        // Starts the onDraw loop, which then keeps itself going.
        invalidate();
        mLastCreateTime = createTime;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        // A null interpolator falls back to a linear one, so the Circle maths always has one.
        if (interpolator == null) {
            mInterpolator = new LinearInterpolator();
        }
    }

    /**
     * Holds only its creation time; radius and alpha are recomputed from the clock on each draw.
     */
    private class Circle {
        private long mCreateTime; //开始的时间戳

        Circle() {
            mCreateTime = System.currentTimeMillis();
        }

        /**
         * 获取透明度
         */
        int getAlpha() {
            // Alpha follows progress in radius rather than time. With a linear interpolator, a
            // circle halfway to mMaxRadius gets 255 - 0.5 * 255, cast to 127, and it fades to 0 at
            // the full radius.
            float percent = (getCurrentRadius() - mInitialRadius) / (mMaxRadius - mInitialRadius);
            return (int) (255 - mInterpolator.getInterpolation(percent) * 255);
        }

        /**
         * 获取当前的半径
         */
        float getCurrentRadius() {
            // 当前时间与开始时间的间隔
            float percent = (System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration;
            // Age as a share of mDuration, passed through the interpolator. With radius 10,
            // mMaxRadius 459, a linear interpolator and 1000 ms into a 2000 ms life, the radius is
            // 10 + 0.5 * 449 = 234.5 px.
            return mInitialRadius + mInterpolator.getInterpolation(percent) * (mMaxRadius - mInitialRadius);
        }
    }
}
