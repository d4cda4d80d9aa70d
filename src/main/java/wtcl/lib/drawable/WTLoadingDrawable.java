/*
 * Draws an animated loading indicator: filled balls slide along quadratic arcs around the center
 * of the bounds. onBoundsChange builds the two arc paths, the ball radius and a quarter-turn step
 * matrix from the current bounds. start drives progress from 0 to 800 on a repeating linear
 * animator, and each update redraws. From 0 to 399, up to four balls follow copies of the first
 * arc, each a further quarter turn round; from 400 to 800, one ball follows the second arc while
 * the path turns a quarter. Each repeat advances rotateMatrix by 90 degrees, so each cycle starts
 * a quarter turn further round than the one before.
 */
package wtcl.lib.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import widget.wtcl.lib.R;

/**
 * 加载图标Drawable
 */
public class WTLoadingDrawable extends Drawable implements WTDrawableInterface {
    private static final String TAG = "WTLoadingDrawable";

    /**
     * Height of each arc's control point as a fraction of halfSpan; with halfSpan 40 the control
     * point sits 24 px above or below the center line.
     */
    private static final float CURVE_FACTOR = 0.6f;
    /**
     * The ball radius is the bounds width divided by this, capped by MAX_BALL_RADIUS: width 60
     * gives 6, and width 300 gives min(10, 30) = 10.
     */
    private static final int RADIUS_DIVISOR = 10;
    private static final int MAX_BALL_RADIUS = 10;

    /**
     * Arc from the left end point up to the center, rebuilt by onBoundsChange; draw copies it into
     * measuredPath rather than transforming it in place.
     */
    private Path firstArcPath;
    /**
     * Scratch copy that draw transforms and measures, so the two base arcs keep their shape
     * between frames.
     */
    private Path measuredPath;
    private Path secondArcPath;
    private int ballRadius;
    /**
     * Distance from the center to an arc's outer end: half the width minus the radius, so a ball
     * centered at that end still fits inside the bounds.
     */
    private int halfSpan;
    /**
     * Length in milliseconds of one progress cycle from 0 to 800.
     */
    private int duration = 900;
    /**
     * Output buffer for PathMeasure.getPosTan; it holds the x and y of the ball being drawn.
     */
    private float[] position = new float[2];
    /**
     * Current animator value from 0 to 800; 0–399 selects the four-ball phase and 400–800 the
     * single-ball phase.
     */
    private int progress;
    private Paint paintBall1;
    private Paint paintBall2;
    private Paint paintBall3;
    private Paint paintBall4;
    private Paint paintBall5;
    private PathMeasure pathMeasure;
    /**
     * Base orientation of the current cycle; it starts as identity, so the first cycle is
     * unrotated.
     */
    private Matrix rotateMatrix;
    /**
     * Quarter turn about the center, applied again and again to measuredPath to place each
     * following ball's arc.
     */
    private Matrix stepMatrix;
    /**
     * Number of completed cycles modulo 4; rotateMatrix is set to rotationStep × 90 degrees.
     */
    private int rotationStep;
    /**
     * Per-frame rotation of 0 to 90 degrees for the second phase.
     */
    private Matrix transitionMatrix;
    private ValueAnimator animator;
    private int ballColor;
    private Context appContext;

    public WTLoadingDrawable() {
        this(null);
    }

    /**
     * With a context, reads android:color through the WTLoadingDrawableStyleAttr theme attribute,
     * then the WTLoadingDrawableDefault style, then opaque white; without a context the balls are
     * opaque white. The paths stay empty until onBoundsChange runs.
     */
    public WTLoadingDrawable(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            TypedArray styledAttrs = context.obtainStyledAttributes(
                    null, R.styleable.WTLoadingDrawable, R.attr.WTLoadingDrawableStyleAttr,
                    R.style.WTLoadingDrawableDefault);

            ballColor = styledAttrs.getColor(R.styleable.WTLoadingDrawable_android_color, 0xFFFFFFFF);
            styledAttrs.recycle();
        } else {
            ballColor = 0xFFFFFFFF;
        }
        initObjects();
    }

    /**
     * Without a theme, values come only from the AttributeSet through the Resources; with a theme,
     * theme defaults can supply values the set leaves out.
     */
    protected static TypedArray obtainAttributes(Resources res,
                                               Resources.Theme theme, AttributeSet set, int[] attrs) {
        return theme == null?res.obtainAttributes(set, attrs):theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    private Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.ballColor);
        return paint;
    }

    /**
     * Replaces every paint, path and matrix with a new one, which drops color filters, tints and
     * the current rotation. The arcs then need onBoundsChange and rotateMatrix needs resetting, as
     * setBallColor does.
     */
    private void initObjects() {
        this.paintBall1 = this.createPaint();
        this.paintBall2 = this.createPaint();
        this.paintBall3 = this.createPaint();
        this.paintBall4 = this.createPaint();
        this.paintBall5 = this.createPaint();
        this.firstArcPath = new Path();
        this.measuredPath = new Path();
        this.secondArcPath = new Path();
        this.pathMeasure = new PathMeasure();
        this.rotateMatrix = new Matrix();
        this.stepMatrix = new Matrix();
        this.transitionMatrix = new Matrix();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = this.getBounds();
        int x = rect.centerX();
        int y = rect.centerY();
        int i;
        int alpha;
        // 0~400：四个小球沿弧线移动，后三个依次渐显
        if (this.progress >= 0 && this.progress < 400) {
            this.paintBall1.setAlpha(alpha = 255);
            float percent = (float) this.progress / 400f;
            this.measuredPath.reset();
            this.measuredPath.set(this.firstArcPath);
            // Turns rotateMatrix a further quarter for this one transform and undoes it two lines
            // on. The first ball's arc sits at the cycle angle plus 90 degrees, and rotateMatrix
            // keeps its value for the next frame.
            this.rotateMatrix.postRotate(90f, (float) x, (float) y);
            this.measuredPath.transform(this.rotateMatrix);
            this.rotateMatrix.postRotate(-90, (float) x, (float) y);
            this.pathMeasure.setPath(this.measuredPath, false);
            // Every ball sits at the same fraction of its own arc's length: progress 200 gives
            // 0.5, the midpoint.
            this.pathMeasure.getPosTan(this.pathMeasure.getLength() * percent, this.position, null);
            canvas.drawCircle(this.position[0], this.position[1], (float) this.ballRadius, this.paintBall1);
            // Each stepMatrix transform adds another quarter turn, so balls 2, 3 and 4 use the
            // first ball's arc turned by 90, 180 and 270 degrees.
            this.measuredPath.transform(this.stepMatrix);
            this.pathMeasure.setPath(this.measuredPath, false);
            this.pathMeasure.getPosTan(this.pathMeasure.getLength() * percent, this.position, null);
            // Ball 2 fades in over progress 0–99: at 75, alpha = 75 / 100 × 255 = 191 after
            // truncation.
            if (this.progress >= 0 && this.progress < 100) {
                i = this.progress;
                alpha = (int) ((float) i / (float) 100 * 255f);
            } else {
                alpha = 255;
            }

            this.paintBall2.setAlpha(alpha);
            canvas.drawCircle(this.position[0], this.position[1], (float) this.ballRadius, this.paintBall2);
            this.measuredPath.transform(this.stepMatrix);
            this.pathMeasure.setPath(this.measuredPath, false);
            this.pathMeasure.getPosTan(this.pathMeasure.getLength() * percent, this.position, (float[]) null);
            // Ball 3 stays hidden up to 50 and fades in over 51–149: at 75, (75 - 50) × 255 / 100
            // = 63 in integer math.
            if (this.progress >= 0 && this.progress <= 50) {
                i = 0;
            } else if (this.progress < 150) {
                i = (this.progress - 50) * 255 / 100;
            } else {
                i = 255;
            }

            this.paintBall3.setAlpha(i);
            canvas.drawCircle(this.position[0], this.position[1], (float) this.ballRadius, this.paintBall3);
            this.measuredPath.transform(this.stepMatrix);
            this.pathMeasure.setPath(this.measuredPath, false);
            this.pathMeasure.getPosTan(this.pathMeasure.getLength() * percent, this.position, (float[]) null);
            // Ball 4 runs 50 behind ball 3: hidden up to 100, fading over 101–199 and fully opaque
            // from 200.
            if (this.progress >= 0 && this.progress <= 100) {
                i = 0;
            } else if (this.progress < 200) {
                i = (this.progress - 100) * 255 / 100;
            } else {
                i = 255;
            }

            this.paintBall4.setAlpha(i);
            canvas.drawCircle(this.position[0], this.position[1], (float) this.ballRadius, this.paintBall4);
        } else if (this.progress <= 800) {
            // 400~800：单个小球沿第二段弧线移动，同时整体旋转90度
            this.measuredPath.reset();
            // Starts from the second arc in the cycle's base orientation; the animator's values
            // stop at 800, so this branch covers the rest of the cycle.
            this.measuredPath.set(this.secondArcPath);
            this.measuredPath.transform(this.rotateMatrix);
            // n grows from 0 to 90 degrees over this phase: progress 600 gives percent 0.5 and n
            // 45.
            float angle = this.progress - 400f;
            float percent = angle / 400f;
            float n = 90f * percent;
            this.transitionMatrix.setRotate(n, (float) x, (float) y);
            // The path is rotated by n here and the canvas by n again below, so on screen the
            // ball's position is turned by 2n as it moves along the arc.
            this.measuredPath.transform(this.transitionMatrix);
            // save and restore keep the canvas rotation out of any later drawing.
            canvas.save();
            canvas.rotate(n, (float) x, (float) y);
            this.pathMeasure.setPath(this.measuredPath, false);
            this.pathMeasure.getPosTan(this.pathMeasure.getLength() * percent, this.position, (float[]) null);
            // paintBall5 never has its alpha set here, so the single ball keeps the color's own
            // alpha.
            canvas.drawCircle(this.position[0], this.position[1], (float) this.ballRadius, this.paintBall5);
            canvas.restore();
        }
    }

    @Override
    public int getOpacity() {
        // -2 is PixelFormat.TRANSLUCENT.
        return -2;
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException,
            XmlPullParserException {
        super.inflate(r, parser, attrs, theme);

        try {
            int type;
            // Walks this element. Each <drawable> start tag rereads the color and
            // rebuilds the paints. Any exception is printed and swallowed, so this loop never
            // fails inflation.
            final int outerDepth = parser.getDepth();
            while ((type = parser.getEventType()) != XmlPullParser.END_DOCUMENT
                    && (type != XmlPullParser.END_TAG || parser.getDepth() > outerDepth)) {
                if (type == XmlPullParser.START_TAG && "drawable".equals(parser.getName())) {
                    // Resolves android:color against the inflation theme when one is given; after
                    // initObjects the arcs stay empty until the next bounds change.
                    TypedArray styledAttrs = obtainAttributes(r, theme, attrs, R.styleable.WTLoadingDrawable);

                    ballColor = styledAttrs.getColor(R.styleable.WTLoadingDrawable_android_color, 0xFFFFFFFF);

                    styledAttrs.recycle();

                    initObjects();
                }

                parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isRunning() {
        // Returns false before start and after stop, because stop discards the animator.
        return this.animator != null && this.animator.isRunning();
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        Rect rect = this.getBounds();
        int x = rect.centerX();
        int y = rect.centerY();
        this.stepMatrix.setRotate(90f, (float) x, (float) y);
        this.ballRadius = Math.min(MAX_BALL_RADIUS, rect.width() / RADIUS_DIVISOR);
        this.halfSpan = rect.width() / 2 - this.ballRadius;
        this.firstArcPath.reset();
        this.firstArcPath.moveTo((float) (x - this.halfSpan), (float) y);
        // First arc runs from (x - halfSpan, y), bulging upward, to the center. Width 100 gives
        // radius 10, halfSpan 40 and control point (x - 20, y - 24).
        this.firstArcPath.quadTo((float) (x - this.halfSpan / 2), (float) y - (float) this.halfSpan * CURVE_FACTOR, (float) x, (float) y);
        this.secondArcPath.reset();
        // Second arc mirrors the first below the center line, running from the center back out to
        // (x - halfSpan, y).
        this.secondArcPath.moveTo((float) x, (float) y);
        this.secondArcPath.quadTo((float) (x - this.halfSpan / 2), (float) y + (float) this.halfSpan * CURVE_FACTOR, (float) (x - this.halfSpan), (float) y);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * The rebuilt paints take ballColor and lose any tint color or color filter. Recomputing the
     * bounds restores the arcs, and the reset below restores the cycle angle that initObjects
     * cleared.
     */
    public void setBallColor(int ballColor) {
        this.ballColor = ballColor;
        initObjects();
        onBoundsChange(getBounds());
        this.rotateMatrix.setRotate((float) (this.rotationStep * 90), getBounds().exactCenterX(), getBounds().exactCenterY());
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Applies the same filter to all five ball paints, then requests a redraw.
        if (this.paintBall1 != null) {
            this.paintBall1.setColorFilter(colorFilter);
        }

        if (this.paintBall2 != null) {
            this.paintBall2.setColorFilter(colorFilter);
        }

        if (this.paintBall3 != null) {
            this.paintBall3.setColorFilter(colorFilter);
        }

        if (this.paintBall4 != null) {
            this.paintBall4.setColorFilter(colorFilter);
        }

        if (this.paintBall5 != null) {
            this.paintBall5.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    @Override
    public void setPadding(int padding) {
    }

    @Override
    public void setPadding(int horizontalPadding, int verticalPadding) {
    }

    @Override
    public void setTint(int tint) {
        // Sets the color directly on each paint without touching ballColor, so a later
        // setBallColor or inflate brings back ballColor.
        if (this.paintBall1 != null) {
            this.paintBall1.setColor(tint);
        }

        if (this.paintBall2 != null) {
            this.paintBall2.setColor(tint);
        }

        if (this.paintBall3 != null) {
            this.paintBall3.setColor(tint);
        }

        if (this.paintBall4 != null) {
            this.paintBall4.setColor(tint);
        }

        if (this.paintBall5 != null) {
            this.paintBall5.setColor(tint);
        }

        invalidateSelf();
    }

    @Override
    public void start() {
        if (this.animator == null) {
            // The animator is built on the first start and reused until stop. It counts 0 to 800
            // linearly over duration ms and repeats without end (-1 is ValueAnimator.INFINITE).
            this.animator = ValueAnimator.ofInt(new int[]{0, 800});
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame stores the value and invalidates, which leads to draw.
                    WTLoadingDrawable.this.progress = ((Integer) animation.getAnimatedValue()).intValue();
                    WTLoadingDrawable.this.invalidateSelf();
                }
            });
            this.animator.setInterpolator(new LinearInterpolator());
            this.animator.setRepeatCount(-1);
            this.animator.setDuration((long) this.duration);
            this.animator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationRepeat(Animator animation) {
                    // Advances the cycle and wraps 3 to 0, so rotateMatrix steps through 0, 90,
                    // 180 and 270 degrees.
                    ++WTLoadingDrawable.this.rotationStep;
                    if (WTLoadingDrawable.this.rotationStep >= 4) {
                        WTLoadingDrawable.this.rotationStep = 0;
                    }

                    WTLoadingDrawable.this.rotateMatrix.setRotate(
                            (float) (WTLoadingDrawable.this.rotationStep * 90),
                            WTLoadingDrawable.this.getBounds().exactCenterX(),
                            WTLoadingDrawable.this.getBounds().exactCenterY());
                }
            });
        }

        this.animator.start();
    }

    @Override
    public void stop() {
        // Removes the listeners before cancel, so no later callback changes progress or
        // rotationStep. Both keep their values, so the next start builds a new animator that
        // begins at the same cycle angle.
        if (this.animator != null) {
            this.animator.removeAllUpdateListeners();
            this.animator.removeAllListeners();
            this.animator.cancel();
            this.animator = null;
        }
    }
}
