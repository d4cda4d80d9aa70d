/*
 * Makes page snapping use a custom LinearSmoothScroller. That scroller moves at 100/densityDpi ms
 * per pixel, is capped at 800 ms, and eases into the snap point. The attached RecyclerView is kept
 * so the scroller can reach its context and layout manager. switchPager runs that same scroller
 * for page changes made from code, after a series of guard checks.
 */
package com.cysaren.animation.library.banner;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cysaren.animation.library.interpolator.EaseCubic;

public class WTBannerSnapHelper extends PagerSnapHelper {
    public static final float SPEED_NUMERATOR = 100f;
    public static final int MAX_SCROLL_TIME = 800;
    final EaseCubic easeInterpolator = new EaseCubic(0.4f, 0, 0.2f, 1);
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        // Kept because createSnapScroller needs the context and layout manager; attaching null
        // stores null.
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        // Built from the stored field, so attachToRecyclerView must have run before any snap
        // scroll is created.
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                int time = super.calculateTimeForScrolling(dx);
                // Example: a 5000 px jump at 0.208 ms/px would take about 1040 ms and is cut to
                // 800.
                return Math.min(MAX_SCROLL_TIME, time);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 此方法的返回值表示 每行像素移动所需时间（ms）
                return SPEED_NUMERATOR / displayMetrics.densityDpi;
            }

            @Override
            protected void onTargetFound(@NonNull View targetView, @NonNull RecyclerView.State state, @NonNull Action action) {
                // Once the target view is laid out, the remaining distance to its snap point sets
                // the deceleration time, and the action is replaced so the scroll decelerates onto
                // the page.
                int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(),
                        targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int distance = Math.max(Math.abs(dx), Math.abs(dy));
                final int time = calculateTimeForDeceleration(distance);
                // A zero time means the target is already aligned, so the action is left
                // unchanged.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

        };
    }

    /**
     * Returns false without moving when any precondition fails: no layout manager, no adapter, not
     * idle, no scroll-vector support, no scroller, or NO_POSITION. True only means a smooth scroll
     * was started.
     */
    public boolean switchPager(RecyclerView recyclerView, int targetPosition) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }

        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }

        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return false;
        }

        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }

        // SnapHelper.createScroller reaches createSnapScroller above, so programmatic switches
        // share the user-snap speed and cap.
        RecyclerView.SmoothScroller smoothScroller = createScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }
        if (targetPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }
}
