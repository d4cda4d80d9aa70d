/*
 * Draws a row of bars that grow taller from left to right; max sets how many there are, and the
 * first progress bars use a foreground drawable while the rest use a background one. Bar sizes
 * come from dimension resources that styled attributes can override, and the drawables are
 * resolved through the theme manager, so applyTheme can reload them. onMeasure sizes the view from
 * max, onSizeChanged lays out one rectangle per bar, and onDraw paints them.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.WTProgressBarInterface;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

public class WTFanSpeedBar extends View implements WTProgressBarInterface, IThemeSupport
{
    private static final String TAG = "WTFanSpeedBar";
    private int backgroundResId;
    private int foregroundResId;
    private Drawable itemBackground;
    private int itemDelta;
    private Drawable itemForeground;
    private int itemInterval;
    private int itemMinHeight;
    /**
     * Holds one rectangle per bar in coordinates that ignore padding; layoutItems fills it and
     * onDraw reads it by index.
     */
    private ArrayList<Rect> itemRects;
    private int itemWidth;
    private float max;
    private float progress;

    public WTFanSpeedBar(Context context)
    {
        super(context);
        readAttributes(context, null);
    }

    public WTFanSpeedBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public WTFanSpeedBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void layoutItems()
    {
        if(this.itemRects == null)
        {
            this.itemRects = new ArrayList<>();
        }
        else
        {
            this.itemRects.clear();
        }
        // Bars are placed against the bottom of the content area; onDraw's translate adds the
        // padding back.
        int availableHeight = (getHeight() - getPaddingTop()) - getPaddingBottom();
        // Bars share a bottom edge and grow taller from left to right
        for(int i = 0; ((float)i) < this.max; i++)
        {
            // The loop runs while i is below max, so a fractional max such as 2.5 still makes 3
            // bars.
            Rect itemRect = new Rect();
            itemRect.left = (this.itemWidth + this.itemInterval) * i;
            // Example: itemMinHeight 6, itemDelta 3 and an available height of 40 give bar 0 a top
            // of 34 and bar 2 a top of 28.
            itemRect.top = availableHeight - (this.itemMinHeight + (this.itemDelta * i));
            itemRect.right = itemRect.left + this.itemWidth;
            itemRect.bottom = availableHeight;
            this.itemRects.add(itemRect);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        Resources res = getResources();
        // Starts with 8 bars and none lit; max is not read from attributes.
        this.max = 8.0f;
        this.progress = 0.0f;
        this.itemWidth = res.getDimensionPixelSize(R.dimen.wt_fan_speed_bar_item_width);
        this.itemInterval = res.getDimensionPixelSize(R.dimen.wt_fan_speed_bar_item_interval);
        this.itemMinHeight = res.getDimensionPixelSize(R.dimen.wt_fan_speed_bar_item_min_height);
        this.itemDelta = res.getDimensionPixelSize(R.dimen.wt_fan_speed_bar_item_delta);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WTFanSpeedBar, 0, R.style.WTFanSpeedBarStyle);
        // The dimension resources act as defaults, and any value set in XML or the default style
        // replaces them.
        this.itemWidth = a.getDimensionPixelSize(R.styleable.WTFanSpeedBar_itemWidth, this.itemWidth);
        this.itemInterval = a.getDimensionPixelSize(R.styleable.WTFanSpeedBar_itemInterval, this.itemInterval);
        this.itemMinHeight = a.getDimensionPixelSize(R.styleable.WTFanSpeedBar_itemMinHeight, this.itemMinHeight);
        this.itemDelta = a.getDimensionPixelSize(R.styleable.WTFanSpeedBar_itemDelta, this.itemDelta);
        // -1 means no drawable was given, and applyTheme then leaves that drawable as it was.
        this.backgroundResId = a.getResourceId(R.styleable.WTFanSpeedBar_itemBackground, -1);
        this.foregroundResId = a.getResourceId(R.styleable.WTFanSpeedBar_itemForeground, -1);
        a.recycle();
        applyTheme();
    }

    /**
     * Reloads both drawables from their stored resource IDs through the theme manager, and falls
     * back to the library's stock drawable when a lookup returns null.
     */
    public void applyTheme()
    {
        if(this.backgroundResId != -1)
        {
            this.itemBackground = WTThemeManager.getDrawable(getContext(), this.backgroundResId);
            if(this.itemBackground == null)
            {
                this.itemBackground = WTThemeManager.getDrawable(getContext(), R.drawable.wt_fan_speed_bar_item_background);
            }
        }
        if(this.foregroundResId != -1)
        {
            this.itemForeground = WTThemeManager.getDrawable(getContext(), this.foregroundResId);
            if(this.itemForeground == null)
            {
                this.itemForeground = WTThemeManager.getDrawable(getContext(), R.drawable.wt_fan_speed_bar_item_foreground);
            }
        }
    }

    public float getMax()
    {
        return this.max;
    }

    public float getProgress()
    {
        return this.progress;
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.save();
        // Shifts drawing by the padding because the bar rectangles ignore it.
        canvas.translate((float)getPaddingLeft(), (float)getPaddingTop());
        // Example: with progress 3 and max 8, bars 0 to 2 get the foreground and bars 3 to 7 get
        // the background.
        for(int i = 0; ((float)i) < this.progress; i++)
        {
            this.itemForeground.setBounds(this.itemRects.get(i));
            this.itemForeground.draw(canvas);
        }
        for(int j = (int)this.progress; ((float)j) < this.max; j++)
        {
            this.itemBackground.setBounds(this.itemRects.get(j));
            this.itemBackground.draw(canvas);
        }
        canvas.restore();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width;
        if(this.max > 0.0f)
        {
            // Example: itemWidth 10, itemInterval 4 and max 8 give 10*8 + 4*7 = 108 pixels before
            // padding, because only the gaps between bars are counted.
            width = (int)((((float)this.itemWidth) * this.max) + (((float)this.itemInterval) * (this.max - 1.0f)));
        }
        else
        {
            width = 0;
        }
        width += getPaddingLeft() + getPaddingRight();
        int height;
        if(this.max > 0.0f)
        {
            // The tallest bar sets the height: itemMinHeight plus one delta for each bar after the
            // first.
            height = (int)(((float)this.itemMinHeight) + (((float)this.itemDelta) * (this.max - 1.0f)));
        }
        else
        {
            height = 0;
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar rectangles depend on the height, so they are rebuilt on every size change.
        layoutItems();
    }

    public void setMax(float max)
    {
        // Negative and unchanged values are ignored; a smaller max pulls progress down to match
        // it.
        if(max < 0.0f)
        {
            return;
        }
        else if(this.max == max)
        {
            return;
        }
        this.max = max;
        if(this.progress > this.max)
        {
            this.progress = this.max;
        }
        // The bar count sets the measured size, so a new max needs a new measure.
        requestLayout();
        // Before the first layout there is no height to place bars against, so onSizeChanged
        // builds them later.
        if(getWidth() <= 0)
        {
            return;
        }
        layoutItems();
        invalidate();
    }

    public void setProgress(float progress)
    {
        // Out-of-range progress is ignored rather than clamped, so raise max first when both are
        // to grow.
        if(progress < 0.0f || progress > this.max)
        {
            return;
        }
        else if(this.progress == progress)
        {
            return;
        }
        this.progress = progress;
        invalidate();
    }
}
