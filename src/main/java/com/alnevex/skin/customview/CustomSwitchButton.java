/*
 * Draws an on/off switch as a rounded track with a circular thumb, and changes it by tap, drag or
 * fling. Touch events move mTouchMode through idle, down and dragging. onDraw picks colours from
 * mChecked and isEnabled, and ballMoveState places the thumb at the touch X, the animated X or the
 * resting side. setChecked either animates mThumbAnimCurrentX across or jumps it to an edge.
 * touchStateChange then compares that X with half the width to settle mChecked, and it notifies
 * listeners only for changes made by touch.
 */
package com.alnevex.skin.customview;

import android.animation.Animator;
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
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.alnevex.skin.R;
import com.alnevex.skin.utils.SkinLog;
import com.alnevex.skin.utils.SkinThemeUtils;
import com.alnevex.skin.utils.UserTouchAnimatorListener;

public class CustomSwitchButton extends View  {

    private static final String TAG = "CustomSwitchButton";

    private static final int THUMB_ANIMATION_DURATION = 250;
    private static final int THUMB_ANIMATION_INTERVAL = 30;

    /**
     * touch mode
     * {@link #onTouchEvent(MotionEvent)}
     */
    private static final int TOUCH_MODE_IDLE = 0;
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_DRAGGING = 2;
    private static final int TOUCH_MODE_UP = 3;

    /**
     * DEBUG measure
     */
    private static final String MEASURE_EXACTLY = "EXACTLY";
    private static final String MEASURE_UNSPECIFIED = "UNSPECIFIED";
    private static final String MEASURE_AT_MOST = "AT_MOST";

    /**
     * Sizes used for any dimension laid out as wrap_content in onMeasure, read from dimension
     * resources in init.
     */
    private int mDefaultWidth = 0;
    private int mDefaultHeight = 0;
    private Paint mPaint;
    /**
     * Thumb diameter in pixels. mBallStartX and mBallRadius are half of it, so the thumb centre
     * can range from mBallStartX to getWidth() - mBallStartX.
     */
    private int mBallWidth = 0;
    private float mBallStartX;
    /**
     * Vertical centre of the thumb, half the ball height resource; it does not follow the view
     * height.
     */
    private float mBallStartY;
    private float mBallRadius;

    /**
     * Corner radius of the track in pixels, applied to both axes of drawRoundRect.
     */
    private static float TRACK_RADIUS = 30f;

    private RectF mRectRound;
    /**
     * Reset by onDraw from mChecked on every pass; true puts a resting thumb at the left.
     */
    private boolean mBallIsLeft;

    /**
     * Holds one of the TOUCH_MODE_* values: DOWN on press, DRAGGING once movement passes
     * mTouchSlop, and IDLE again on up or cancel.
     */
    private int mTouchMode;
    /**
     * Press position, and during a drag the latest X; ballMoveState draws the dragged thumb at
     * this X.
     */
    private float mTouchX;
    private float mTouchY;

    /**
     * Receives every event onTouchEvent handles, so stopDrag can compute the horizontal fling
     * speed; it is obtained once per view and cleared after a tap.
     */
    private VelocityTracker mVelocityTracker = VelocityTracker.obtain();
    /**
     * Distance in pixels a press must move before it becomes a drag, and the horizontal speed
     * above which a release counts as a fling; both are scaled for the display.
     */
    private int mTouchSlop;
    private int mMinFlingVelocity;

    private Context mContext;

    /**
     * 0--_uncheck
     * 1--_checked
     * 2--_disabled
     */
    private int mThumbCheckColor;
    private int mThumbUncheckColor;
    private int mThumbDisabledColor;
    private int mTrackCheckColor;
    private int mTrackUncheckColor;
    private int mTrackDisabledColor;
    /**
     * Colours chosen by the last onDraw; the disabled pair replaces the checked or unchecked pair
     * whenever the view is disabled.
     */
    private int mCurrentTrackColor;
    private int mCurrentThumbColor;
    private OnCheckedChangeListener mCheckedListener;
    private View.OnClickListener mOnClickListener;
    private boolean mChecked;
    /**
     * Set on the first animation frame and cleared on end or cancel. While it is set, onTouchEvent
     * ignores touches and ballMoveState draws from mThumbAnimCurrentX.
     */
    private boolean mAnimateThumb;
    /**
     * Thumb centre X shared by drawing, animation and touchStateChange, where a value at or past
     * half the width reads as checked.
     */
    private float mThumbAnimCurrentX;
    private float mThumbAnimOffset;
    /**
     * Current thumb animation; replaced on each animated setChecked and cancelled on detach.
     */
    private AnimatorSet mAnimatorSet;

    public CustomSwitchButton(Context context) {
        super(context);
        init(context);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every constructor reads the sizes and touch thresholds. Only when an AttributeSet is given
     * does it read checked, enabled and the six colours; the varargs lets the one-argument
     * constructor pass none.
     */
    private void init(Context context, AttributeSet... attrs) {
        mContext = context;

        mDefaultWidth = (int) context.getResources().getDimension(R.dimen.skin_customview_switchbutton_default_w);
        mDefaultHeight = (int) context.getResources().getDimension(R.dimen.skin_customview_switchbutton_default_h);
        mBallWidth = (int) context.getResources().getDimension(R.dimen.skin_customview_switchbutton_ball_w);
        int ballHeight = (int) context.getResources().getDimension(R.dimen.skin_customview_switchbutton_ball_h);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mRectRound = new RectF();

        // With a ball width of 40 px, mBallStartX and mBallRadius are both 20, so a resting left
        // thumb touches the left edge of the view.
        mBallStartX = mBallWidth / 2.0f;
        mBallStartY = ballHeight / 2.0f;
        mBallRadius = mBallWidth / 2.0f;

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();

        // created from code without attributes
        if (attrs.length == 0 || attrs[0] == null) {
            // Without attributes, the six colours stay 0, which is fully transparent, until the
            // setters are called, and mChecked stays false.
            return;
        }

        AttributeSet attr = attrs[0];
        TypedArray a = mContext.obtainStyledAttributes(attr, R.styleable.skin_customview_switchbutton_style_1);
        mChecked = a.getBoolean(R.styleable.skin_customview_switchbutton_style_1_sw_checked, false);
        boolean enabled = a.getBoolean(R.styleable.skin_customview_switchbutton_style_1_sw_enabled, true);

        mThumbCheckColor = a.getColor(R.styleable.skin_customview_switchbutton_style_1_sw_checked_thumb, Color.RED);
        mThumbUncheckColor = a.getColor(R.styleable.skin_customview_switchbutton_style_1_sw_unchecked_thumb, Color.TRANSPARENT);
        mThumbDisabledColor = a.getColor(R.styleable.skin_customview_switchbutton_style_1_sw_disabled_thumb, Color.WHITE);
        mTrackCheckColor = a.getColor(R.styleable.skin_customview_switchbutton_style_1_sw_checked_track, Color.RED);
        mTrackUncheckColor = a.getColor(R.styleable.skin_customview_switchbutton_style_1_sw_unchecked_track, Color.TRANSPARENT);
        mTrackDisabledColor = a.getColor(R.styleable.skin_customview_switchbutton_style_1_sw_disabled_track, Color.WHITE);
        a.recycle();


        // A disabled switch returns right after this, so mChecked keeps the attribute value
        // without passing through setChecked.
        setEnabled(enabled);

        if (!enabled) {
            return;
        }

        // During construction the view is not attached and mUserTouch is false, so this takes the
        // immediate branch and touchStateChange only refreshes, without calling listeners.
        setChecked(mChecked, true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled == isEnabled()) {
            SkinLog.debug("enabled is same!");
            return;
        }

        touchStateChange(mUserTouch);
    }

    /**
     * Uses the default size for each dimension whose layout param is wrap_content and the parent's
     * spec size for the other. When neither is wrap_content, the result of super.onMeasure stands.
     * For example, wrap_content width with a 96 px height gives mDefaultWidth by 96. Layout params
     * must be present.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(mDefaultWidth, mDefaultHeight);

        }else if(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(mDefaultWidth, heightSize);

        }else if(getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(widthSize, mDefaultHeight);

        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The track fills the whole view; the bounds are reset on every layout, so a resize
        // changes the track but not the thumb size.
        mRectRound.set(0f, 0f, (float) getWidth(), (float) getHeight());
        mThumbAnimOffset = (getWidth() - mBallStartX) / 8;

        SkinLog.info(TAG, "onLayout "
                + "--- RectF roundRect --- w:" + getWidth()
                + " h:" + getHeight()
                + " mBallWidth:" + mBallWidth
                + " offset:" + mThumbAnimOffset
                + " isLaidOut:" + isLaidOut());
    }

    /**
     * Chooses the colours and the resting side from mChecked, lets disabled override the colours,
     * draws the track, then leaves the thumb colour on mPaint for ballMoveState.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mChecked) {
            mCurrentTrackColor = mTrackCheckColor;
            mCurrentThumbColor = mThumbCheckColor;
            mBallIsLeft = false;
        } else {
            mCurrentTrackColor = mTrackUncheckColor;
            mCurrentThumbColor = mThumbUncheckColor;
            mBallIsLeft = true;
        }
        if (!isEnabled()) {
            mCurrentTrackColor = mTrackDisabledColor;
            mCurrentThumbColor = mThumbDisabledColor;
        }

        mPaint.setColor(mCurrentTrackColor);
        canvas.drawRoundRect(mRectRound, TRACK_RADIUS, TRACK_RADIUS, mPaint);
        mPaint.setColor(mCurrentThumbColor);

        ballMoveState(canvas);
    }

    /**
     * Chooses the thumb X by priority: the animated X while animating, the resting edge when not
     * dragging, and otherwise the touch X pinned between the two edge centres. The non-animated
     * branches also record an X in mThumbAnimCurrentX, which the touch-state logic later reads.
     */
    private void ballMoveState(Canvas canvas) {
        /**
         * mAnimateThumb is true, animation is ongoing.
         */
        if (mAnimateThumb) {
            thumbAnimMove(canvas);
            return;
        }

        if (mTouchMode != TOUCH_MODE_DRAGGING) {
            //please notice that BallStartY is same with CurrentY
            if (mBallIsLeft) {
                //checked should be false, ball state should be on Left
                canvas.drawCircle(mBallStartX, mBallStartY, mBallRadius, mPaint);
                mThumbAnimCurrentX = mBallStartX;

            } else {
                canvas.drawCircle(getWidth() - mBallStartX, mBallStartY, mBallRadius, mPaint);
                mThumbAnimCurrentX = getWidth() - mBallStartX;
            }
            return;
        }

        //touchmode is dragging state. draw the ball now.
        if (mTouchX > mBallStartX && mTouchX < (getWidth() - mBallStartX)) {
            canvas.drawCircle(mTouchX, mBallStartY, mBallRadius, mPaint);
            /**
             * thumb CurrentX is not fixed, the same with touch position.
             */
            mThumbAnimCurrentX = mTouchX;

        } else if (mTouchX <= mBallStartX) {
            //dragging touch on the left.
            canvas.drawCircle(mBallStartX, mBallStartY, mBallRadius, mPaint);
            /**
             * thumb is on the left side, CurrentX is fixed.
             */
            mThumbAnimCurrentX = mBallStartX;

        } else if (mTouchX >= (getWidth() - mBallStartX)){
            //dragging touch on the right
            canvas.drawCircle(getWidth() - mBallStartX, mBallStartY, mBallRadius, mPaint);
            mThumbAnimCurrentX = mTouchX;
        } else {
            //should not be here
            canvas.drawCircle(mBallStartX, mBallStartY, mBallRadius, mPaint);
            mThumbAnimCurrentX = mBallStartX;
        }
    }

    /**
     * Set on ACTION_DOWN and cleared when the gesture ends. setChecked animates only while it is
     * set, and touchStateChange notifies listeners only when given it as true.
     */
    private boolean mUserTouch;

    /**
     * While disabled or animating, touches fall back to plain View handling. A press released
     * within mTouchSlop counts as a tap and toggles the state. Moving past the slop switches to
     * dragging, where each move updates mTouchX and redraws, and the release is handed to
     * stopDrag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mAnimateThumb) {
            return super.onTouchEvent(ev);
        }

        mVelocityTracker.addMovement(ev);

        final int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();

                mTouchMode = TOUCH_MODE_DOWN;
                mTouchX = x;
                mTouchY = y;
                mUserTouch = true;

                // Still in DOWN mode here, so touchStateChange only refreshes. The click sound
                // plays on every press, including one that becomes a drag.
                touchStateChange(true);
                playSoundEffect(SoundEffectConstants.CLICK);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                switch (mTouchMode) {
                    case TOUCH_MODE_IDLE: {
                        break;
                    }
                    case TOUCH_MODE_DOWN: {
                        final float x = ev.getX();
                        final float y = ev.getY();

                        // With a slop of 8 px, a move from x 50 to 57 stays a press, and a move to
                        // 59 starts a drag.
                        final boolean xMoved = Math.abs(x - mTouchX) > mTouchSlop;
                        final boolean yMoved = Math.abs(y - mTouchY) > mTouchSlop;
                        if (xMoved || yMoved) {
                            mTouchMode = TOUCH_MODE_DRAGGING;
                            // The parent (ex. ScrollView) should not intercept touch events when thumb is dragged.
                            getParent().requestDisallowInterceptTouchEvent(true);
                            mTouchX = x;
                            mTouchY = y;
                            touchStateChange(mUserTouch);
                            return true;
                        }
                        break;
                    }
                    case TOUCH_MODE_DRAGGING: {
                        mTouchX = ev.getX();
                        touchStateChange(mUserTouch);
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mTouchMode == TOUCH_MODE_DRAGGING) {
                    stopDrag(ev);
                    // Allow a parent's touch slop determination to take over.
                    super.onTouchEvent(ev);
                    // Cleared only after stopDrag, whose setChecked needs it still set in order to
                    // animate.
                    mUserTouch = false;
                    return true;
                }
                // Treat tap as a click.
                mTouchMode = TOUCH_MODE_IDLE;
                mVelocityTracker.clear();
                if (action == MotionEvent.ACTION_UP) {
                    setChecked(!mChecked, true);
                }
                // The animation listener was built with the touch flag and its end callback passes
                // getUserTouch(), so clearing mUserTouch here does not drop the notification.
                mUserTouch = false;
                break;
            }
        }

        return true;
    }

    /**
     * Keeps the listener instead of registering it with View, so it is called only from
     * touchStateChange after a touch settles the state, not by View's own click handling.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling runs onAnimationCancel, which clears mAnimateThumb so later touches are
        // accepted.
        if (mAnimateThumb || mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }

    /**
     * Animates mThumbAnimCurrentX linearly for 200 ms from the opposite resting position
     * (mBallStartX or the full width), not from where a drag left the thumb. For width 100 and
     * mBallStartX 20, turning on runs 20 to 100, and thumbAnimMove holds the drawn thumb at 80 for
     * the last stretch. The end callback calls touchStateChange to commit mChecked and notify
     * listeners.
     */
    private void animateThumbToCheckedState(boolean newCheckedState, boolean userTouch) {

        mAnimatorSet = new AnimatorSet();
        ValueAnimator valueAnim;
        if (newCheckedState) {
            mThumbAnimCurrentX = mBallStartX;
            valueAnim = ValueAnimator.ofFloat(mThumbAnimCurrentX, getWidth());

            SkinLog.info(TAG, "start valueAnim right"
                    + " from:" + mThumbAnimCurrentX
                    + " to:" + getWidth());

        } else {
            mThumbAnimCurrentX = getWidth();
            valueAnim = ValueAnimator.ofFloat(mThumbAnimCurrentX, mBallStartX);

            SkinLog.info(TAG, "start valueAnim left"
                    + " from:" + mThumbAnimCurrentX
                    + " to:" + mBallStartX);
        }

        valueAnim.setInterpolator(new LinearInterpolator());
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimateThumb = true;
                mThumbAnimCurrentX = (float) animation.getAnimatedValue();
                SkinThemeUtils.refreshViewForLooper(CustomSwitchButton.this);
            }
        });

        mAnimatorSet.setDuration(200)
                .playTogether(valueAnim);

        mAnimatorSet.addListener(new UserTouchAnimatorListener(userTouch) {
            @Override
            public void onAnimationCancel(Animator animation) {
                mAnimateThumb = false;
                SkinLog.info(TAG, "onAnimationCancel --- ");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimateThumb = false;

                SkinLog.info(TAG, "onAnimationEnd --- ");

                touchStateChange(getUserTouch());
            }
        });

        mAnimatorSet.start();
    }

    /**
     * Only when idle, attached and with non-zero width does it derive mChecked from the thumb X.
     * With width 100, an X of 50 or more is checked and 49 is not. Listeners run when userTouch is
     * true, even if the state did not change. The view is refreshed in every case.
     */
    private void touchStateChange(boolean userTouch) {
        SkinLog.info("touchStateChange ---"
                + " mTouchMode:" + mTouchMode
                + " isLaidOut:" + isLaidOut()
                + " isAttachedToWindow:" + isAttachedToWindow()
                + " userTouch:" + userTouch
                + " ThumbX:" + mThumbAnimCurrentX
                + " mCheckedListener:" + mCheckedListener
                );
        if (mTouchMode == TOUCH_MODE_IDLE && isAttachedToWindow() && getWidth() != 0) {
            if (mThumbAnimCurrentX >= getWidth() / 2.0f) {
                mChecked = true;
            } else {
                mChecked = false;
            }

            if (userTouch && mCheckedListener != null) {
                mCheckedListener.onCheckedChanged(CustomSwitchButton.this, mChecked);
            }

            if (userTouch && mOnClickListener != null) {
                mOnClickListener.onClick(this);
            }
        }
        SkinThemeUtils.refreshViewForLooper(CustomSwitchButton.this);
    }

    /**
     * Settles a drag. On ACTION_UP, a horizontal speed above mMinFlingVelocity picks the side by
     * direction; otherwise the release X is compared with half the width. ACTION_CANCEL keeps the
     * old state. The unit of 1000 gives pixels per second. For example, with a minimum of 50 px/s,
     * a speed of -300 gives unchecked even after a release right of centre.
     */
    private void stopDrag(MotionEvent ev) {
        mTouchMode = TOUCH_MODE_IDLE;

        // Commit the change if the event is up and not canceled and the switch is enabled.
        final boolean commitChange =
                ev.getAction() == MotionEvent.ACTION_UP && isEnabled();

        boolean newState;
        final boolean oldState = mChecked;

        if (commitChange) {
            mVelocityTracker.computeCurrentVelocity(1000);
            float xvel = mVelocityTracker.getXVelocity();
            if (Math.abs(xvel) > mMinFlingVelocity) {
                newState = xvel > 0 ? true : false;
            } else {
                if (mTouchX >= getWidth() / 2.0f) {
                    newState = true;
                } else {
                    newState = false;
                }
            }
        } else {
            newState = oldState;
        }

        if (newState != oldState) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        // mUserTouch is still set here, so this animates, and the commit and notification wait for
        // the animation to end.
        setChecked(newState, true);
        cancelSuperTouch(ev);
    }

    /**
     * Sends View a copy of the event turned into ACTION_CANCEL, so its pressed and click handling
     * ends without a click. The copy is recycled after use.
     */
    private void cancelSuperTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * Public entry: does nothing when the state already matches. Otherwise it takes the
     * inside=false route, which never animates and jumps the thumb to the new side.
     */
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            SkinLog.debug("ret! input checked: " + checked);
            return;
        }

        setChecked(checked, false);
    }

    /**
     * inside is true for changes from touch or from init. Animation needs inside, a live touch and
     * an attached view. Otherwise the thumb X goes to 0 or the full width, which falls on the
     * matching side of the half-width test in touchStateChange.
     */
    private void setChecked(boolean checked, boolean inside) {
        mChecked = checked;
        SkinLog.debug("setChecked --"
                + " inside:" + inside
                + " isAttachedToWindow:" + isAttachedToWindow()
                + " mChecked:" + mChecked
                + " mUserTouch:" + mUserTouch
        );

        if (inside && mUserTouch && isAttachedToWindow()) {
            animateThumbToCheckedState(mChecked, mUserTouch);
        } else {
            // Immediately move the thumb to the new position.
            if (mChecked) {
                mThumbAnimCurrentX = getWidth();
            } else {
                mThumbAnimCurrentX = 0;
            }
            touchStateChange(mUserTouch);
        }
    }

    /**
     * Pins the animated X inside the track: with width 100 and mBallStartX 20, an X of 100 draws
     * at 80 and an X of 5 draws at 20.
     */
    private void thumbAnimMove(Canvas canvas) {

        if (mThumbAnimCurrentX > mBallStartX && mThumbAnimCurrentX < (getWidth() - mBallStartX)) {
            canvas.drawCircle(mThumbAnimCurrentX, mBallStartY, mBallRadius, mPaint);
        } else if (mThumbAnimCurrentX <= mBallStartX) {
            //thumb on the left.
            canvas.drawCircle(mBallStartX, mBallStartY, mBallRadius, mPaint);
        } else if (mThumbAnimCurrentX >= (getWidth() - mBallStartX)) {
            //thumb on the right
            canvas.drawCircle(getWidth() - mBallStartX, mBallStartY, mBallRadius, mPaint);
        } else {
            canvas.drawCircle(mBallStartX, mBallStartY, mBallRadius, mPaint);
        }

    }

    public boolean isChecked() {
        return mChecked;
    }

    /**************************** 对外接口 *****************************/
    public void setOnCheckedChangeListener(OnCheckedChangeListener mCheckedListener) {
        // Replaces any earlier listener; null stops notifications, because touchStateChange checks
        // for null before calling it.
        this.mCheckedListener = mCheckedListener;
    }

    /**
     * Called from touchStateChange with this view and the settled state, only for changes made by
     * touch.
     */
    public interface OnCheckedChangeListener{
        void onCheckedChanged(View v, boolean checked);
    }

    /**
     * Each colour setter takes an ARGB colour value, not a resource id, and refreshes the view so
     * the next onDraw uses it.
     */
    public void setThumbCheckColor(int thumbCheckColor) {
        this.mThumbCheckColor = thumbCheckColor;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setThumbUncheckColor(int thumbUncheckColor) {
        this.mThumbUncheckColor = thumbUncheckColor;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setThumbDisabledColor(int thumbDisabledColor) {
        this.mThumbDisabledColor = thumbDisabledColor;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setTrackCheckColor(int trackCheckColor) {
        this.mTrackCheckColor = trackCheckColor;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setTrackUncheckColor(int trackUncheckColor) {
        this.mTrackUncheckColor = trackUncheckColor;
        SkinThemeUtils.refreshViewForLooper(this);
    }

    public void setTrackDisabledColor(int trackDisabledColor) {
        this.mTrackDisabledColor = trackDisabledColor;
        SkinThemeUtils.refreshViewForLooper(this);
    }
}
