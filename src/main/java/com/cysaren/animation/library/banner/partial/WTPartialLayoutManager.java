/*
 * Lays out banner items in a horizontal row and maps logical positions onto a virtual list
 * centered at Integer.MAX_VALUE / 2. A scroll to logical position p therefore targets p plus that
 * midpoint. The item width is measured when an adapter is attached and refreshed on each scroll
 * request if the target view exists. That width, with half the item interval, sets the offset at
 * which the target item is placed.
 */
package com.cysaren.animation.library.banner.partial;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysaren.animation.library.R;

public class WTPartialLayoutManager extends LinearLayoutManager {

    public static final String TAG = "WTPartialLayoutManager";

    public RecyclerView recyclerView;
    public final int itemInterval; //间隔距离

    public int itemWidth; //item 宽度

    public WTPartialLayoutManager(RecyclerView recyclerView, AttributeSet attributeSet, int defStyleAttr) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        setOrientation(HORIZONTAL);
        TypedArray ta = null;
        try {
            ta = recyclerView.getContext().obtainStyledAttributes(attributeSet, R.styleable.WTBannerView, 0, defStyleAttr);
            itemInterval = ta.getDimensionPixelSize(R.styleable.WTBannerView_wtItemInterval, 0);
        } catch (Throwable e) {
            throw e;
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
    }



    /**
     * Uses the laid-out width when non-zero, otherwise the layout-param width. MATCH_PARENT falls
     * back to getWidth, which is still 0, and WRAP_CONTENT is measured unconstrained. A fixed
     * pixel size is returned as is. The view must have layout params.
     */
    public int getItemWidth(View itemView) {
        int width = itemView.getWidth();
        if (width == 0) {
            width = itemView.getLayoutParams().width;
            if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                width = itemView.getWidth();
            } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                width = itemView.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        if (newAdapter == null) {
            return;
        }
        // Looks for the view at the midpoint. If none is laid out yet, a view holder is created
        // only to measure it, passing the midpoint as view type.
        View firstVisibleItem = findViewByPosition(Integer.MAX_VALUE / 2);

        if (firstVisibleItem == null) {
            firstVisibleItem = newAdapter.createViewHolder(recyclerView, Integer.MAX_VALUE / 2).itemView;
        }
        this.itemWidth = getItemWidth(firstVisibleItem);
        // Logical 0 maps to the midpoint, so the banner starts in the middle of the virtual list.
        scrollToPosition(0);
    }

    @Override
    public void scrollToPosition(int position) {
        int realPosition = position + Integer.MAX_VALUE / 2;
        View itemView = findViewByPosition(realPosition);
        if (itemView != null) {
            itemWidth = getItemWidth(itemView);
        }
        // Places the target's start edge half its width plus half the interval from the start,
        // e.g. width 800 and interval 20 give 410.
        super.scrollToPositionWithOffset(realPosition, itemWidth / 2 + itemInterval / 2);
    }

}
