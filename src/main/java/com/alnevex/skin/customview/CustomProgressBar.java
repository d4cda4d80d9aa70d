/*
 * Draws a horizontal rounded track whose filled part grows from the left to the current progress,
 * and lets the user drag it to change an integer progress between a min and a max. onMeasure picks
 * the size, and onLayout derives the track rectangles and mProgressOffset, the number of pixels
 * per progress unit. onDraw paints the frame, then hands off to ballMoveState, which draws the
 * fill. Touch events and setProgress only store an x coordinate and a touch mode, then ask
 * SkinThemeUtils for a refresh. ballMoveState converts mTouchX back to mProgress during drawing,
 * so the value only changes when the view draws. Listeners are called from onTouchEvent and
 * setProgress.
 */
package com.alnevex.skin.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.alnevex.skin.R;
import com.alnevex.skin.utils.SkinThemeUtils;
import com.alnevex.skin.utils.SkinLog;

public class CustomProgressBar extends View {
    private final static String TAG = "CustomProgressBar";

    /**
     * Labels that getMySize logs for each measure mode.
     */
    private static final String MEASURE_UNSPECIFIED = "UNSPECIFIED";
    private static final String MEASURE_EXACTLY = "EXACTLY";
    private static final String MEASURE_AT_MOST = "AT_MOST";

    /**
     * Values of mTouchMode. IDLE is the initial value. DOWN lasts until the finger moves past
     * mTouchSlop, and then the mode becomes DRAGGING. UP is set on release or cancel.
     */
    private final static int TOUCH_MODE_IDLE = 0;
    private final static int TOUCH_MODE_DOWN = 1;
    private final static int TOUCH_MODE_DRAGGING = 2;
    private final static int TOUCH_MODE_UP = 3;
    /**
     * Also stored in mTouchMode, by setProgress, so a later draw derives mProgress from the x that
     * setProgress placed.
     */
    private final static int SET_PROGRESS = 4;

    /**
     * Fill color for the part of the track up to the current progress; the pgr_checked_progress
     * attribute overrides it.
     */
    private int mProgressColor = 0xff447771;
    //未选中颜色
    private int mBackgroundColor = 0xff447771;

    /**
     * Size used for wrap_content. When only one side wraps, onMeasure overwrites the other side's
     * default with the size the parent gives.
     */
    private int mDefaultWidth;
    private int mDefaultHeight;

    /**
     * Pixel x where the track begins and ends. onLayout sets each one a full thumb diameter in
     * from its side.
     */
    private int mTrackStartX;
    private int mTrackEndX;
    /**
     * Starts as a dimension resource, but every onLayout recomputes it from the view height.
     */
    private int mTrackHeight;
    private int mThumbRadius;
    private int mThumbDiameter;
    /**
     * Half of mHaloDiameter. ballMoveState uses it as the edge zone: a thumb x within this
     * distance of either side snaps progress to min or max.
     */
    private int mHaloRadius;
    private int mHaloDiameter;
    /**
     * Distance in pixels a finger must move after ACTION_DOWN before the touch counts as a drag.
     */
    private int mTouchSlop;
    private int mTouchMode;

    private int mProgressMax = 100;
    private int mProgressMin = 0;

    /**
     * Pixels per progress unit, (mTrackEndX - mTrackStartX) / (max - min). It stays 0 until
     * onLayout has set the track ends.
     */
    private float mProgressOffset = 0;
    //纠偏px
    private float mCalProgressX;

    /**
     * Current value. ballMoveState recomputes it from mTouchX and keeps it within [mProgressMin,
     * mProgressMax].
     */
    private int mProgress = 0;
    /**
     * Value last sent to onProgressChanged, so the listener is only called when progress differs
     * from it.
     */
    private int mLastProgress = 0;

    //是否响应滑动
    private boolean mAllowTouch = true;
    /**
     * Filled part. onLayout sets its left, top and bottom; each draw sets its right edge to the
     * thumb x.
     */
    private RectF mProgressRectF;
    /**
     * Track area. onDraw paints it in the border color, and the SRC_OUT pass then clears it.
     */
    private RectF mInnerBackgroundRectF;
    //圆角背景
    private RectF mRectRoundF;

    /**
     * One paint shared by every draw call. Its color is set before each draw, and the xfermode set
     * in onDraw stays on it.
     */
    private Paint mPaint;

    //用它来做 刑如 透明圆角背景
    private PorterDuffXfermode mTransparentMode;
    //需要重新初始化
    private boolean mNeedInit = false;

    /**
     * Corner radius for all three rounded rectangles; pgr_border_radius overrides it.
     */
    float mRectBroaderRadius = 3;
    //圆角边框厚度
    float mBroaderWidth = 1;
    /**
     * Set only when attributes are given; with the one-argument constructor it stays 0.
     */
    private int mColorHasBroader;

    /**
     * True when the height is wrap_content. onLayout then makes the track a fifth of the content
     * height instead of nearly all of it.
     */
    private boolean mWrapHeight = false;

    private OnProgressChangeListener mOnProgressBarChangeListener;
    /**
     * Thumb x, from a touch or computed from progress. ballMoveState reads it to size the fill and
     * derive the progress.
     */
    private float mTouchX;
    /**
     * Only used to measure the slop before a drag begins; while dragging, only x is updated.
     */
    private float mTouchY;

    /**
     * Instances created in code get no attributes, so init stops early and the fields keep their
     * defaults.
     */
    public CustomProgressBar(Context context) {
        super(context);
        init(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Returns the spec size for AT_MOST and EXACTLY, and defaultSize for UNSPECIFIED.
     */
    private int getMySize(int defaultSize, int measureSpec) {
        int mySize = defaultSize;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                SkinLog.info(TAG, MEASURE_UNSPECIFIED);
                break;
            case MeasureSpec.AT_MOST://对应wrap_content
                SkinLog.info(TAG, MEASURE_AT_MOST);
                mySize = size;
                break;
            case MeasureSpec.EXACTLY: // 对应match_parent或者某个固定值
                SkinLog.info(TAG, MEASURE_EXACTLY);
                mySize = size;
        }

        return mySize;
    }

    /**
     * Loads the dimensions and drawing objects first, because they are needed with or without XML
     * attributes. Only the first AttributeSet, if there is one, is read.
     */
    private void init(Context context, AttributeSet... attrs) {
        mDefaultWidth = (int) context.getResources().getDimension(R.dimen.skin_customview_seekbar_default_w);
        mDefaultHeight = (int) context.getResources().getDimension(R.dimen.skin_customview_seekbar_default_h);

        mThumbDiameter = (int) context.getResources().getDimension(R.dimen.skin_customview_seekbar_thumb_default_diameter);
        mHaloDiameter = (int) context.getResources().getDimension(R.dimen.skin_customview_seekbar_thumb_halo_default_diameter);
        mTrackHeight = (int) context.getResources().getDimension(R.dimen.skin_customview_seekbar_track_default_h);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        mInnerBackgroundRectF = new RectF();
        mRectRoundF = new RectF();
        mProgressRectF = new RectF();

        //此类包含被视为UI计算的标准点和距离值的标准。
        ViewConfiguration configuration = ViewConfiguration.get(context);
        //返回此视图配置的距离，以像素为单位，用于确定用户拖动的开始。
        mTouchSlop = configuration.getScaledTouchSlop();
        //标记重新初始化
        mNeedInit = true;

        // SRC_OUT keeps the source only where the destination is empty and clears the destination
        // where the two overlap. onDraw uses this to leave a thin ring where only the outer
        // rectangle reaches.
        mTransparentMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        //一定要加上这个，否则xffmode不起作用
        //不使用GPU，使用软件绘制层
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Without attributes, the XML-driven fields keep their initial values.
        if (attrs.length == 0 || null == attrs[0]) return;
        //设置borderColor
        mColorHasBroader = getResources().getColor(R.color.skin_color_colorAccent);
        AttributeSet attrs1 = attrs[0];
        TypedArray a = context.obtainStyledAttributes(attrs1, R.styleable.skin_customview_progressbar_style_1);

        mProgressColor = a.getColor(R.styleable.skin_customview_progressbar_style_1_pgr_checked_progress, mProgressColor);
        mBackgroundColor = a.getColor(R.styleable.skin_customview_progressbar_style_1_pgr_unchecked_progress, mBackgroundColor);

        // Read as given; nothing here checks that min is below max or that progress lies between
        // them.
        mProgressMax = a.getInteger(R.styleable.skin_customview_progressbar_style_1_pgr_max, 100);
        mProgressMin = a.getInteger(R.styleable.skin_customview_progressbar_style_1_pgr_min, 0);
        mProgress = a.getInteger(R.styleable.skin_customview_progressbar_style_1_pgr_progress, 0);
        mRectBroaderRadius = a.getDimension(R.styleable.skin_customview_progressbar_style_1_pgr_border_radius, mRectBroaderRadius);

        mAllowTouch = a.getBoolean(R.styleable.skin_customview_progressbar_style_1_pgr_allow_touch, true);

        SkinLog.info("mProgressMax:" + mProgressMax + " mProgressMin:" + mProgressMin + " mProgress:" + mProgress + " mAllowTouch:" + mAllowTouch + " mRectBroaderRadius:" + mRectBroaderRadius);
        // Releases the TypedArray, which must not be read after this.
        a.recycle();
    }

    /**
     * super.onMeasure first sets a size from the specs. The branches below replace it only when a
     * side is wrap_content, using the default size for the wrapped side; when neither side wraps,
     * the super result stands. The values chosen are stored back into mDefaultWidth or
     * mDefaultHeight, so they carry into later passes. getLayoutParams() must be non-null here.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int inW = MeasureSpec.getMode(widthMeasureSpec);
        int wWidth = MeasureSpec.getSize(widthMeasureSpec);
        int inH = MeasureSpec.getMode(heightMeasureSpec);
        int wHeight = MeasureSpec.getSize(heightMeasureSpec);
        mWrapHeight = false;
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                setMeasuredDimension(mDefaultWidth, mDefaultHeight);
                mWrapHeight = true;
            } else {
                // The parent fixes the height: its spec size replaces the default height, and the
                // width stays at the default.
                mDefaultHeight = wHeight;
                setMeasuredDimension(mDefaultWidth, mDefaultHeight);
            }
        } else {
            // The width is fixed and the height wraps: the spec width becomes the default width,
            // and the height stays at the default.
            if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mWrapHeight = true;
                mDefaultWidth = wWidth;
                setMeasuredDimension(mDefaultWidth, mDefaultHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The radii must be set before the geometry below and before the first draw, which reads
        // mHaloRadius.
        resizeValues();

        int rgb;
        // Example: with height 50 and no padding, wrap gives 50 / 5 + 1 = 11 and a track top of
        // (50 - 11) / 2 = 19. Otherwise the track is 48 with a top of 1.
        if (mWrapHeight) mTrackHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 5 + 1;
        else mTrackHeight = getHeight() - getPaddingTop() - getPaddingBottom() - 2;

        // Top of the track, which centers it in the full view height.
        rgb = (getHeight() - mTrackHeight) / 2;

        // Example: width 300 and a thumb diameter of 20 give a track from 20 to 280.
        mTrackStartX = mThumbDiameter;
        mTrackEndX = getWidth() - mTrackStartX;

        //左上右下
        mRectRoundF.set(mTrackStartX - mBroaderWidth, rgb - mBroaderWidth, mTrackEndX + mBroaderWidth, rgb + mTrackHeight + mBroaderWidth);
        // The outer rectangle is one mBroaderWidth larger than this inner one on every side; the
        // gap between them becomes the visible border.
        mInnerBackgroundRectF.set(mTrackStartX, rgb, mTrackEndX, rgb + mTrackHeight);
        // The right edge is a placeholder; ballMoveState sets it before each fill draw.
        mProgressRectF.set(mTrackStartX, rgb, 0, rgb + mTrackHeight);

        SkinLog.info(TAG, "onLayout --- all w:" + getWidth() + " all h:" + getHeight() + " mTrackHeight:" + mTrackHeight + " trackHeightOffset:" + rgb + " mThumbRadius:" + mThumbRadius);

        // Must follow the track ends above, because the offset is derived from them.
        calculateProgressOffset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or non-touchable view falls back to View's handling and leaves progress
        // alone.
        if (!isEnabled() || !mAllowTouch) {
            return super.onTouchEvent(event);
        }

        float x, y;
        switch (event.getAction()) {
            // A tap sets mTouchX at once, so the next draw in DOWN mode moves the fill and the
            // progress to the touch point.
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                //获取当前点击的 progress
                mTouchMode = TOUCH_MODE_DOWN;
                mTouchX = x;
                mTouchY = y;
                touchStateChange();

                if (mOnProgressBarChangeListener != null) {
                    mOnProgressBarChangeListener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                switch (mTouchMode) {
                    case TOUCH_MODE_IDLE:
                        break;
                    case TOUCH_MODE_DOWN:
                        x = event.getX();
                        y = event.getY();
                        // Until the finger moves more than mTouchSlop on either axis, moves are
                        // ignored and mTouchX keeps the down point.
                        if (Math.abs(x - mTouchX) > mTouchSlop ||
                                Math.abs(y - mTouchY) > mTouchSlop) {
                            mTouchMode = TOUCH_MODE_DRAGGING;
                            //请求父View不要拦截后续的触摸事件
                            getParent().requestDisallowInterceptTouchEvent(true);
                            mTouchX = x;
                            mTouchY = y;
                            touchStateChange();
                            break;
                        }
                        break;
                    case TOUCH_MODE_DRAGGING:
                        // Only x matters while dragging, so the finger's y can leave the view
                        // without ending the drag.
                        mTouchX = event.getX();

                        touchStateChange();

                        if (mOnProgressBarChangeListener != null) {
                            // mProgress is only updated in ballMoveState, so this compares the
                            // value from the latest completed draw, not from this event's x.
                            if (mLastProgress != mProgress) {
                                mLastProgress = mProgress;
                                mOnProgressBarChangeListener.onProgressChanged(this, mProgress, true);
                            }
                        }
                        break;
                    case TOUCH_MODE_UP:
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like a release and ends tracking.
            case MotionEvent.ACTION_CANCEL:
                // In UP mode ballMoveState only redraws the fill and does not recompute mProgress.
                // The value reported below is therefore the one from the last draw before the
                // release.
                mTouchMode = TOUCH_MODE_UP;
                mTouchX = event.getX();
                touchStateChange();

                if (mOnProgressBarChangeListener != null) {
                    if (mLastProgress != mProgress) {
                        mLastProgress = mProgress;
                        mOnProgressBarChangeListener.onProgressChanged(this, mProgress, true);
                    }
                    mOnProgressBarChangeListener.onStopTrackingTouch(this);
                }
        }
        // Every event is consumed, including those with no branch, so the later MOVE and UP events
        // keep coming to this view.
        return true;
    }

    //一个View的绘制流程包括：measure()（测量），layout()（布局），draw()(绘制)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        //draw有边框背景框
        mPaint.setColor(mColorHasBroader);
        // Fills the track area first. This becomes the destination that the next draw clears.
        canvas.drawRoundRect(mInnerBackgroundRectF, mRectBroaderRadius, mRectBroaderRadius, mPaint);
        //draw透明背景
        mPaint.setXfermode(mTransparentMode);
        // With SRC_OUT, the larger gray rectangle shows only outside the track area and clears the
        // track area itself. This leaves a gray ring mBroaderWidth wide.
        mPaint.setColor(0xffcccccc);
        canvas.drawRoundRect(mRectRoundF, mRectBroaderRadius, mRectBroaderRadius, mPaint);
        // restore only resets the canvas. mPaint keeps SRC_OUT, so the fill drawn next in
        // ballMoveState also uses it and lands on the cleared track area.
        canvas.restore();

        // Called after the frame, so the fill is drawn on top of it.
        ballMoveState(canvas);
    }


    private void resizeValues() {
        mHaloRadius = mHaloDiameter / 2;
        mThumbRadius = mThumbDiameter / 2;
    }

    /**
     * Draws the fill and, in every mode except IDLE and UP, also sets mProgress from mTouchX. The
     * edge zones are measured with mHaloRadius, while the mapping starts at mTrackStartX. Example
     * with start 20, offset 2.6 and min 0: x = 150 gives round(130 / 2.6) = 50, and x = 10 gives
     * round(-3.85) = -4, which is clamped to 0.
     */
    private void ballMoveState(Canvas canvas) {
        int x = mHaloRadius;

        //以下逻辑 用来指定 滑块的draw x坐标位置 的
        if (mNeedInit) {
            // First draw after init: the thumb is placed from the stored progress. Min and max are
            // pinned to the edge positions, so they fall into the snap branches below.
            if (mProgress == mProgressMax) {
                //控件总宽度-偏移圆心距离
                mTouchX = getWidth() - x;
            } else if (mProgress == mProgressMin) {
                mTouchX = x;
            } else {
                //根据当前进度，计算坐标X值
                mTouchX = calculateXFromProgress();
            }
            // Cleared so that later draws follow mTouchMode instead of the stored progress.
            mNeedInit = false;

            SkinLog.info("ballMoveState init progress. mTouchX:" + mTouchX + " mProgress:" + mProgress);
            // Converting the x back rounds, so a value placed by calculateXFromProgress comes back
            // unchanged. For example, 33 maps to 20 + 33 * 2.6 = 105.8 and back to round(85.8 /
            // 2.6) = 33.
            if (mTouchX > x && mTouchX < getWidth() - x) {
                mProgressRectF.right = mTouchX;
                mPaint.setColor(mProgressColor);
                //原本需要左上、右下，4个参数，这里只了指定了 右下的X，所以要特殊处理一下
                canvas.drawRoundRect(mProgressRectF, mRectBroaderRadius, mRectBroaderRadius, mPaint);

                mCalProgressX = mTouchX - mTrackStartX;
                calculateProgressVal(Math.round(mCalProgressX / mProgressOffset));
            } else if (mTouchX <= x) {
                // In the left edge zone nothing is drawn, and progress snaps to min.
                mProgress = mProgressMin;
            } else if (mTouchX >= getWidth() - x) {
                // In the right edge zone the fill runs to the track end, and progress snaps to
                // max.
                mProgressRectF.right = mTrackEndX;
                mPaint.setColor(mProgressColor);
                //原本需要左上、右下，4个参数，这里只了指定了 右下的X，所以要特殊处理一下
                canvas.drawRoundRect(mProgressRectF, mRectBroaderRadius, mRectBroaderRadius, mPaint);
                mProgress = mProgressMax;
            }
            // Skips the touch-mode switch for this draw.
            return;
        }

        switch (mTouchMode) {
            case TOUCH_MODE_DOWN://手指按在屏幕上
            case TOUCH_MODE_DRAGGING://移动
                // The same three zones as the init branch, now applied to the finger position.
                if (mTouchX > x && mTouchX < getWidth() - x) {
                    mProgressRectF.right = mTouchX;
                    mPaint.setColor(mProgressColor);
                    //需要左上、右下，4个参数
                    canvas.drawRoundRect(mProgressRectF, mRectBroaderRadius, mRectBroaderRadius, mPaint);

                    mCalProgressX = mTouchX - mTrackStartX;
                    calculateProgressVal(Math.round(mCalProgressX / mProgressOffset));
                } else if (mTouchX <= x) {
                    mProgress = mProgressMin;
                } else if (mTouchX >= getWidth() - x) {
                    mProgressRectF.right = mTrackEndX;
                    mPaint.setColor(mProgressColor);
                    //需要左上、右下，4个参数
                    canvas.drawRoundRect(mProgressRectF, mRectBroaderRadius, mRectBroaderRadius, mPaint);
                    mProgress = mProgressMax;
                }
                break;
            case TOUCH_MODE_IDLE://无操作
            case TOUCH_MODE_UP://手指离开屏幕
                // These modes only draw the fill, and mProgress keeps the value from the last draw
                // in another mode. In the left edge zone nothing is drawn.
                if (mTouchX > x && mTouchX < getWidth() - x) {
                    //原本需要左上、右下，4个参数，这里只了指定了 右下的X，所以要特殊处理一下
                    //drawRoundRect里是没有x y的，rectF就是圆角框
                    mProgressRectF.right = mTouchX;
                    mPaint.setColor(mProgressColor);
                    //原本需要左上、右下，4个参数，这里只了指定了 右下的X，所以要特殊处理一下
                    canvas.drawRoundRect(mProgressRectF, mRectBroaderRadius, mRectBroaderRadius, mPaint);
                } else if (mTouchX > x && mTouchX >= getWidth() - x) {
                    mProgressRectF.right = mTrackEndX;
                    mPaint.setColor(mProgressColor);
                    //原本需要左上、右下，4个参数，这里只了指定了 右下的X，所以要特殊处理一下
                    canvas.drawRoundRect(mProgressRectF, mRectBroaderRadius, mRectBroaderRadius, mPaint);
                }
                break;
            case SET_PROGRESS:
                // Same as the touch modes: the x placed by setProgress is converted back, so
                // mProgress is derived again on draw.
                if (mTouchX > x && mTouchX < getWidth() - x) {
                    mProgressRectF.right = mTouchX;
                    mPaint.setColor(mProgressColor);
                    //原本需要左上、右下，4个参数，这里只了指定了 右下的X，所以要特殊处理一下
                    canvas.drawRoundRect(mProgressRectF, mRectBroaderRadius, mRectBroaderRadius, mPaint);

                    mCalProgressX = mTouchX - mTrackStartX;
                    calculateProgressVal(Math.round(mCalProgressX / mProgressOffset));
                } else if (mTouchX <= x) {
                    mProgress = mProgressMin;
                } else if (mTouchX >= getWidth() - x) {
                    mProgressRectF.right = mTrackEndX;
                    mPaint.setColor(mProgressColor);
                    //原本需要左上、右下，4个参数，这里只了指定了 右下的X，所以要特殊处理一下
                    canvas.drawRoundRect(mProgressRectF, mRectBroaderRadius, mRectBroaderRadius, mPaint);
                    mProgress = mProgressMax;
                }
                break;
        }
    }

    /**
     * 触摸状态改变
     */
    private void touchStateChange() {
        // Every touch update goes through this one call to SkinThemeUtils. mProgress itself is
        // only recomputed when ballMoveState next runs.
        SkinThemeUtils.refreshViewForLooper(this);
    }


    /*
     * 设置进度条选中的颜色
     * */
    public void setProgressColor(int checkBgColor) {
        // The color is read at the next fill draw in ballMoveState.
        mProgressColor = checkBgColor;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    /*
     * 设置进度条未选中的颜色
     * */
    public void setProgressBgColor(int progressBgColor) {
        mBackgroundColor = progressBgColor;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    /*
     * 设置滑动监听
     * */
    public void setOnSeekBarChangeListener(OnProgressChangeListener onProgressChangeListener) {
        // One listener at a time. Passing null stops all callbacks, because each call site checks
        // for null.
        this.mOnProgressBarChangeListener = onProgressChangeListener;
    }

    public void setMin(int progressMin) {
        // Only the offset is recomputed; mTouchX and mProgress stay as they are until the next
        // touch or setProgress. Max must differ from min, otherwise the offset division yields
        // infinity or NaN.
        if (mProgressMin == progressMin) return;
        mProgressMin = progressMin;
        calculateProgressOffset();
    }

    public void setMax(int progressMax) {
        // Same rules as setMin: only the offset changes, and max must differ from min.
        if (mProgressMax == progressMax) return;
        mProgressMax = progressMax;
        calculateProgressOffset();
    }


    public void setProgress(int progress) {
        // Out-of-range values are dropped with no callback.
        if (progress < mProgressMin || progress > mProgressMax) return;
        mTouchMode = SET_PROGRESS;

        mProgress = progress;
        // mProgressOffset is 0 before the first onLayout, because both track ends are still 0.
        // mProgress and SET_PROGRESS are kept, so the first draw uses them through mNeedInit. The
        // thumb x is not computed while the offset is not positive.
        if (mProgressOffset <= 0) {
            SkinLog.info("setProgress --- DON'T Init Complete. ret! progress:" + progress + " mProgress:" + mProgress);
            return;
        }
        // The ends use the same edge positions as the init branch of ballMoveState, so they land
        // in its snap zones.
        if (progress == mProgressMax) {
            mTouchX = getWidth() - mHaloRadius;
        } else if (progress == mProgressMin) {
            mTouchX = mHaloRadius;
        } else {
            mTouchX = calculateXFromProgress();
        }
        touchStateChange();

        // fromUser is false for calls made in code. mLastProgress is shared with touch handling,
        // so setting the value the user last reached sends no callback.
        if (mOnProgressBarChangeListener != null) {
            if (mLastProgress != mProgress) {
                mLastProgress = mProgress;
                mOnProgressBarChangeListener.onProgressChanged(this, mProgress, false);
            }
        }
    }

    public int getProgress() {
        return mProgress;
    }

    /*
     * 根据 值 枚举出相对应坐标的 进度值
     * */
    private void calculateProgressVal(int vals) {
        // vals is a count of steps from the track start. Adding min turns it into a value, which
        // is then clamped. Example: min 10, max 20 and vals -2 give 8, which is clamped to 10.
        int progress = vals + mProgressMin;
        mProgress = Math.min(Math.max(progress, mProgressMin), mProgressMax);
    }


    //只需要计算一次 每个单位对应的 差值进度计算精度，后面就是x坐标 计算
    private void calculateProgressOffset() {
        //进度条 宽 = 总宽 - 两端的 二个小圆的宽度
        float ProgressRatio = mTrackEndX - mTrackStartX;
        float progress = (mProgressMax - mProgressMin);
        // Example: a 260 px track over a range of 100 gives 2.6 px per unit. Before onLayout both
        // ends are 0, so the result is 0.
        mProgressOffset = ProgressRatio / progress;

        SkinLog.info(TAG, "calProgressOffset --- mTrackStartX:" + mTrackStartX + " mTrackEndX:" + mTrackEndX +
                " ProgressTrack:" + (mTrackEndX - mTrackStartX) + " progress:" + (mProgressMax - mProgressMin) +
                " ProgressOffset:" + mProgressOffset);
    }

    //仅仅算出来，当前屏幕 滑块的 x
    private float calculateXFromProgress() {
        // The inverse of the mapping in ballMoveState, without rounding. With min 0 and offset
        // 2.6, progress 50 gives 20 + 130 = 150.
        return mTrackStartX + (mProgress - mProgressMin) * mProgressOffset;
    }

    /*
     * 滑动进度变化监听
     * */
    public interface OnProgressChangeListener {

        //当滑动进度变化时，回调该方法
        void onProgressChanged(CustomProgressBar progressBar, int progress, boolean fromUser);

        //当手指触地时，回调该方法
        void onStartTrackingTouch(CustomProgressBar progressBar);

        //当手指离开时，回调该方法
        void onStopTrackingTouch(CustomProgressBar progressBar);
    }

}
