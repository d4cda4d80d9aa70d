/*
 * Presets a RecyclerView for the card-edit adapter: a two-column grid, a custom item animator and
 * a 50-pixel vertical fading edge. Its span lookup gives the divider a full row, and also the last
 * selected card when the selected count is odd. Leaving the window exits edit mode, which stops
 * the wobble animation and resets rotations.
 */
package com.cysaren.animation.library.cardedit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WTCardEditRecyclerView extends RecyclerView {
    public WTCardEditRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WTCardEditRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTCardEditRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    public final void initLayout() {
        setItemAnimator(new WTDefaultItemAnimator());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new EditSpanSizeLookup(2));
        setLayoutManager(layoutManager);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(50);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Adapter adapter = getAdapter();
        // Exiting edit mode here cancels the infinite animator when the view leaves the window.
        if (adapter instanceof WTCardEditBaseAdapter) {
            ((WTCardEditBaseAdapter<?, ?>) adapter).exitEdit();
        }
    }

    public class EditSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        public final int span;

        public EditSpanSizeLookup(int span) {
            this.span = span;
        }

        @Override
        public int getSpanSize(int position) {
            if (getAdapter() instanceof WTCardEditBaseAdapter) {
                WTCardEditBaseAdapter<?, ?> adapter = (WTCardEditBaseAdapter<?, ?>) getAdapter();
                int selectedSize = adapter.getSelectedData().size();
                // && binds before ||. A row is full width when it is the divider, or when it is
                // the last selected item with an odd selected count. Example: 3 selected makes
                // positions 2 and 3 full width. Any other adapter gets span 1.
                if (selectedSize % span == 1 && position == selectedSize - 1 || position == selectedSize) {
                    return span;
                }
            }
            return 1;
        }

    }
}
