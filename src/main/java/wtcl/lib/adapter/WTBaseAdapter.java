package wtcl.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.utils.SLog;
import wtcl.lib.view.BaseItemViewWrapper;

/**
 * The abstract parent class of the tab adapters. It holds the item data,
 * creates a wrapped view for every item and binds the data to it.
 * @param <T> See {@link #items}
 * @param <V> See {@link #bind(Object, View, int)}
 */
public abstract class WTBaseAdapter<T, V extends View> {

    private static final String TAG = "WTBaseAdapter";

    private final List<T> items = new ArrayList<>();
    protected boolean isAnimationRunning;
    private final List<BaseItemViewWrapper> views = new ArrayList<>();
    private boolean animationEnabled = true;
    private long intervalTime = 0;
    private BaseItemViewWrapper.OnInterceptListener onInterceptListener;
    protected ViewGroup mParentView;
    protected ViewGroup mContainer;

    public WTBaseAdapter() {
    }

    public WTBaseAdapter(ViewGroup parentView) {
        mParentView = parentView;
        // Items go into the child with id container when present, otherwise into the parent
        // itself.
        mContainer = mParentView.findViewById(R.id.container);
        if (mContainer == null) {
            mContainer = mParentView;
        }
    }

    private V createItemView(int position) {
        return createView(mParentView, position);
    }

    private View wrapItemView(View view) {
        BaseItemViewWrapper baseItemViewWrapper = new BaseItemViewWrapper(mParentView.getContext());
        FrameLayout.LayoutParams layoutParams = getLayoutParams();
        // Null params fall back to the wrapper's default layout params.
        if (layoutParams == null) {
            baseItemViewWrapper.addView(view);
        } else {
            baseItemViewWrapper.addView(view, layoutParams);
        }

        return baseItemViewWrapper;
    }

    /**
     * Only leaf views are changed. Nested ViewGroups keep their own enabled state.
     */
    private void setChildrenEnabled(View parent, boolean enabled) {
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                setChildrenEnabled(child, enabled);
            }
        } else {
            if (parent != null) {
                parent.setEnabled(enabled);
            }
        }
    }

    public synchronized WTBaseAdapter<T, V> addItem(int index, T item) {
        // the index is not checked here, an invalid one is only logged
        try {
            items.add(index, item);
            setup();
        } catch (Exception e) {
            SLog.e(TAG, "addItem failed mItemData.size is " + items.size() + "  index is " + index);
            e.printStackTrace();
        }

        return this;
    }

    public synchronized WTBaseAdapter<T, V> addItem(T item) {
        items.add(item);
        setup();
        return this;
    }

    public synchronized WTBaseAdapter<T, V> addItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
            setup();
        }
        return this;
    }

    public synchronized WTBaseAdapter<T, V> addItems(T[] items) {
        if (items != null) {
            this.items.addAll(Arrays.asList(items));
            setup();
        }
        return this;
    }

    protected abstract void bind(T data, V view, int position);

    public synchronized WTBaseAdapter<T, V> clear() {
        items.clear();
        setup();
        return this;
    }

    protected abstract V createView(ViewGroup parent, int position);

    public long getIntervalTime() {
        return intervalTime;
    }

    /**
     * @return items.get(index)
     */
    public T getItem(int index) {
        if (null == items) {
            return null;
        }

        // An index out of range returns null instead of throwing.
        if (index < 0 || index >= items.size()) {
            return null;
        } else {
            return items.get(index);
        }
    }

    protected FrameLayout.LayoutParams getLayoutParams() {
        return null;
    }

    /**
     * @return items.size;
     */
    public int getSize() {
        return items != null ? items.size() : 0;
    }

    public List<BaseItemViewWrapper> getViews() {
        return views;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    /**
     * 判断动画是不是正在运行
     */
    public boolean isAnimationRunning() {
        return isAnimationRunning;
    }

    public void onSetupFinished() {
    }

    public synchronized WTBaseAdapter<T, V> removeItem(int index) {
        if (this.items == null) {
            return this;
        }

        try {
            // An int argument picks this overload, so with Integer items, removeItem(5) removes by
            // position, not by value.
            this.items.remove(index);
            setup();
        } catch (Exception e) {
            SLog.e(TAG, "removeItem failed mItemData.size is " + this.items.size() + " index is " + index);
            e.printStackTrace();
        }
        return this;
    }

    public synchronized WTBaseAdapter<T, V> removeItem(T item) {
        if (items == null) {
            return this;
        }

        try {
            // When the item is absent, the list is unchanged but setup still runs.
            items.remove(item);
            setup();
        } catch (Exception e) {
            SLog.e(TAG, "removeItem failed mItemData.size is " + this.items.size() + " item is " + item);
            e.printStackTrace();
        }
        return this;
    }

    public void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }

    /**
     * Sets whether an item(View) is enabled.
     *
     * @param enable   true to enable the item
     * @param position item
     * @return true if the item exists, false without an item
     */
    public boolean setEnabled(boolean enable, int position) {
        return setEnabled(enable, position, true);
    }

    /**
     * Sets whether an item(View) is enabled.
     *
     * @param enable   true to enable the item
     * @param position item
     * @param changeChild true whether change View children state
     * @return true if the item exists, false without an item
     */
    public boolean setEnabled(boolean enable, int position, boolean changeChild) {
        int itemCount = Math.min(getSize(), getViews().size());
        // The position is checked against both the item count and the views, because wrappers
        // exist only once setup has run with a parent view.
        if (position < 0 || position >= itemCount) {
            return false;
        }

        getViews().get(position).setEnabled(enable);

        // get the view of the child
        View v = getViews().get(position).getChildAt(0);
        if (v != null) {
            v.setEnabled(enable);
        }
        // A child that is not a ViewGroup is just enabled again. For a ViewGroup, only the
        // non-group descendants change.
        if (changeChild) {
            setChildrenEnabled(v, enable);
        }
        return true;
    }

    protected synchronized void setIcons(List<Integer> icons) {
    }

    protected synchronized void setIcons(int[] icons) {
    }

    protected synchronized void setIcons(Integer[] icons) {
    }

    /**
     * Set the interval time for every item view.
     *
     * @param intervalTime the interval time of switching
     */
    public void setIntervalTime(long intervalTime) {
        // The interval is stored for wrappers created later and also applied to the existing ones.
        this.intervalTime = intervalTime;
        for (BaseItemViewWrapper item : views) {
            item.setIntervalTime(intervalTime);
        }
    }

    public synchronized WTBaseAdapter<T, V> setItem(int position, T data) {
        // A null item is never stored.
        if (data == null || items == null) {
            return this;
        }

        try {
            items.set(position, data);
            setup();
        } catch (Exception e) {
            SLog.e(TAG, "setItem failed mItemData.size is " + this.items.size() + " index is " + position
                    + " item is " + data);
        }
        return this;
    }

    public void setItemEnabled(int position, boolean enabled) {

    }

    public synchronized WTBaseAdapter<T, V> setItems(List<T> items) {
        if (items != null) {
            // clear() runs setup with no items, which removes every wrapper. The new items
            // therefore get fresh views rather than reused ones.
            clear();
            this.items.addAll(items);
            setup();
        }
        return this;
    }

    public synchronized WTBaseAdapter<T, V> setItems(T[] items) {
        return setItems(Arrays.asList(items));
    }

    public synchronized WTBaseAdapter<T, V> setItems(T[] items, List<Integer> icons) {
        // Icons are set before the items, so the setup triggered by setItems can see them.
        setIcons(icons);
        return setItems(items);
    }

    public synchronized WTBaseAdapter<T, V> setItems(T[] items, int[] icons) {
        setIcons(icons);
        return setItems(items);
    }

    public synchronized WTBaseAdapter<T, V> setItems(T[] items, Integer[] icons) {
        setIcons(icons);
        return setItems(items);
    }

    /**
     * Set the intercept event listener for every item.
     * @param listener the intercept event listener
     */
    public void setOnInterceptListener(BaseItemViewWrapper.OnInterceptListener listener) {
        onInterceptListener = listener;
        for (BaseItemViewWrapper item : views) {
            item.setOnInterceptListener(listener);
        }
    }

    /**
     *  Set parentView as new ParentView.
     * @param parentView ViewGroup
     */
    public void setParentView(ViewGroup parentView) {
        // Passing the current parent again does nothing and does not run setup.
        if (mParentView == parentView) {
            return;
        }

        mParentView = parentView;
        mContainer = mParentView.findViewById(R.id.container);
        if (mContainer == null) {
            mContainer = mParentView;
        }
        setup();
    }

    /**
     * application adapter class data
     */
    public void setup() {
        // Without a parent view this only logs an error. Items stay stored and are laid out on a
        // later setup.
        if (mParentView == null || mContainer == null) {
            SLog.e("", "The view bound to this adapter can not be null");
            return;
        }
        final int itemSize = items.size();
        final int viewSize = views.size();

        // With no items and no views, nothing runs: neither onSetupFinished nor the observer is
        // called.
        if (itemSize <= 0 && viewSize <= 0) {
            return;
        }

        // Wrappers are removed from the end down so lower indices stay valid. View i must match
        // container child i, so the container holds only these wrappers.
        if (viewSize > itemSize) {
            for (int i = viewSize - 1; i >= itemSize; i--) {
                views.remove(i);
                mContainer.removeViewAt(i);
            }
        }

        // New wrappers are appended and receive creation positions counting from 0. For example,
        // with 2 views and 5 items, positions 0, 1 and 2 are created and appended at slots 2, 3
        // and 4. The bind loop below passes the real index.
        if (viewSize < itemSize) {
            for (int i = 0; i < itemSize - viewSize; i++) {
                BaseItemViewWrapper baseItemViewWrapper = (BaseItemViewWrapper) wrapItemView(createItemView(i));
                baseItemViewWrapper.setIntervalTime(intervalTime);
                baseItemViewWrapper.setOnInterceptListener(onInterceptListener);
                // Both dimensions are -1, which is MATCH_PARENT.
                mContainer.addView(baseItemViewWrapper, new LinearLayout.LayoutParams(-1, -1));
                views.add(baseItemViewWrapper);
            }
        }

        // Every item is bound again on each setup, reused wrappers included, and each wrapper's
        // index is reset.
        for (int i = 0; i < itemSize; i++) {
            BaseItemViewWrapper wrapper = views.get(i);
            bind(items.get(i), (V) wrapper.getChildAt(0), i);
            wrapper.setIndex(i);
        }

        mParentView.requestLayout();
        mParentView.invalidate();
        // Subclasses are called only after all views are bound. The observer is notified last.
        onSetupFinished();

        if (mParentView instanceof WTDataSetChangeObserver) {
            ((WTDataSetChangeObserver) mParentView).dataSetChanged();
        }
    }

    /**
     * The adapter needs to switch the text color state for these items.
     * @param view
     * @param position
     */
    public abstract void switchToSelectedStateForView(V view, int position);

    /**
     * The adapter needs to switch the text color state for these items.
     * @param view
     * @param position
     */
    public abstract void switchToUnselectedStateForView(V view, int position);
}
