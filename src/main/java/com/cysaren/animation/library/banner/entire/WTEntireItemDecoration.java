/*
 * Lays out paged banner items and paints a row of rectangular index markers below them. Offsets
 * give each page half the item interval on both sides and reserve a strip of mIndexGroupHeight at
 * the bottom. For grouped adapters the children split the page width evenly. onDraw draws one
 * marker per page, or per item for a plain adapter, and fades the markers of the first and last
 * visible views by how far they are scrolled.
 */
package com.cysaren.animation.library.banner.entire;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysaren.animation.library.banner.WTBaseAdapter;
import com.cysaren.animation.library.banner.partial.WTPartialItemDecoration;

public class WTEntireItemDecoration extends WTPartialItemDecoration {
    private static final String TAG = "WTEntireItemDecoration";

    public WTEntireItemDecoration(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Half on each side, so adjacent pages show one full interval between them.
        final int margin = mItemInterval / 2;

        outRect.set(margin, 0, margin, mIndexGroupHeight);

        // Item views must be ViewGroups; the cast applies to every adapter type.
        final ViewGroup viewGroup = (ViewGroup) view;

        final float size = viewGroup.getChildCount();

        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // Each page takes the full RecyclerView width, so one page fills the viewport at a time.
        params.width = parent.getWidth();

        // 该方法可能会被多次调用
        if (!(parent.getAdapter() instanceof WTEntireBaseAdapter)) {
            // 不是容器适配器
            return;
        }

        // Example: width 1080, interval 30 and 3 children give (1080 - 60) / 3 = 340. Rounding
        // adds 0.5 before truncating, and the two 30 px left margins fill the rest.
        final float width = (parent.getWidth() - mItemInterval * (size - 1)) / size;

        for (int i = 0; i < size; i++) {
            ViewGroup.LayoutParams layoutParams = viewGroup.getChildAt(i).getLayoutParams();
            layoutParams.width = (int) (width+0.5f);

            ((LinearLayout.LayoutParams) layoutParams).leftMargin = i == 0 ? 0 : mItemInterval;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final WTBaseAdapter<?, ?
                > adapter = (WTBaseAdapter<?, ?>) parent.getAdapter();
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        // Drawing stops when markers are disabled or the view has no adapter or layout manager
        // yet.
        if (!mIndexEnabled || adapter == null || layoutManager == null) {
            return;
        }
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();

        final View firstView = layoutManager.findViewByPosition(firstPosition);
        final View lastView = layoutManager.findViewByPosition(lastPosition);

        if (firstView == null || lastView == null) {
            return;
        }
        int size;
        if (adapter instanceof WTEntireBaseAdapter) {
            // 容器适配器
            ViewGroup viewGroup = (ViewGroup) firstView;
            // The marker count is based on the slots per page, read from the first visible group.
            final int childCount = viewGroup.getChildCount();

            // 是否可以整除
            int mod = adapter.getData().size() % childCount;

            // 指示灯个数由单个 View 中的 Holder 个数决定
            size = adapter.getData().size() / childCount;

            // 如果刚好整除，则不需要额外指示器
            if (mod != 0){
                // Example: 7 items over 3 slots give 7 / 3 = 2, plus 1 for the partial page, so 3
                // markers.
                size += 1;
            }

        } else {
            // 单项适配器有多少元素就需要多少指示器
            size = adapter.getData().size();
        }

        // 指示器总宽度
        int totalWidth = (mIndexWidth) * size + mIndexInterval * size - 1;

        // Centres the marker row horizontally within the RecyclerView's width.
        float startX = (parent.getWidth() - totalWidth) / 2f;

        // Centres the markers vertically within the bottom strip reserved by getItemOffsets.
        float startY = parent.getHeight() - mIndexGroupHeight + (mIndexGroupHeight - mIndexHeight) / 2f;


        // For grouped adapters these tags are page indexes written by WTEntireBaseAdapter; for
        // plain adapters they are the data indexes set by WTBaseAdapter.
        int rawFirstPosition = (int) firstView.getTag(WTBaseAdapter.TAG_POSITION);
        int rawLastPosition = (int) lastView.getTag(WTBaseAdapter.TAG_POSITION);

        mPaint.setColor(mIndexColor);
        float factor;
        int alpha;
        for (int i = 0; i < size; i++) {
            // 确定alpha
            if (i == rawFirstPosition) {
                // 移入屏幕
                factor = -firstView.getX() / firstView.getWidth();
                if (factor < 0) {
                    factor = 0;
                }
                alpha = (int) (255 - 127f * factor);

            } else if (i == rawLastPosition) {
                // How far the last view has moved in: x = 540 with page width 1080 gives 0.5, so
                // alpha 127 + 63 = 190. When first and last are the same view, the branch above
                // wins.
                factor = 1 - lastView.getX() / firstView.getWidth();
                if (factor < 0) {
                    factor = 0;
                }
                alpha = 127 + (int) (255 / 2f * factor);

            } else {
                // Markers for pages not on screen are drawn half transparent.
                alpha = 127;
            }
            mPaint.setAlpha(alpha);
            canvas.drawRect(startX, startY, startX + mIndexWidth, startY + mIndexHeight, mPaint);

            // Advances by one marker width plus the gap to the next marker.
            startX += mIndexWidth + mIndexInterval;
        }
    }

}
