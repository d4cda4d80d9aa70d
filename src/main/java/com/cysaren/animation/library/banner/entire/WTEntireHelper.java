/*
 * Sets up the paged mode. bind installs the custom snap helper, the indicator decoration and a
 * horizontal WTEntireLayoutManager on the RecyclerView. next and prev ask the snap helper to move
 * one adapter position, which is one page, from the current selection, and they refuse while
 * scrolling. setIndexColor recolours the decoration and redraws. bind must run first, because the
 * other methods use the objects it creates.
 */
package com.cysaren.animation.library.banner.entire;

import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.cysaren.animation.library.banner.WTBannerBaseHelper;
import com.cysaren.animation.library.banner.WTBannerSnapHelper;

public class WTEntireHelper extends WTBannerBaseHelper {
    public static final String TAG = "WTEntireHelper";

    // 辅助控制切换速度
    private WTBannerSnapHelper snapHelper;

    private WTEntireItemDecoration itemDecoration;

    private RecyclerView recyclerView;

    @Override
    public void bind(RecyclerView recyclerView, AttributeSet attrs, int defStyleAttr) {
        this.snapHelper = new WTBannerSnapHelper();
        this.snapHelper.attachToRecyclerView(recyclerView);

        this.itemDecoration = new WTEntireItemDecoration(recyclerView.getContext(),attrs,defStyleAttr);

        // Stored for setIndexColor, which has no RecyclerView parameter yet must invalidate the
        // view.
        this.recyclerView = recyclerView;

        recyclerView.addItemDecoration(itemDecoration);


        final WTEntireLayoutManager entireLayoutManager = new WTEntireLayoutManager(recyclerView.getContext(), attrs, defStyleAttr);

        recyclerView.setLayoutManager(entireLayoutManager);
    }

    @Override
    public void setIndexColor(int color) {
        itemDecoration.setIndexColor(color);
        recyclerView.invalidate();
    }

    @Override
    public void next(RecyclerView recyclerView) {
        // switchPager also checks idleness; checking here lets this case log its own message.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            // 未停止
            Log.d(TAG, "next: 切换失败，正在滑动中....");
            return;
        }

        // One adapter position is a whole page, so +1 moves to the next page through the
        // decelerating snap scroller.
        final boolean b = snapHelper.switchPager(recyclerView, getSelectedPosition(recyclerView) + 1);
        if (!b) {
            Log.d(TAG, "next: 切换失败");
        }
    }

    @Override
    public void prev(RecyclerView recyclerView) {
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            // 未停止
            Log.d(TAG, "prev: 切换失败，正在滑动中....");
            return;
        }

        // Mirrors next with -1; the virtual positions around 1073741823 leave room to move
        // backwards.
        final boolean b = snapHelper.switchPager(recyclerView, getSelectedPosition(recyclerView) - 1);
        if (!b) {
            Log.d(TAG, "prev: 切换失败");
        }
    }

}
