/*
 * A button that sizes every compound drawable to a square iconSize and, on each draw, moves those
 * drawables so the text and its icons are centered together rather than pinned to the edges. It
 * also adds a custom error drawable state. The constructor reads the error flag and icon size from
 * attributes. setIconSize then re-applies the existing drawables through the overridden setters,
 * which stamp fresh bounds. onDraw later shifts those bounds relative to the laid-out text.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import widget.wtcl.lib.R;

/**
 * WT base button
 */
public class WTBaseButton extends AppCompatButton {

    /**
     * Fallback icon size in raw pixels when wtIconSize is absent; it is not scaled for density.
     */
    private static final int DEFAULT_ICON_SIZE = 40;
    private int iconSize;
    /**
     * Read by onCreateDrawableState to decide whether state_error is added.
     */
    private boolean errorState;

    public WTBaseButton(Context context) {
        super(context, null);
        initFromAttributes(context, null);
    }

    public WTBaseButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public WTBaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        // Runs after the superclass constructor, so it replaces any gravity set in XML.
        setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WTBaseButton);
        boolean isError = typedArray.getBoolean(R.styleable.WTBaseButton_error, false);
        int iconSize = typedArray.getDimensionPixelSize(R.styleable.WTBaseButton_wtIconSize, DEFAULT_ICON_SIZE);
        typedArray.recycle();
        // setError returns early when the value is unchanged, so the false default does not
        // refresh anything.
        setError(isError);
        // Runs after the superclass has loaded any XML drawables, so those drawables are resized
        // as well.
        setIconSize(iconSize);
    }

    /**
     * Get the max width of line text in the layout
     *
     * @return maxWidth
     */
    private float getMaxLineWidth() {
        // Widest line in pixels; 0 when no layout exists yet.
        float maxWidth = 0;
        Layout layout = getLayout();
        if (layout == null) {
            return maxWidth;
        }
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            maxWidth = Math.max(maxWidth, layout.getLineWidth(i));
        }
        return maxWidth;
    }

    /**
     * Returns true if the button is in error state, otherwise returns false
     *
     * @return boolean
     */
    public boolean isError() {
        return errorState;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room to write state_error into the
        // base array.
        if (errorState) {
            int[] base = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(base, new int[]{R.attr.state_error});
            return base;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //Compute drawables shift for text centering
        float tDx = 0;
        float tDy = 0;
        // Entries are left, top, right, bottom. With an icon on one side only, the text center
        // moves half an icon away from it so text and icon are centered as a group; icons on both
        // sides cancel out. For example, iconSize 40 with only a left icon gives tDx = 20.
        Drawable[] ds = getCompoundDrawables();
        if (ds[0] != null && ds[2] != null) {
            //Has a drawable on both the left and the right side
        } else {
            //Has a drawable on either the left or the right side
            if (ds[0] != null) {
                tDx = iconSize / 2f;
            } else if (ds[2] != null) {
                tDx = -(iconSize / 2f);
            }
        }
        if (ds[1] != null && ds[3] != null) {
            //Has a drawable on both the top and the bottom side
        } else if (ds[1] == null || ds[3] == null) {
            //Has a drawable on either the top or the bottom side
            if (ds[1] != null) {
                tDy = iconSize / 2f;
            } else if (ds[3] != null) {
                tDy = -(iconSize / 2f);
            }
        }
        //Compute the offset
        float maxLineWidth = getMaxLineWidth();
        Layout layout = getLayout();
        float maxLineBottom = 0;
        if (layout != null) {
            // The bottom of the last line is the total text height, used to center vertically.
            maxLineBottom = layout.getLineBottom(layout.getLineCount() - 1);
        }
        //The offset to nearest left boundary
        float offsetHorizontal = (getWidth() - getPaddingLeft() - getPaddingRight() - maxLineWidth) / 2 + getPaddingLeft() + tDx;
        //The offset to nearest top boundary
        float offsetVertical = (getHeight() - maxLineBottom - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop() + tDy;
        //Update the bounds of drawables
        if (ds[0] != null) {
            // Example: width 200, padding 10 on each side, text width 80, icon 40, drawable
            // padding 8, left icon only. Then tDx is 20, offsetHorizontal is (200-20-80)/2+10+20 =
            // 80, and the bounds start at 80-10-40-8 = 22.
            float offsetHorizontalLeft = offsetHorizontal - getPaddingLeft() - iconSize - getCompoundDrawablePadding();
            ds[0].setBounds((int) offsetHorizontalLeft, 0, (int) (iconSize + offsetHorizontalLeft), iconSize);
        }
        if (ds[2] != null) {
            // These bounds are offsets from the right drawable's default place at the right
            // padding edge, so negative values move it left. Example, right icon only, with the
            // same numbers: offsetHorizontal is 40, the offset is -(200-40-80-40)+10+8 = -22, and
            // the default x of 150 becomes 128, which is 8 past the text end at 120.
            float offsetHorizontalRight = -(getWidth() - offsetHorizontal - maxLineWidth - iconSize) + getPaddingRight() + getCompoundDrawablePadding();
            ds[2].setBounds((int) offsetHorizontalRight, 0, (int) (iconSize + offsetHorizontalRight), iconSize);
        }
        if (ds[1] != null) {
            float offsetVerticalTop = offsetVertical - getPaddingTop() - iconSize - getCompoundDrawablePadding();
            ds[1].setBounds(0, (int) offsetVerticalTop, iconSize, (int) (iconSize + offsetVerticalTop));
        }
        if (ds[3] != null) {
            float offsetVerticalBottom = -(getHeight() - offsetVertical - maxLineBottom - iconSize) + getPaddingBottom() + getCompoundDrawablePadding();
            ds[3].setBounds(0, (int) offsetVerticalBottom, iconSize, (int) (iconSize + offsetVerticalBottom));
        }
        // Bounds are set before the superclass draws, so the drawables are drawn at the new
        // positions in this frame.
        super.onDraw(canvas);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Every drawable becomes an iconSize square whatever its intrinsic size.
        // setCompoundDrawables draws drawables at the bounds they already have, so they must be
        // set first.
        if (left != null) {
            left.setBounds(0, 0, iconSize, iconSize);
        }
        if (top != null) {
            top.setBounds(0, 0, iconSize, iconSize);
        }
        if (right != null) {
            right.setBounds(0, 0, iconSize, iconSize);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, iconSize, iconSize);
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        if (start != null) {
            start.setBounds(0, 0, iconSize, iconSize);
        }
        if (top != null) {
            top.setBounds(0, 0, iconSize, iconSize);
        }
        if (end != null) {
            end.setBounds(0, 0, iconSize, iconSize);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, iconSize, iconSize);
        }
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }

    /**
     * Turns error state.
     *
     * @param isError make the button in the error state
     */
    public void setError(boolean isError) {
        // Skipping an unchanged value avoids a needless drawable-state refresh.
        if (errorState == isError) {
            return;
        }
        errorState = isError;
        // Causes onCreateDrawableState to run again, adding or dropping state_error.
        this.refreshDrawableState();
    }

    /**
     * Sets the size of the drawable
     *
     * @param iconSize icon size
     */
    protected void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        Drawable[] ds = getCompoundDrawablesRelative();
        // When a start or end drawable exists, the relative set is re-applied so those drawables
        // are not replaced by left/right ones. Either path goes through an overridden setter that
        // resizes each drawable to the new iconSize.
        if (ds[0] != null || ds[2] != null) {
            setCompoundDrawablesRelative(ds[0], ds[1], ds[2], ds[3]);
        } else {
            ds = getCompoundDrawables();
            setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
        }
    }
}
