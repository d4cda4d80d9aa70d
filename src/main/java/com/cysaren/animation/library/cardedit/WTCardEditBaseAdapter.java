/*
 * Backs an editable two-section card grid. Selected items come first, then one divider row, then
 * unselected items: a selected index equals its position, the divider sits at selectedData.size(),
 * and unselected index i sits at selectedData.size() + 1 + i. In edit mode, tapping an item's move
 * button shifts it to the other list and sends matching change notifications. One shared
 * ValueAnimator wobbles every item holder, found through weak references collected at creation;
 * enterEdit starts it and exitEdit cancels it.
 */
package com.cysaren.animation.library.cardedit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class WTCardEditBaseAdapter<T, HV extends WTCardEditBaseAdapter.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-tag key under which the holder is stored on both the item view and its move button; the
     * click listener reads it back.
     */
    public static final int TAG_HOLDER = -1;
    public final List<T> selectedData = new ArrayList<>();
    public final List<T> unselectedData = new ArrayList<>();

    /**
     * Weak references let recycled holders be collected. Cleared entries are skipped, not removed.
     */
    public final ArrayList<WeakReference<HV>> holderRefs = new ArrayList<>();

    public static final int ITEM_TYPE_SELECTED = 1;
    public static final int ITEM_TYPE_UNSELECTED = 2;
    public static final int ITEM_TYPE_DIVIDER = 3;

    public final Context context;

    public View.OnClickListener clickListener = new View.OnClickListener() {

        //300ms 内的重复点击忽略
        public long lastClickTime = System.currentTimeMillis();

        @Override
        public void onClick(View v) {
            // Taps within 300 ms of the previous one are ignored. lastClickTime starts at
            // creation, so a tap within 300 ms of construction is also ignored.
            if (System.currentTimeMillis() - lastClickTime < 300) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            ViewHolder holder = (ViewHolder) v.getTag(TAG_HOLDER);
            switch (holder.getItemViewType()) {
                case ITEM_TYPE_SELECTED:
                    // Example: selected 3 and unselected 2, tap selected index 1. The item moves
                    // to the front of unselected; position 1 is removed and position 3 inserted
                    // (new selected size 2, plus the divider). Holders are rebound from 1 so their
                    // stored indices refresh.
                    unselectedData.add(0, selectedData.remove(holder.getItemIndex()));
                    notifyItemRemoved(holder.getItemIndex());
                    notifyItemInserted(selectedData.size() + 1);
                    notifyItemRangeChanged(holder.getItemIndex(), getItemCount());
                    break;
                case ITEM_TYPE_UNSELECTED:
                    // Example: selected 2, tap unselected index 0 at position 3. Selected becomes
                    // 3, so position 3 + 0 is removed and 2 inserted. Rebinding from 2 refreshes
                    // indices.
                    selectedData.add(unselectedData.remove(holder.getItemIndex()));
                    notifyItemRemoved(selectedData.size() + holder.getItemIndex());
                    notifyItemInserted(selectedData.size() - 1);
                    notifyItemRangeChanged(selectedData.size() - 1, getItemCount());
            }
        }
    };

    public final ValueAnimator animator = new ValueAnimator();
    public boolean editing = false;

    public WTCardEditBaseAdapter(Context context) {
        // 150 ms per sweep, reversing forever between -0.3 and 0.3 degrees of rotation.
        animator.setDuration(150);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setFloatValues(-0.3f, 0.3f);
        animator.addUpdateListener(animation -> updateRotation(animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Cancelling resets every live holder's rotation to 0, so exiting edit mode leaves
                // no tilted cards.
                for (WeakReference<HV> ref : holderRefs) {
                    ViewHolder holder = ref.get();
                    if (holder == null) continue;
                    holder.itemView.setRotation(0);
                }
            }
        });
        this.context = context;
    }


    private void updateRotation(ValueAnimator animation) {
        for (WeakReference<HV> ref : holderRefs) {
            ViewHolder holder = ref.get();
            if (holder == null) continue;
            //不同的位置左右交叠走
            float fraction;
            // Indices with remainder 0 or 3 follow the animation, and 1 and 2 mirror it. In the
            // two-column grid, each card therefore swings opposite to its horizontal and vertical
            // neighbours. Indices restart at 0 in the unselected section.
            if (holder.getItemIndex() % 4 == 0 || holder.getItemIndex() % 4 == 3) {
                fraction = animation.getAnimatedFraction();
            } else {
                fraction = 1 - animation.getAnimatedFraction();
            }
            //不同的位置左右交叠走
            float rotateAngle;
            if (holder.getItemIndex() % 4 == 0 || holder.getItemIndex() % 4 == 3) {
                rotateAngle = (float) animation.getAnimatedValue();
            } else {
                rotateAngle = (float) animation.getAnimatedValue() * -1;
            }
            int width = holder.itemView.getWidth();
            int height = holder.itemView.getHeight();
            // The pivot changes with the quarter of the (possibly inverted) fraction. A fraction
            // of exactly 0 matches no branch and keeps the previous pivot.
            if (fraction > 0 && fraction <= 0.25) {
                holder.itemView.setPivotX(width * 0.25f);
                holder.itemView.setPivotY(height * 0.25f);
            } else if (fraction > 0.25 && fraction <= 0.5) {
                holder.itemView.setPivotX(width * 0.5f);
                holder.itemView.setPivotY(0);
            } else if (fraction > 0.5 && fraction <= 0.75) {
                holder.itemView.setPivotX(width * 0.75f);
                holder.itemView.setPivotY(0);
            } else if (fraction > 0.75 && fraction <= 1) {
                holder.itemView.setPivotX(width * 0.5f);
                holder.itemView.setPivotY(height * 0.5f);
            }
            holder.itemView.setRotation(rotateAngle);
        }
    }

    /**
     * 入编辑模式
     */
    public void enterEdit() {
        // Starting twice is a no-op. Rebinding all rows makes the move buttons visible.
        if (animator.isRunning()) return;
        animator.start();
        editing = true;
        notifyDataSetChanged();
    }

    /**
     * 退出编辑模式
     */
    public void exitEdit() {
        // Cancel triggers the rotation reset. Rebinding hides the move buttons.
        if (animator.isRunning()) {
            animator.cancel();
        }
        editing = false;
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    /**
     * 分隔条的布局ID
     */
    public abstract int getDividerLayoutId();

    @Override
    public int getItemCount() {
        // The extra row is the divider, present even when both lists are empty (count 1, divider
        // at 0).
        return selectedData.size() + unselectedData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 selected, positions 0 and 1 are selected, 2 is the divider and 3 onward
        // unselected.
        if (position == selectedData.size()) {
            return ITEM_TYPE_DIVIDER;
        } else if (position < selectedData.size()) {
            return ITEM_TYPE_SELECTED;
        } else {
            return ITEM_TYPE_UNSELECTED;
        }
    }

    public List<T> getSelectedData() {
        return selectedData;
    }

    public List<T> getUnselectedDate() {
        return unselectedData;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_TYPE_DIVIDER) {
            return;
        }
        ViewHolder realHolder = (ViewHolder) holder;
        int itemIndex;
        if (itemViewType == ITEM_TYPE_SELECTED) {
            itemIndex = position;
        } else {
            // Example: position 5 with 2 selected gives unselected index 5 - 2 - 1 = 2.
            itemIndex = position - selectedData.size() - 1;
        }
        realHolder.setItemType(itemViewType);
        realHolder.setItemPosition(position);
        realHolder.setItemIndex(itemIndex);
        // The click listener finds the holder through these tags, so non-divider holders must
        // return a move view.
        realHolder.itemView.setTag(TAG_HOLDER, realHolder);
        realHolder.getMoveClickView().setTag(TAG_HOLDER, realHolder);
        realHolder.getMoveClickView().setOnClickListener(clickListener);
        // Subclass binding runs first; the visibility and selected state set next override
        // anything it sets on the move view.
        onBindViewHolder((HV) realHolder, position, itemViewType, itemIndex);
        realHolder.getMoveClickView().setVisibility(editing ? View.VISIBLE : View.GONE);
        realHolder.getMoveClickView().setSelected(itemViewType == ITEM_TYPE_SELECTED);
    }

    public abstract void onBindViewHolder(HV holder, int position, int type, int index);

    public abstract HV onCreateHolder(ViewGroup parent, int type);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(getDividerLayoutId(), parent, false);
        ViewHolder holder;
        if (viewType == ITEM_TYPE_DIVIDER) {
            // The divider holder has no move view; onBindViewHolder returns before touching it for
            // dividers.
            holder = new ViewHolder(itemView, true) {
                @Override
                public ImageView getMoveClickView() {
                    return null;
                }
            };
        } else {
            holder = onCreateHolder(parent, viewType);
        }
        if (viewType != ITEM_TYPE_DIVIDER) {
            // Only item holders join the wobble; the divider never rotates.
            holderRefs.add(new WeakReference<>((HV) holder));
        }
        return holder;
    }

    /**
     * Copies the contents into the adapter's own lists. It sends no change notification, so the
     * caller must.
     */
    public void setDate(List<T> selectedData, List<T> unselectedData) {
        this.selectedData.clear();
        this.selectedData.addAll(selectedData);
        this.unselectedData.clear();
        this.unselectedData.addAll(unselectedData);
    }

    /**
     * Holds the row type, adapter position and section index stored at bind time; the click
     * listener and wobble read the index. getMoveClickView is the button shown only while editing.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        public final boolean divider;
        public int itemType;
        public int itemPosition;
        public int itemIndex;

        public final void setItemIndex(int itemIndex) {
            this.itemIndex = itemIndex;
        }

        public int getItemIndex() {
            return itemIndex;
        }

        public final void setItemPosition(int itemPosition) {
            this.itemPosition = itemPosition;
        }

        public int getItemPosition() {
            return itemPosition;
        }

        public final void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getItemType() {
            return itemType;
        }

        public ViewHolder(@NonNull View itemView) {
            this(itemView, false);
        }

        public boolean isDivider() {
            return divider;
        }

        public abstract ImageView getMoveClickView();

        public ViewHolder(@NonNull View itemView, boolean divider) {
            super(itemView);
            this.divider = divider;
        }
    }

}
