/*
 * Defines the strategy a banner RecyclerView hands its work to. Subclasses supply binding, paging
 * and indicator colour. The base class installs the adapter, works out the selected position from
 * a LinearLayoutManager's visible range, and scrolls to a tapped holder. getSelectedPosition feeds
 * both isSelected and the subclasses' next/prev.
 */
package com.cysaren.animation.library.banner;

import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WTBannerBaseHelper {

    public abstract void bind(RecyclerView recyclerView, AttributeSet attrs, int defStyleAttr);

    public void setAdapter(RecyclerView recyclerView, WTCirculateAdapter<?, ?
            extends RecyclerView.ViewHolder> adapter) {
        recyclerView.setAdapter(adapter);
        if (recyclerView.getLayoutManager() != null) {
            // Position 0 is passed through the layout manager's scrollToPosition, so a layout
            // manager that overrides it decides which virtual position 0 lands on.
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    public abstract void setIndexColor(int color);

    public abstract void next(RecyclerView recyclerView);

    public abstract void prev(RecyclerView recyclerView);

    /**
     * 当前项目是否选中
     */
    public boolean isSelected(RecyclerView recyclerView, RecyclerView.ViewHolder holder){
        return holder.getAdapterPosition() == getSelectedPosition(recyclerView);
    }

    /**
     * 获取选中位置
     */
    public int getSelectedPosition(RecyclerView recyclerView) {
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return -1;
        } else {
            final int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            final int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            // A single visible item is the selection. With two partly visible, the first fully
            // visible one wins, which is NO_POSITION (-1) if none is fully visible.
            if (firstPosition == lastPosition) {
                return firstPosition;
            } else {
                return linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            }
        }
    }

    /**
     * 将指定ViewHolder标记为选中
     */
    public void scrollToViewHolder(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // 滑动停止时才切换
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // Taps that arrive while a drag or fling is running are ignored, because of the idle
            // check above.
            final int targetPosition = holder.getAdapterPosition();
            recyclerView.smoothScrollToPosition(targetPosition);
        }
    }
}
