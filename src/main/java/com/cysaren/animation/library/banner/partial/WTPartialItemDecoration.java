/*
 * Reserves spacing around each banner item and a strip below the items, then draws one rectangular
 * indicator per data item in that strip. Sizes, spacing and color come from WTBannerView styled
 * attributes. onDraw finds the first completely visible item, reads its data index from a view tag
 * and its x position, and from these derives each indicator's alpha. The alphas are cached in
 * indexAlphas. When no item is completely visible, the last cached alphas are painted instead.
 */
package com.cysaren.animation.library.banner.partial;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysaren.animation.library.R;
import com.cysaren.animation.library.banner.WTBaseAdapter;

public class WTPartialItemDecoration extends RecyclerView.ItemDecoration {

    protected int mItemInterval; //间隔
    protected int mIndexGroupHeight; //指示器组高度
    protected int mIndexWidth; //指示器宽度
    protected int mIndexHeight; //指示器高度
    protected int mIndexInterval; //指示器间距
    protected int mIndexColor; //指示器颜色

    protected boolean mIndexEnabled;

    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * One alpha per indicator from the most recent full draw, reused when no item is completely
     * visible; reallocated when the data size changes.
     */
    public int[] indexAlphas = null;

    public WTPartialItemDecoration(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = null;
        try {
            // The passed defStyleAttr is given in the default style resource slot, with 0 as the
            // default style attribute.
            ta = context.obtainStyledAttributes(attrs, R.styleable.WTBannerView, 0, defStyleAttr);
            mItemInterval = ta.getDimensionPixelSize(R.styleable.WTBannerView_wtItemInterval, 0);
            mIndexGroupHeight = ta.getDimensionPixelSize(R.styleable.WTBannerView_wtIndexGroupHeight, 0);
            mIndexEnabled = ta.getBoolean(R.styleable.WTBannerView_wtIndexEnabled, true);
            mIndexWidth = ta.getDimensionPixelSize(R.styleable.WTBannerView_wtIndexWidth, 40);
            mIndexHeight = ta.getDimensionPixelSize(R.styleable.WTBannerView_wtIndexHeight, 10);
            mIndexInterval = ta.getDimensionPixelSize(R.styleable.WTBannerView_wtIndexInterval, 10);
            mIndexColor = ta.getColor(R.styleable.WTBannerView_wtIndexColor, Color.BLACK);
        } catch (Throwable e) {
            throw e;
        } finally {
            if (ta != null) {
                // Recycling in finally returns the TypedArray even when a read throws.
                ta.recycle();
            }
        }

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Half the interval on each side gives the full interval between two neighbours, e.g. 20
        // becomes 10 + 10; an odd value loses a pixel (21 gives 10 + 10). The bottom offset
        // reserves the indicator strip.
        int intervalComp = mItemInterval / 2;
        outRect.set(intervalComp, 0, intervalComp, mIndexGroupHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        WTBaseAdapter adapter = null;
        if (parent.getAdapter() instanceof WTBaseAdapter) {
            adapter = (WTBaseAdapter) parent.getAdapter();
        }
        if (mIndexEnabled && adapter != null && layoutManager != null) {
            //绘制指示器
            int groupHeight = this.mIndexGroupHeight; //拿到底部组的高度
            mPaint.setColor(mIndexColor);
            int size = adapter.getData().size();
            // Example: width 40, interval 10 and 3 items give 120 + 30 - 1 = 149, the span used to
            // center the row.
            int widthCount = mIndexWidth * size + mIndexInterval * size - 1; //所有间隔和间隔距离
            int firstItemIndex = layoutManager.findFirstCompletelyVisibleItemPosition(); //拿到第一页的下标

            // Centers the row horizontally, e.g. a 1080 px parent and a 149 px span start at (1080
            // - 149) / 2 = 465.5.
            float startLeft = (parent.getWidth() - widthCount) / 2f; //走动的距离=>从开始位置不断递增的值
            // Centers the indicators vertically in the bottom strip, e.g. height 600, strip 60 and
            // indicator 10 give 540 + 25 = 565.
            float startTop = parent.getHeight() - groupHeight + (groupHeight - mIndexHeight) / 2f;
            View currentItem = layoutManager.findViewByPosition(firstItemIndex);
            // With peeking neighbours, a scroll can leave no item completely visible. In that case
            // the cached alphas are repainted, and nothing is drawn before the first full draw.
            if (currentItem == null) { //开始时还没有item可见
                if (indexAlphas != null) {
                    for (int color : indexAlphas) {
                        mPaint.setAlpha(color);
                        c.drawRect(startLeft, startTop, startLeft + mIndexWidth, startTop + mIndexHeight, mPaint);
                        startLeft += mIndexWidth + mIndexInterval;
                    }
                }
                return;
            }
            //初始化圆点的颜色关系
            int currentIndex = (int) currentItem.getTag(-1);
            float currentX = currentItem.getX();


            // moveHalf is the left x at which the item is centered, and scaleOffset is 0 there,
            // rising toward 1 as the item slides left. Example: parent 1080, item 800 gives
            // moveHalf 140; currentX 70 gives 0.5.
            float moveHalf = (parent.getWidth() - currentItem.getWidth()) / 2f;
            float scaleOffset = (moveHalf - currentX) / moveHalf;

            if (indexAlphas == null || indexAlphas.length != adapter.getData().size()){
                indexAlphas = new int[adapter.getData().size()];
            }
            for (int i = 0; i < size; i++) {
                int alpha;
                // At rest the current indicator is fully opaque (255) and all others half (127).
                if (parent.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    alpha = i == currentIndex ? 255 : 127;
                } else if (currentX < moveHalf) {
                    if (i == currentIndex + 1 || (i == 0 && currentIndex == size - 1)) {
                        alpha = (int) (127 + 127 * scaleOffset);
                    } else if (i == currentIndex) {
                        alpha = (int) (255 - 127 * scaleOffset);
                    } else {
                        alpha = 127;
                    }
                } else if (currentX > moveHalf) {
                    if (i == currentIndex - 1 || (i == size - 1 && currentIndex == 0)) {
                        alpha = 127;
                    } else if (i == currentIndex) {
                        alpha = 255;
                    } else {
                        alpha = 127;
                    }
                } else {
                    alpha = i == currentIndex ? 255 : 127;
                }
                // Stored so the no-visible-item path can repaint the same state.
                indexAlphas[i] = alpha;
                mPaint.setAlpha(alpha);
                c.drawRect(startLeft, startTop, startLeft + mIndexWidth, startTop + mIndexHeight, mPaint);
                startLeft += mIndexWidth + mIndexInterval;
            }
        }
    }

    /**
     * Updates both the field and the paint; the view still has to be invalidated before the change
     * shows.
     */
    public void setIndexColor(final int color) {
        mIndexColor = color;
        mPaint.setColor(color);
    }
}
