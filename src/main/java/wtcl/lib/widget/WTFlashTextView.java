/*
 * Draws its own text centered and, while a repeating animator runs, sweeps a gradient band across
 * the glyphs. The animator updates shimmerX and invalidates. onDraw then draws the text a second
 * time on an offscreen layer and fills that layer with the gradient in SRC_IN mode. A running
 * flash is cancelled on detach and restarted on attach, unless stopFlash was called in between.
 */
package wtcl.lib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class WTFlashTextView extends TextView
{
    private ValueAnimator flashAnimator;
    private Paint flashPaint;
    /**
     * Left edge of the gradient band, in view pixels.
     */
    private int shimmerX;
    private PorterDuffXfermode srcInXfermode;
    /**
     * Set on detach when a flash was running, so that onAttachedToWindow can restart it.
     */
    private boolean flashOnAttach;

    public WTFlashTextView(Context context)
    {
        super(context);
        this.srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        setupAnimator();
    }

    public WTFlashTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        setupAnimator();
    }

    public WTFlashTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        setupAnimator();
    }

    private void setupAnimator()
    {
        // Copied from the text paint so that the second drawing uses the same typeface and size.
        this.flashPaint = new Paint(getPaint());
        this.flashPaint.setAntiAlias(true);
        this.flashAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.flashAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float value = animation.getAnimatedFraction();
                // Maps the fraction 0 to 1 onto -100 to width + 100, so the band starts and ends
                // beyond the text; for a width of 300, a fraction of 0.5 puts it at 150.
                WTFlashTextView.this.shimmerX = (int)(-100.0f + (((float)(200 + WTFlashTextView.this.getWidth())) * value));
                WTFlashTextView.this.invalidate();
            }
        });
        this.flashAnimator.setRepeatCount(1000000);
        this.flashAnimator.setDuration(1500);
    }

    protected void onDraw(Canvas canvas)
    {
        String text = getText().toString();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // This baseline centers the font box vertically: height 100, top -30 and bottom 10 give 50
        // + 20 - 10 = 60.
        float y = ((float)(getHeight() / 2)) + ((fontMetrics.bottom - fontMetrics.top) / 2.0f) - fontMetrics.bottom;
        float x = (((float)getWidth()) - textPaint.measureText(text)) / 2.0f;
        canvas.drawText(text, x, y, textPaint);
        if(this.flashAnimator != null && this.flashAnimator.isRunning())
        {
            // Shader and transfer mode are cleared first because the previous frame left them set
            // on this reused paint.
            this.flashPaint.setShader(null);
            this.flashPaint.setXfermode(null);
            this.flashPaint.setColor(getCurrentTextColor());
            int restoreCount = canvas.saveLayer(0.0f, 0.0f, (float)getWidth(), (float)getHeight(), this.flashPaint, 31);
            canvas.drawText(text, x, y, this.flashPaint);
            // The moving gradient is clipped to the glyphs drawn on this layer
            this.flashPaint.setXfermode(this.srcInXfermode);
            // The gradient runs diagonally, from shimmerX at the top to a third of the canvas
            // width further right at the bottom.
            this.flashPaint.setShader(new LinearGradient((float)this.shimmerX, 0.0f, (float)(this.shimmerX + (canvas.getWidth() / 3)), (float)canvas.getHeight(), new int[]{16777215, -1, 16777215}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0.0f, 0.0f, (float)getWidth(), (float)getHeight(), this.flashPaint);
            // Restoring merges the layer back over the text drawn first.
            canvas.restoreToCount(restoreCount);
        }
    }

    protected void onDetachedFromWindow()
    {
        this.flashOnAttach = this.flashAnimator != null && this.flashAnimator.isRunning();
        if(this.flashOnAttach)
        {
            this.flashAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if(this.flashOnAttach)
        {
            this.flashOnAttach = false;
            startFlash();
        }
    }

    public void startFlash()
    {
        if(this.flashAnimator != null && !this.flashAnimator.isRunning())
        {
            this.flashAnimator.start();
            invalidate();
        }
    }

    public void stopFlash()
    {
        // Clearing the flag first stops a later reattach from restarting a flash that the caller
        // stopped.
        this.flashOnAttach = false;
        if(this.flashAnimator != null && this.flashAnimator.isRunning())
        {
            this.flashAnimator.cancel();
            invalidate();
        }
    }
}
