/*
 * A horizontal LinearLayoutManager that reads the item interval from the banner's attributes.
 * Every adapter change, and every scrollToPosition call, puts the list at the virtual centre
 * 1073741823 plus the requested position. The -interval/2 offset cancels the decoration's left
 * half-margin.
 */
package com.cysaren.animation.library.banner.entire;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysaren.animation.library.R;

/**
 * 容器布局管理器
 */
public class WTEntireLayoutManager extends LinearLayoutManager {

    private final int itemInterval;

    @SuppressLint("Recycle")
    public WTEntireLayoutManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context);
        setOrientation(HORIZONTAL);
        TypedArray a = null;

        try {
            // defStyleAttr is used as the default style resource here, matching the style id
            // WTBannerView passes down.
            a = context.obtainStyledAttributes(attrs, R.styleable.WTBannerView, 0, defStyleAttr);

            this.itemInterval = a.getDimensionPixelSize(R.styleable.WTBannerView_wtItemInterval,0);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public void onAdapterChanged(@Nullable RecyclerView.Adapter oldAdapter, @Nullable RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // Starting at the virtual centre leaves about a billion positions to scroll in both
        // directions. Example: interval 30 gives offset -15, so the first page's content starts at
        // the left edge.
        scrollToPositionWithOffset(1073741823, -this.itemInterval / 2);
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions count from the first page: 0 maps to 1073741823, which is where
        // WTBannerBaseHelper.setAdapter's reset lands.
        super.scrollToPositionWithOffset(position + 1073741823, -this.itemInterval / 2);
    }
}
