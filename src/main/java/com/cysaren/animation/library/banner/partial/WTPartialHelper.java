/*
 * Turns a RecyclerView into a horizontally snapping banner that shows part of its neighbouring
 * pages. bind installs a snap helper, a layout manager and an indicator item decoration, and keeps
 * them in fields. next, prev and setIndexColor use those fields, so bind must run first. next and
 * prev ask the snap helper for one page beyond or before the selected position.
 */
package com.cysaren.animation.library.banner.partial;

import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.cysaren.animation.library.banner.WTBannerBaseHelper;
import com.cysaren.animation.library.banner.WTBannerSnapHelper;

public class WTPartialHelper extends WTBannerBaseHelper {

    public static final String TAG = "WTPartialHelper";
    public WTPartialItemDecoration itemDecoration;
    public WTBannerSnapHelper snapHelper;
    public RecyclerView recyclerView;

    @Override
    public void bind(RecyclerView recyclerView, AttributeSet attributeSet, int defStyleAttr) {
        snapHelper = new WTBannerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new WTPartialLayoutManager(recyclerView,attributeSet,defStyleAttr));
        itemDecoration = new WTPartialItemDecoration(recyclerView.getContext(),attributeSet,defStyleAttr);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void next(RecyclerView recyclerView) {
        // A switch is attempted only while the list is idle, so a request during a fling or settle
        // is dropped and only logged.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
            Log.d(TAG, "next: 切换失败，正在滑动中....");
            return;
        }
        // A false result from switchPager is only logged; nothing retries the move.
        boolean isSwitch = snapHelper.switchPager(recyclerView,getSelectedPosition(recyclerView)+1);
        if (!isSwitch){
            Log.d(TAG, "next: 切换失败");
        }
    }

    @Override
    public void prev(RecyclerView recyclerView) {
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
            Log.d(TAG, "prev: 切换失败，正在滑动中....");
            return;
        }
        boolean isSwitch = snapHelper.switchPager(recyclerView,getSelectedPosition(recyclerView)-1);
        if (!isSwitch){
            Log.d(TAG, "prev: 切换失败");
        }
    }

    @Override
    public void setIndexColor(int color) {
        itemDecoration.setIndexColor(color);
        // Invalidating makes the decoration's onDraw run again and repaint the indicators in the
        // new color.
        recyclerView.invalidate();
    }

}
