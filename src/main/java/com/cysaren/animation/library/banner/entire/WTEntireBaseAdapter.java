/*
 * Shows several data items on each page of the endless banner. Every adapter position is a
 * horizontal LinearLayout (HolderGroup) holding getItemViewType() child holders. Binding turns the
 * group's virtual position into a page index and fills each child slot from consecutive data
 * items, hiding slots past the end. Children carry data-index tags for clicks, and the group
 * carries the page index that the indicator decoration reads. Subclasses create and bind the child
 * holders.
 */
package com.cysaren.animation.library.banner.entire;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cysaren.animation.library.banner.WTCirculateAdapter;

public abstract class WTEntireBaseAdapter<T, HV extends RecyclerView.ViewHolder> extends WTCirculateAdapter<T, WTEntireBaseAdapter.HolderGroup> {

    public static final String TAG = "WTEntireBaseAdapter";
    private final Context context;

    public WTEntireBaseAdapter(@NonNull Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull HolderGroup holderGroup, @Nullable T t, int position) {
        // The mapping from WTCirculateAdapter is replaced: pages are counted from the holder's own
        // adapter position relative to the 1073741823 centre, because the wrap size here is the
        // page count, not the item count.
        final int virtualPosition = holderGroup.getAdapterPosition() - 1073741823;

        final int size = getData().size();

        int pageCount;
        // 总页数
        if (size % getItemViewType(position) == 0) {
            // Integer ceiling division: 7 items at 3 per page give 2 + 1 = 3 pages; 6 items give
            // exactly 2.
            pageCount = size / getItemViewType(position);
        } else {
            pageCount = (size / getItemViewType(position)) + 1;
        }
        // Keeps the modulo below from dividing by zero when the list is empty.
        if (pageCount == 0) {
            // No data yet: bind one empty page, so every slot below is hidden.
            pageCount = 1;
        }
        int responsePosition;
        // 计算真实的位置
        if (virtualPosition >= 0) {
            // Example with 3 pages: virtual 4 gives page 1; virtual -2 gives -2 + 3 = 1; virtual
            // -5 gives (-2 + 3) % 3 = 1.
            responsePosition = virtualPosition % pageCount;
        } else if (virtualPosition + pageCount > 0) {
            // 本轮循环，未开始
            responsePosition = virtualPosition % pageCount + pageCount;
        } else {
            // 已到循环
            responsePosition = (virtualPosition % pageCount + pageCount) % pageCount;
        }

        int dataPosition;

        for (int i = 0; i < getItemViewType(position); i++) {
            // Slot i of page p takes data index 3p + i: with 7 items, page 2 covers 6, 7 and 8,
            // and only 6 exists.
            dataPosition = getItemViewType(position) * responsePosition + i;

            final RecyclerView.ViewHolder viewHolder = holderGroup.holders[i];
            if (dataPosition < getData().size()) {
                final T box = getData().get(dataPosition);

                viewHolder.itemView.setVisibility(View.VISIBLE);
                // The child's position tag is the data index, so WTBaseAdapter.onClick reports a
                // data index for child taps.
                viewHolder.itemView.setTag(TAG_POSITION, dataPosition);
                //noinspection unchecked
                onBindViewHolder((HV) viewHolder, box, responsePosition, dataPosition);

                // The adapter's onClick reads the tags; the child's holder tag is the group, set
                // when it was created.
                viewHolder.itemView.setOnClickListener(this);
            } else {
                // INVISIBLE keeps the slot's width, so the remaining children stay in place on a
                // partial last page.
                viewHolder.itemView.setVisibility(View.INVISIBLE);
                viewHolder.itemView.setOnClickListener(null);
            }
        }

        // Overwrites the tags and listener the base bind set on the group. The page index goes
        // into TAG_POSITION for the indicator decoration, and only child taps stay clickable.
        holderGroup.itemView.setTag(-1, responsePosition);
        holderGroup.itemView.setOnClickListener(null);
    }

    @Override
    public int getItemViewType(int position) {
        // The constant is both the view type and the number of slots per page; onCreateViewHolder
        // receives it as viewType.
        return 3;
    }

    @NonNull
    @Override
    public HolderGroup onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LinearLayout item = new LinearLayout(context);
        // -1 is MATCH_PARENT for both dimensions.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        item.setLayoutParams(params);

        final HolderGroup holderGroup = new HolderGroup(item);
        holderGroup.holders = new RecyclerView.ViewHolder[viewType];

        HV viewHolder;
        for (int i = 0; i < viewType; i++) {
            viewHolder = onCreateItemViewHolder(item, viewType);

            holderGroup.holders[i] = viewHolder;
            // -2 is the TAG_HOLDER key, so a tapped child reports the group holder to the click
            // listener.
            viewHolder.itemView.setTag(-2, holderGroup);

            // A placeholder width; WTEntireItemDecoration.getItemOffsets resets each child's width
            // and left margin.
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
            item.addView(viewHolder.itemView, lp);
        }

        return holderGroup;
    }

    public abstract HV onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * position receives the page index and result the data index of the item being bound.
     */
    public abstract void onBindViewHolder(@NonNull HV viewHolder, @Nullable T t, int position, int result);

    public static class HolderGroup extends RecyclerView.ViewHolder {
        public RecyclerView.ViewHolder[] holders;

        public HolderGroup(@NonNull View itemView) {
            super(itemView);
        }
    }
}
