/*
 * Draws a horizontal seek bar as a background track, a filled segment up to the thumb and a
 * circular thumb, and turns touches or setProgress calls into a progress value reported to an
 * OnSeekBarChangeListener. The public range min..max is shifted to an internal range starting at
 * 0. onLayout computes how many pixels each step takes, so progress and thumb x can be converted
 * both ways. mTouchX is the shared state: the touch handler, the set methods and the release
 * animation move it, and onDraw recomputes mProgress from it while drawing. On release the thumb
 * snaps to the x of its step with a short animation, during which touches and setProgress are
 * ignored.
 */
package com.alnevex.skin.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.alnevex.skin.R;
import com.alnevex.skin.utils.SkinLog;
import com.alnevex.skin.utils.SkinThemeUtils;

/**
 * 自定义seekBar
 *
 */
public class CustomSeekBar extends View {
    //thumb
    private int mThumbColor = -1;

    /**
     * Half of mThumbDiameter, filled in by resizeValues during layout, so it is 0 before the first
     * layout.
     */
    private int mThumbRadius;
    private int mThumbDiameter;

    //halo
    private int mHaloRadius;
    /**
     * Its half, mHaloRadius, is also the inset from each view edge that bounds the thumb centre,
     * and it is where the thumb sits at min and max.
     */
    private int mHaloDiameter;

    //track
    private int mTrackHeight;
    /**
     * Track ends in view pixels, set in onLayout to mThumbDiameter and width minus mThumbDiameter;
     * both stay 0 until then.
     */
    private int mTrackStartX;
    private int mTrackEndX;
    //Normal track(滑过的track颜色 一般为绿色部分)
    private int mCheckBgColor = -9249328;
    //Complete track(未滑过的track颜色 一般为灰色部分)
    private int mUncheckBgColor = -13882324;
    //Drag area(會加到默認高度上 並在計算track高度時扣除)
    private int mTouchHeight;
    //Whether drawing touch circle 是否需要按下的時候突出顯示
    private boolean mIsShowTouchCircle = true;

    private static final String TAG = "CustomSeekBar";

    // Paint
    private Paint mPaint;
    // RectF
    private RectF mBackgroundRectF;
    /**
     * Filled part of the track; its right edge is rewritten on each draw to the thumb x or to the
     * track end.
     */
    private RectF mProgressRectF;
    // mPaddingRectF 和touch事件相關
    private RectF mPaddingTouchRectF;
    //默认的宽高
    private int mDefaultWidth;
    /**
     * onMeasure overwrites mDefaultHeight with the spec height when only the width wraps, and
     * mDefaultWidth with the spec width when only the height wraps.
     */
    private int mDefaultHeight;
    // Touch operation
    private static final int TOUCH_MODE_IDLE = 0;//空闲
    private static final int TOUCH_MODE_DOWN = 1;//按下
    private static final int TOUCH_MODE_DRAGGING = 2;//拖動
    private static final int TOUCH_MODE_UP = 3;//抬起
    private static final int SET_PROGRESS = 4;//進度的改變是用的setProgress的接口
    /**
     * Picks the drawing branch in ballMoveState: DOWN and DRAGGING draw the halo, while UP, IDLE
     * and SET_PROGRESS do not. It starts as 0, the IDLE value.
     */
    private int mTouchMode;
    // 拖動progress的時候的x位置
    private float mTouchX;
    //和滑動的角度相關
    private float mTouchY;
    /**
     * Distance in pixels a finger must move, in x or in y, before a press turns into a drag.
     */
    private int mTouchSlop;

    /**
     * Receives start on press, progress during drag and from the set methods, and stop after
     * release or after the snap animation ends.
     */
    private OnSeekBarChangeListener mOnSeekBarChangeListener;

    // Data
    //内部progress的范围
    private int mProgressMax = 100;
    private int mProgressMin = 0;
    //提供給外部的progress的范围
    private int mOutProgressMax = 100;
    /**
     * Subtracted from every external value to get the internal progress, see convertProgress.
     */
    private int mOutProgressMin = 0;
    //每个progress代表的px
    private float mProgressOffset = 0;
    //內部progress
    private int mProgress = 0;
    //提供給外部的progress(内部progress加上外部最小值)
    private int mOutProgress = 0;
    //上一次回調的内部progress
    private int mLastProgress = -1;
    //是否正在拖拽
    private boolean mTouchDragging = false;
    //刚开始的时候true,初始化后马上修改为false
    private boolean mNeedInit = false;
    //thumb相對track起點的x
    private float mCalculateProgressX;

    //按下時thumb外圈的半透明顏色
    private static final int TRANSLUCENT_COLOR = 0x34D8D8D8;
    /**
     * Alpha is 0, so drawTouchArea paints nothing visible.
     */
    private static final int TRANSPARENT_COLOR = 0x00000000;

    /**
     * Rebuilt on each release that needs a snap; kept so onDetachedFromWindow can cancel it.
     */
    private AnimatorSet animatorSet;
    private ValueAnimator valueAnim;

    /**
     * 判斷是否要執行動畫 當動畫的過程中對外的可以響應的方法：
     * setColor方法
     * setProgress --- 这个时候不允许改变progress
     * setOnSeekBarChangeListener
     * setMin
     * setMax
     */
    private boolean isUpTouchAnim = false;

    //MeasureSpec.UNSPECIFIED, MeasureSpec.AT_MOST, MeasureSpec.EXACTLY
    private static final String MEASURE_EXACTLY = "EXACTLY";
    private static final String MEASURE_AT_MOST = "AT_MOST";
    private static final String MEASURE_UNSPECIFIED = "UNSPECIFIED";


    /**
     * Returns defaultSize for UNSPECIFIED and the spec size for AT_MOST and EXACTLY, logging the
     * mode it saw; for example AT_MOST 300 gives 300 even when defaultSize is smaller.
     */
    private int getMySize(int defaultSize, int measureSpec) {
        int mySize = defaultSize;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED: {
                mySize = defaultSize;
                SkinLog.info(TAG, MEASURE_UNSPECIFIED);
            }
            break;

            case MeasureSpec.AT_MOST: {
                mySize = size;
                SkinLog.info(TAG, MEASURE_AT_MOST);
            }
            break;

            case MeasureSpec.EXACTLY: {
                mySize = size;
                SkinLog.info(TAG, MEASURE_EXACTLY);
            }
            break;
        }
        return mySize;
    }

    public CustomSeekBar(Context context) {
        super(context);
        // Without attributes init returns before reading styled values, so the colors, the range
        // 0..100 and progress 0 keep their field defaults.
        init(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads the default sizes from dimension resources, then reads the styled colors, range,
     * progress and touch height only when a non-null AttributeSet is passed. mNeedInit is set so
     * the first draw places the thumb from the progress read here.
     */
    private void init(Context context, AttributeSet... args) {
        mDefaultWidth = (int) context.getResources().getDimension(R.dimen.skin_customview_seekbar_default_w);
        mDefaultHeight = (int) context.getResources().getDimension(R.dimen.skin_customview_seekbar_default_h);
        mThumbDiameter = (int) context.getResources().getDimension(R.dimen.skin_customview_seekbar_thumb_default_diameter);
        mHaloDiameter = (int) context.getResources().getDimension(R.dimen.skin_customview_seekbar_thumb_halo_default_diameter);
        mTrackHeight = (int) context.getResources().getDimension(R.dimen.skin_customview_seekbar_track_default_h);

        //Paint
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        //RectF
        mBackgroundRectF = new RectF();
        mProgressRectF = new RectF();
        mPaddingTouchRectF = new RectF();

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

        mNeedInit = true;

        if (args.length == 0 || args[0] == null) return;

        final TypedArray ta = context.obtainStyledAttributes(args[0], R.styleable.skin_customview_seekbar_style_1);
        mThumbColor = ta.getColor(R.styleable.skin_customview_seekbar_style_1_skr_color_thumb, Color.WHITE);
        mCheckBgColor = ta.getColor(R.styleable.skin_customview_seekbar_style_1_skr_checked_progress, mCheckBgColor);
        mUncheckBgColor = ta.getColor(R.styleable.skin_customview_seekbar_style_1_skr_unchecked_progress, mUncheckBgColor);
        mOutProgressMax = ta.getInteger(R.styleable.skin_customview_seekbar_style_1_skr_max, 100);
        mOutProgressMin = ta.getInteger(R.styleable.skin_customview_seekbar_style_1_skr_min, 0);
        mOutProgress = ta.getInteger(R.styleable.skin_customview_seekbar_style_1_skr_progress, 0);
        // Read as a plain integer, not a dimension, and added to the default height; onLayout
        // subtracts it again before sizing the track.
        mTouchHeight = ta.getInteger(R.styleable.skin_customview_seekbar_style_1_skr_touch_height, 0);
        mIsShowTouchCircle = ta.getBoolean(R.styleable.skin_customview_seekbar_style_1_skr_show_touch_circle,true);

        //這裡要根據mTouchHeight重新設定控件的高度
        mDefaultHeight += mTouchHeight;

        // Must run after all three range attributes are read, since it derives mProgressMax and
        // mProgress from them.
        convertProgress();
        SkinLog.info("mProgressMax: " + "mOutProgressMax:" + mOutProgressMax +
                " mOutProgressMin:" + mOutProgressMin +
                " mOutProgress:" + mOutProgress +
                " mProgressMax:" + mProgressMax +
                " mProgressMin:" + mProgressMin +
                " mProgress:" + mProgress +
                " mTouchHeight:" + mTouchHeight);
        ta.recycle();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a measured size first, which stays in effect when neither dimension is
        // wrap_content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widtMsrMode = MeasureSpec.getMode(widthMeasureSpec);
        int widtMsrSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMeasuredMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightMeasuredSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both dimensions wrap: use the resource defaults, with mTouchHeight already added to the
        // height.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(mDefaultWidth, mDefaultHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mDefaultHeight = heightMeasuredSize;
            setMeasuredDimension(mDefaultWidth, heightMeasuredSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mDefaultWidth = widtMsrSize;
            setMeasuredDimension(widtMsrSize, mDefaultHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Diameters become radii here, before drawing uses them.
        resizeValues();
        // Track height is a fifth of the height left after removing the touch height, plus one,
        // with integer division: a height of 60 with touch height 0 gives 60/5+1 = 13, and a top
        // of (60-13)/2 = 23, which centres it.
        mTrackHeight = (getHeight() - mTouchHeight) / 5 + 1;
        int trackTop = (getHeight() - mTrackHeight) / 2;
        // The track is inset by a full thumb diameter at each side, e.g. width 440 and diameter 20
        // give a track from 20 to 420.
        mTrackStartX = mThumbDiameter;
        mTrackEndX = getWidth() - mTrackStartX;
        mBackgroundRectF.set(mTrackStartX, trackTop, mTrackEndX, trackTop + mTrackHeight);
        // Right edge 0 is a placeholder; ballMoveState sets it before each fill is drawn.
        mProgressRectF.set(mTrackStartX, trackTop, 0, trackTop + mTrackHeight);
        mPaddingTouchRectF.set(mTrackStartX, 0, mTrackEndX, getHeight());
        SkinLog.info(TAG, "onLayout --- all w:" + getWidth() + " all h:" + getHeight()
                + " mTrackHeight:" + mTrackHeight + " trackHeightOffset:" + trackTop
                + " mThumbRadius:" + mThumbRadius);

        // Runs after the track ends are known, since the pixels-per-step value depends on them.
        calculateProgressOffset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, or while the release snap runs, events go to the default View handling
        // instead.
        if (!isEnabled() || isUpTouchAnim) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Stops a scrolling parent from taking the gesture once the press lands here.
                getParent().requestDisallowInterceptTouchEvent(true);
                float newTouchX = event.getX();
                float newTouchY = event.getY();
                mTouchDragging = false;
                mTouchMode = TOUCH_MODE_DOWN;
                mTouchX = newTouchX;
                mTouchY = newTouchY;
                // Once drawn in DOWN mode the thumb sits at the press x and mProgress follows it,
                // so a tap moves the thumb without any drag.
                touchStateChange();

                if (null != mOnSeekBarChangeListener) {
                    mOnSeekBarChangeListener.onStartTrackingTouch(this);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                switch (mTouchMode) {
                    case TOUCH_MODE_DOWN: {
                        float newTouchX = event.getX();
                        float newTouchY = event.getY();
                        // Until the finger moves more than the slop on either axis, the press
                        // stays in DOWN mode and moves report no progress.
                        if (Math.abs(newTouchX - mTouchX) > mTouchSlop || Math.abs(newTouchY - mTouchY) > mTouchSlop) {
                            mTouchMode = TOUCH_MODE_DRAGGING;
                            getParent().requestDisallowInterceptTouchEvent(true);
                            mTouchX = newTouchX;
                            mTouchY = newTouchY;
                            touchStateChange();
                        }
                    }
                    break;
                    case TOUCH_MODE_DRAGGING: {
                        //设置拖动标志位true
                        mTouchX = event.getX();
                        mTouchDragging = true;
                        touchStateChange();

                        if (mOnSeekBarChangeListener != null) {
                            // mProgress is the value onDraw last computed from mTouchX; the
                            // listener hears about it only when it differs from the last reported
                            // value, so moves within one step report nothing.
                            if (mLastProgress != mProgress) {
                                mLastProgress = mProgress;
                                mOutProgress = mProgress + getMin();
                                mOnSeekBarChangeListener.onProgressChanged(CustomSeekBar.this, this.mOutProgress, true);
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            // Cancel is handled like a release, so the thumb snaps and stop is reported either
            // way.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                SkinLog.info("ACTION_UP & ACTION_CANCEL");
                mTouchMode = TOUCH_MODE_UP;
                mTouchX = event.getX();
                touchStateChange();
                // Snaps from the release x to the x of the current mProgress; if they already
                // match, no animation starts.
                autoAdjustSection(mTouchX);
                if (mOnSeekBarChangeListener != null) {
                    if (!mTouchDragging) {
                        //如果不是拖动时间就执行下面的代码 如果是拖动事件的话，会在动画结束后执行
                        //增加这个判断的原因在于，当拖动范围比较小两次进度之间的进度一样的时候不会执行ACTION_MOVE拖动事件
                        mOutProgress = mProgress + getMin();
                        mOnSeekBarChangeListener.onProgressChanged(CustomSeekBar.this, this.mOutProgress, true);
                    }
                    // isUpTouchAnim becomes true only inside the animator's update callback; when
                    // it is still false here stop is sent now, otherwise the end listener sends
                    // it.
                    if (!isUpTouchAnim) {
                        //这种情况一般不会发生，因为正常来说，start在前，动画在中，stop在后,这里只是防止动画出问题，做不处理
                        mOnSeekBarChangeListener.onStopTrackingTouch(this);
                    }
                }
                //设置拖动标志位false
                mTouchDragging = false;
            }
            break;
            default:
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the invisible touch rect, then the full unchecked track, then the checked
        // fill and the thumb on top.
        drawTouchArea(mPaint, canvas);
        mPaint.setColor(mUncheckBgColor);
        canvas.drawRect(mBackgroundRectF, mPaint);
        ballMoveState(canvas);
    }

    /**
     * 根据直径计算半径
     */
    private void resizeValues() {
        mHaloRadius = mHaloDiameter / 2;
        mThumbRadius = mThumbDiameter / 2;
    }

    /**
     * @param canvas 画布
     */
    private void ballMoveState(Canvas canvas) {
        // The thumb centre is bounded by the halo radius from each view edge, not by the track
        // ends, and sits on the vertical centre; this local mTouchY hides the field of the same
        // name.
        int mTouchInitX = mHaloRadius;
        int mTouchY = getHeight() / 2;
        // First draw after construction: derive mTouchX from the progress read in init, then draw
        // the same three regions as below, without the halo.
        if (mNeedInit) {
            if (mProgress == mProgressMax) {
                mTouchX = getWidth() - mTouchInitX;
            } else if (mProgress == mProgressMin) {
                mTouchX = mTouchInitX;
            } else {
                mTouchX = calculateXFromProgress();
            }
            mNeedInit = false;
            SkinLog.info("ballMoveState init progress. mTouchX:" + mTouchX + " mProgress:" + mProgress);
            // Between the bounds the fill ends at the thumb and progress is read back from x, e.g.
            // with track start 20 and 4 px per step, x 110 gives (110-20)/4 = 22.5, which rounds
            // to 23 and is clamped to the range.
            if (mTouchX > mTouchInitX && mTouchX < getWidth() - mTouchInitX) {
                mProgressRectF.right = mTouchX;
                mPaint.setColor(mCheckBgColor);
                canvas.drawRect(mProgressRectF, mPaint);
                mPaint.setColor(mThumbColor);
                canvas.drawCircle(mTouchX, mTouchY, mThumbRadius, mPaint);
                mCalculateProgressX = mTouchX - mTrackStartX;
                calculateProgressVal(Math.round(mCalculateProgressX / mProgressOffset));
            } else if (mTouchX <= mTouchInitX) {
                mPaint.setColor(mThumbColor);
                canvas.drawCircle(mTouchInitX, mTouchY, mThumbRadius, mPaint);
                mProgress = mProgressMin;
            } else if (mTouchX >= getWidth() - mTouchInitX) {
                mProgressRectF.right = mTrackEndX;
                mPaint.setColor(mCheckBgColor);
                canvas.drawRect(mProgressRectF, mPaint);
                mPaint.setColor(mThumbColor);
                canvas.drawCircle(getWidth() - mTouchInitX, mTouchY, mThumbRadius, mPaint);
                mProgress = mProgressMax;
            } else {
                mPaint.setColor(mThumbColor);
                canvas.drawCircle(mTouchInitX, mTouchY, mThumbRadius, mPaint);
            }
            return;
        }
        // After the first draw the branch depends on the touch mode; in each mode the three region
        // branches recompute mProgress from mTouchX the same way.
        switch (mTouchMode) {
            case TOUCH_MODE_DRAGGING:
            case TOUCH_MODE_DOWN: {
                if (mTouchX > mTouchInitX && mTouchX < getWidth() - mTouchInitX) {
                    mProgressRectF.right = mTouchX;
                    mPaint.setColor(mCheckBgColor);
                    canvas.drawRect(mProgressRectF, mPaint);

                    // The translucent halo is drawn beneath the thumb only while pressed or
                    // dragging, and only when it is enabled.
                    if (mIsShowTouchCircle){
                        mPaint.setColor(TRANSLUCENT_COLOR);
                        canvas.drawCircle(mTouchX, mTouchY, mHaloRadius, mPaint);
                    }

                    mPaint.setColor(mThumbColor);
                    canvas.drawCircle(mTouchX, mTouchY, mThumbRadius, mPaint);
                    mCalculateProgressX = mTouchX - mTrackStartX;
                    calculateProgressVal(Math.round(mCalculateProgressX / mProgressOffset));
                } else if (mTouchX <= mTouchInitX) {
                    if (mIsShowTouchCircle){
                        mPaint.setColor(TRANSLUCENT_COLOR);
                        canvas.drawCircle(mTouchInitX, mTouchY, mHaloRadius, mPaint);
                    }

                    mPaint.setColor(mThumbColor);
                    canvas.drawCircle(mTouchInitX, mTouchY, mThumbRadius, mPaint);
                    mProgress = mProgressMin;
                } else if (mTouchX >= getWidth() - mTouchInitX) {
                    mProgressRectF.right = mTrackEndX;
                    mPaint.setColor(mCheckBgColor);
                    canvas.drawRect(mProgressRectF, mPaint);

                    if (mIsShowTouchCircle){
                        mPaint.setColor(TRANSLUCENT_COLOR);
                        canvas.drawCircle(getWidth() - mTouchInitX, mTouchY, mHaloRadius, mPaint);
                    }

                    mPaint.setColor(mThumbColor);
                    canvas.drawCircle(getWidth() - mTouchInitX, mTouchY, mThumbRadius, mPaint);
                    mProgress = mProgressMax;
                } else {
                    if (mIsShowTouchCircle){
                        mPaint.setColor(TRANSLUCENT_COLOR);
                        canvas.drawCircle(mTouchX, mTouchY, mHaloRadius, mPaint);
                    }

                    mPaint.setColor(mThumbColor);
                    canvas.drawCircle(mTouchX, mTouchY, mThumbRadius, mPaint);
                }
            }
            break;
            case TOUCH_MODE_IDLE:
            case TOUCH_MODE_UP:
                if (mTouchX > mTouchInitX && mTouchX < getWidth() - mTouchInitX) {
                    mProgressRectF.right = mTouchX;
                    mPaint.setColor(mCheckBgColor);
                    canvas.drawRect(mProgressRectF, mPaint);
                    mPaint.setColor(mThumbColor);
                    canvas.drawCircle(mTouchX, mTouchY, mThumbRadius, mPaint);
                    mCalculateProgressX = mTouchX - mTrackStartX;
                    calculateProgressVal(Math.round(mCalculateProgressX / mProgressOffset));
                } else if (mTouchX <= mTouchInitX) {
                    mPaint.setColor(mThumbColor);
                    canvas.drawCircle(mTouchInitX, mTouchY, mThumbRadius, mPaint);
                    mProgress = mProgressMin;
                } else if (mTouchX >= getWidth() - mTouchInitX) {
                    mProgressRectF.right = mTrackEndX;
                    mPaint.setColor(mCheckBgColor);
                    canvas.drawRect(mProgressRectF, mPaint);
                    mPaint.setColor(mThumbColor);
                    canvas.drawCircle(getWidth() - mTouchInitX, mTouchY, mThumbRadius, mPaint);
                    mProgress = mProgressMax;
                } else {
                    mPaint.setColor(mThumbColor);
                    canvas.drawCircle(mTouchInitX, mTouchY, mThumbRadius, mPaint);
                }
                break;
            // Same drawing as the released state, plus logging; mTouchX was placed by the set
            // methods from the requested progress.
            case SET_PROGRESS:
                if (mTouchX > mTouchInitX && mTouchX < getWidth() - mTouchInitX) {
                    mProgressRectF.right = mTouchX;
                    mPaint.setColor(mCheckBgColor);
                    canvas.drawRect(mProgressRectF, mPaint);
                    mPaint.setColor(mThumbColor);
                    canvas.drawCircle(mTouchX, mTouchY, mThumbRadius, mPaint);
                    mCalculateProgressX = mTouchX - mTrackStartX;
                    calculateProgressVal(Math.round(mCalculateProgressX / mProgressOffset));
                    SkinLog.info("SET_PROGRESS --- mTouchX:" + mTouchX + " ballStartY:" + mTouchY);
                } else if (mTouchX <= mTouchInitX) {
                    mPaint.setColor(mThumbColor);
                    canvas.drawCircle(mTouchInitX, mTouchY, mThumbRadius, mPaint);
                    mProgress = mProgressMin;
                    SkinLog.info("SET_PROGRESS --- [Min] mTouchX:" + mTouchX + " ballStartY:" + mTouchY);
                } else if (mTouchX >= getWidth() - mTouchInitX) {
                    mProgressRectF.right = mTrackEndX;
                    mPaint.setColor(mCheckBgColor);
                    canvas.drawRect(mProgressRectF, mPaint);
                    mPaint.setColor(mThumbColor);
                    canvas.drawCircle(getWidth() - mTouchInitX, mTouchY, mThumbRadius, mPaint);
                    mProgress = mProgressMax;
                    SkinLog.info("SET_PROGRESS --- [Min] mTouchX:" + mTouchX + " ballStartY:" + mTouchY);
                } else {
                    mPaint.setColor(mThumbColor);
                    canvas.drawCircle(mTouchInitX, mTouchY, mThumbRadius, mPaint);
                }
                break;
        }
    }

    // 刷新控件
    private void touchStateChange() {
        // Used by the touch handler, the progress setters and each animation frame after they move
        // mTouchX or change the mode.
        SkinThemeUtils.refreshViewForLooper(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the listeners and cancels the snap, so it no longer moves the thumb or reports
        // stop, and touches and setProgress work again after reattach.
        if (valueAnim != null) {
            valueAnim.removeAllUpdateListeners();
        }
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        isUpTouchAnim = false;
        SkinLog.info(TAG, "onDetachedFromWindow removeListener");
    }

    /**
     * Each color setter stores the value and refreshes; the new color applies from the next draw.
     */
    public void setCheckBgColor(int CheckBgColor) {
        SkinLog.info(TAG, "setCheckBgColor --- checkBgColor:" + CheckBgColor);
        this.mCheckBgColor = CheckBgColor;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setUncheckBgColor(int UncheckBgColor) {
        SkinLog.info(TAG, "setUncheckBgColor --- checkBgColor:" + UncheckBgColor);
        this.mUncheckBgColor = UncheckBgColor;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setThumbColor(int thumbColor) {
        SkinLog.info(TAG, "setThumbColor --- thumbColor:" + thumbColor);
        this.mThumbColor = thumbColor;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        // May be null; every call site checks it before notifying.
        this.mOnSeekBarChangeListener = onSeekBarChangeListener;
    }

    public void setMin(int min) {
        // Unchanged values return early. Otherwise the internal range and progress are rebuilt
        // from the stored external progress and the pixels per step are recomputed; the thumb x is
        // not moved here.
        if (min == mOutProgressMin) return;
        mOutProgressMin = min;
        convertProgress();
        calculateProgressOffset();
    }

    public void setMax(int max) {
        // Same steps as setMin, for the upper bound.
        if (max == mOutProgressMax) return;
        mOutProgressMax = max;
        convertProgress();
        calculateProgressOffset();
    }

    /**
     * 外部設置progress，超出範圍時不處理
     *
     * @param progress 外部progress
     */
    public void setProgress(int progress) {
        // Ignored while the release snap animates, so the animation's x is not overwritten.
        if (isUpTouchAnim) {
            SkinLog.info("setProgress --- anim.not allow set.ret! progress:" + progress);
            return;
        }
        int newProgress = progress - mOutProgressMin;
        // Setting the current value changes nothing and notifies no one.
        if (newProgress == mProgress) {
            SkinLog.info("setProgress --- val is same.ret! mProgress:" + mProgress + " in progress:" + progress + " mOutProgressMin:" + mOutProgressMin + " newProgress:" + newProgress);
            return;
        }
        // Out-of-range values are dropped, e.g. with range 10..110, an input of 120 is internal
        // 110, beyond max 100, and is ignored.
        if (newProgress < mProgressMin || newProgress > mProgressMax) return;
        mTouchMode = SET_PROGRESS;
        mProgress = newProgress;
        // Logged when a step is narrower than one pixel or layout has not run yet. Before the
        // first layout the first draw places the thumb from mProgress.
        if (mProgressOffset < 1) {
            SkinLog.info("setProgress --- DON'T Init Complete. ret! newProgress:"
                    + newProgress + " mProgress:" + mProgress
                    + ", mProgressOffset: " + mProgressOffset);
        }
        // Min and max map to the halo-radius bounds used in drawing; other values go through the
        // step size, e.g. 60 with min 10 is internal 50, placed at 50*4+20 = 220.
        if (newProgress == mProgressMax) {
            mTouchX = getWidth() - mHaloRadius;
        } else if (newProgress == mProgressMin) {
            mTouchX = mHaloRadius;
        } else {
            mTouchX = calculateXFromProgress();
        }
        touchStateChange();
        // mOutProgress is refreshed even when the listener is not notified, so getProgress
        // reflects the new value.
        mOutProgress = mProgress + getMin();
        if (mOnSeekBarChangeListener != null) {
            // The listener is told only when the value differs from the last one reported, with
            // fromUser false.
            if (mLastProgress != mProgress) {
                mLastProgress = mProgress;
                mOnSeekBarChangeListener.onProgressChanged(CustomSeekBar.this, this.mOutProgress, false);
            }
        }
        SkinLog.info("setProgress --- mtouchX:" + mTouchX + " set progress:" + progress
                + " newProgress:" + newProgress + " mProgress:" + mProgress + " mOutProgress:" + mOutProgress);

    }

    /**
     * 外部設置progress，超出範圍時取最近的邊界值
     */
    public void setProgressNew(int progress) {
        // Like setProgress, blocked during the snap animation.
        if (isUpTouchAnim) {
            SkinLog.info("setProgressNew --- anim.not allow set.ret! progress:" + progress);
            return;
        }
        int newProgress = progress - mOutProgressMin;
        // The equality test uses the unclamped value, so 500 on a 0..100 range while already at
        // 100 still calls setProgressDetail with 100.
        if (newProgress == mProgress) {
            SkinLog.info("setProgressNew --- val is same.ret! mProgress:" + mProgress
                    + " in progress:" + progress + " mOutProgressMin:" + mOutProgressMin
                    + " newProgress:" + newProgress);
        } else {
            // Out-of-range input is clamped to the nearest bound, e.g. -5 on 0..100 becomes 0.
            if (newProgress < mProgressMin) {
                setProgressDetail(mProgressMin);
            } else if (newProgress > mProgressMax) {
                setProgressDetail(mProgressMax);
            } else {
                setProgressDetail(newProgress);
            }
        }
    }

    /**
     * Shared body for setProgressNew: places the thumb, refreshes, updates mOutProgress and
     * notifies with fromUser false; the caller has already brought newProgress into range.
     */
    private void setProgressDetail(int newProgress) {
        mTouchMode = SET_PROGRESS;
        mProgress = newProgress;
        if (newProgress == mProgressMax) {
            mTouchX = getWidth() - mHaloRadius;
        } else if (newProgress == mProgressMin) {
            mTouchX = mHaloRadius;
        } else {
            mTouchX = calculateXFromProgress();
        }
        touchStateChange();
        mOutProgress = mProgress + getMin();
        if (mOnSeekBarChangeListener != null) {
            if (mLastProgress != mProgress) {
                mLastProgress = mProgress;
                mOnSeekBarChangeListener.onProgressChanged(CustomSeekBar.this, this.mOutProgress, false);
            }
        }
        SkinLog.info("setProgressNew --- mtouchX:" + mTouchX
                + " newProgress:" + newProgress + " mProgress:" + mProgress
                + " mOutProgress:" + mOutProgress);
    }

    /**
     * Returns the value stored at a report point or read at construction; onDraw does not update
     * it, and in the touch paths it is updated only when a listener is set.
     */
    public int getProgress() {
        return mOutProgress;
    }

    public int getMin() {
        return mOutProgressMin;
    }

    public int getMax() {
        return mOutProgressMax;
    }

    /**
     * 跟新内部progress的值
     */
    private void calculateProgressVal(int val) {
        // Clamps to the internal range, e.g. -3 gives 0 and 105 gives 100 on 0..100.
        mProgress = Math.min(Math.max(val, mProgressMin), mProgressMax);
    }

    /**
     * Computes the x that the current mProgress maps to, using the bounds for min and max and the
     * step size otherwise, and animates mTouchX from the release x to it.
     */
    private void autoAdjustSection(final float upTouchX) {
        final float adjustX;
        if (mProgress == mProgressMax) {
            adjustX = getWidth() - mHaloRadius;
        } else if (mProgress == mProgressMin) {
            adjustX = mHaloRadius;
        } else {
            adjustX = calculateXFromProgress();
        }
        // Exact float equality: only a release already at that x skips the animation, and then no
        // end callback runs, so the caller reports stop itself.
        boolean isOnSection = upTouchX == adjustX;
        if (isOnSection) return;
        animatorSet = new AnimatorSet();
        // E.g. progress 23 with start 20 and 4 px per step targets 112, so a release at 110
        // animates from 110 to 112, linearly over 200 ms.
        valueAnim = ValueAnimator.ofFloat(upTouchX, adjustX);
        SkinLog.info(TAG, "valueAnim from:" + upTouchX + " to:" + adjustX);
        valueAnim.setInterpolator(new LinearInterpolator());
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Set on each frame, so from the first frame touches and setProgress are refused;
                // each frame moves mTouchX and refreshes, and onDraw in UP mode recomputes
                // mProgress, which stays 23 at x 112 in the example above.
                isUpTouchAnim = true;
                mTouchX = (float) animation.getAnimatedValue();
                touchStateChange();
            }
        });
        //動畫的效果
        animatorSet.setDuration(200).playTogether(valueAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel only clears the flag; no stop is reported.
                isUpTouchAnim = false;
                SkinLog.info(TAG, "onAnimationCancel --- ");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isUpTouchAnim = false;
                SkinLog.info(TAG, "onAnimationEnd --- ");
                // Stop is reported once the thumb settles, with mOutProgress refreshed first so
                // getProgress inside the callback sees the final value.
                if (mOnSeekBarChangeListener != null) {
                    mOutProgress = mProgress + getMin();
                    mOnSeekBarChangeListener.onStopTrackingTouch(CustomSeekBar.this);
                }
            }
        });
        animatorSet.start();

    }


    private void calculateProgressOffset() {
        // Pixels per internal step: a 400 px track over 0..100 gives 4. Before layout the track
        // length is 0, giving 0; when max equals min the float division by zero gives infinity, or
        // NaN when the track length is also 0.
        this.mProgressOffset = ((float) (mTrackEndX - mTrackStartX)) / ((float) (mProgressMax - mProgressMin));
        SkinLog.info(TAG, "calProgressOffset --- mTrackStartX:" + mTrackStartX
                + " mTrackEndX:" + mTrackEndX + " ProgressTrack:" + (mTrackEndX - mTrackStartX)
                + " progress:" + (mProgressMax - mProgressMin) + " ProgressOffset:" + mProgressOffset);
    }

    private float calculateXFromProgress() {
        // Inverse of the read-back in ballMoveState: progress 50 with offset 4 and start 20 gives
        // 220.
        return mProgress * mProgressOffset + mTrackStartX;
    }

    //將外部的最大和最小進度轉換成內部進度
    private void convertProgress() {
        // E.g. external 10..110 with progress 60 gives internal 0..100 and progress 50; mProgress
        // is not clamped here.
        mProgressMax = mOutProgressMax - mOutProgressMin;   //最大進度為外部範圍的長度
        mProgressMin = 0;                                   //最小進度设为0
        mProgress = mOutProgress - mOutProgressMin;         //内部mProgress
    }

    /**
     * 透明的区域不是绘制出来的，只是给自己看看的，实际绘制不出来，用作控制Touch到spinebar的事件监听器区域的
     */
    private void drawTouchArea(Paint mPaint, Canvas canvas) {
        mPaint.setColor(TRANSPARENT_COLOR);
        canvas.drawRect(mPaddingTouchRectF, mPaint);
    }

    public interface OnSeekBarChangeListener {
        /**
         * fromUser is true from touch and false from setProgress and setProgressNew; progress is
         * the external value, including min.
         */
        void onProgressChanged(CustomSeekBar seekBar, int progress, boolean fromUser);

        /**
         * Sent on each press, before any progress report for that gesture.
         */
        void onStartTrackingTouch(CustomSeekBar seekBar);

        /**
         * Sent after release, either at once or when the snap animation ends.
         */
        void onStopTrackingTouch(CustomSeekBar seekBar);
    }

    public void setIsShowTouchCircle(boolean isShowTouchCircle) {
        // Only the pressed and dragging states draw the halo, so this changes the look only during
        // touch.
        this.mIsShowTouchCircle = isShowTouchCircle;
        SkinThemeUtils.refreshViewForLooper(this);
    }
}
