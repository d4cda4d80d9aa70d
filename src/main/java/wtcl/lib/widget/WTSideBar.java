/*
 * Shows a scrollable vertical list of item views supplied by an adapter, keeps one selected index,
 * slides a thumb image to the selected item's center, and tells registered listeners about select,
 * unselect and reselect events. The constructor installs a default adapter. dataSetChanged sizes
 * the item views in initSubViews, then refreshUI reapplies the current selection. Item clicks,
 * outside calls and refreshUI all lead into setSelectedItem(int, boolean, boolean), which switches
 * adapter view states, notifies listeners, scrolls the neighbouring items into view and moves the
 * thumb. Selection calls log and return when there is no adapter or it has no views.
 */
package wtcl.lib.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.SidebarDefaultAdapter;
import wtcl.lib.adapter.WTBaseAdapter;
import wtcl.lib.adapter.WTBaseAdapterViewInterface;
import wtcl.lib.adapter.WTDataSetChangeObserver;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.utils.SLog;
import wtcl.lib.view.BaseItemViewWrapper;

/**
 * 侧边栏
 * 
 * 提供了 {@link WTSideBar.OnTabSelectedListener} 回调接口方便通知使用者选中表项的索引
 * 侧边栏只允许设置一个适配器 {@link WTBaseAdapter} 在{@link #setAdapter(WTBaseAdapter)}
 * setAdapter具体逻辑可以在继承自 {@link WTBaseAdapter} 实现的类中实现 
 *
 */
public class WTSideBar extends ScrollView implements WTDataSetChangeObserver,
        WTBaseAdapterViewInterface<WTSideBar.OnTabSelectedListener>, IThemeSupport{

    /**
     * Thumb slide duration in milliseconds; the scroll animator uses its own 200 ms.
     */
    private static final int ANIMATION_DURATION = 300;
    private static final String LOG_TAG = "WTSideBar";

    private WTBaseAdapter mAdapter;
    private ObjectAnimator mThumbAnimator;
    /**
     * -1 means nothing is selected; it can also hold an out-of-range index passed to
     * setSelectedItem, in which case the thumb is hidden.
     */
    private int mSelectedIndex = -1;
    /**
     * Item height in pixels: 0 unless set by the itemHeight attribute or by initSubViews for the
     * default adapter. When it is not above zero, the thumb position uses the item's measured
     * height instead.
     */
    private int mItemHeight;
    /**
     * Stays 0 unless initSubViews sizes the thumb for the default adapter.
     */
    private int mThumbHeight;

    /**
     * Notified from last to first by the notify methods.
     */
    private ArrayList<OnTabSelectedListener> tabListeners = new ArrayList<OnTabSelectedListener>();

    /**
     * 滚动动画
     */
    private ValueAnimator mScrollAnimator = new ValueAnimator();

    private ImageView mScrollThumb;

    /**
     * 表项点击：动画未运行时选中该表项
     */
    private BaseItemViewWrapper.OnItemClickListener mItemClickListener = new BaseItemViewWrapper.OnItemClickListener() {

        @Override
        public boolean onItemClick(int index) {
            // Clicks are ignored while the adapter reports a running animation, and the false
            // result reports the click as not handled.
            if (getAdapter() != null && !getAdapter().isAnimationRunning()) {
                // Goes through setSelectedItem(int), so a click selects without thumb animation
                // and notifies listeners at once.
                setSelectedItem(index);
                return true;
            }
            else {
                return false;
            }
        }
    };

    public WTSideBar(Context context) {
    	this(context, null);
    }
    
    public WTSideBar(Context context, AttributeSet attrs) {
    	this(context, attrs, R.attr.wtSidebarScrollbarStyleAttr);
    }
    
    public WTSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Drives vertical scrolling: each animated value is applied with scrollTo, so scrollToItem
        // only sets the start and end values.
        mScrollAnimator.setDuration(200);
        mScrollAnimator.setInterpolator(new LinearInterpolator());
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        // Fill viewport stretches the child to the full height when the items are shorter than the
        // view.
        setFillViewport(true);
        setHorizontalFadingEdgeEnabled(false);

        final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.WtSidebarView, 0, 0);
        // Falls back to the field's current value, 0, when the attribute is missing.
        mItemHeight = typedArray.getDimensionPixelSize(R.styleable.WtSidebarView_itemHeight, mItemHeight);
        typedArray.recycle();

        // The thumb is looked up before the adapter is installed, because initSubViews and
        // updateThumbPosition use it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_wt_sidebar, this);
        mScrollThumb = (ImageView) findViewById(R.id.scroll_bar_thumb);
        setAdapter(new SidebarDefaultAdapter(getContext()));
        // Themes the default adapter right away when it supports theming.
        applyTheme();
    }
    
    /**
     * 将表项设置为可用
     * @param enabled 可用与否
     * @param index 表项索引
     * @return 操作结果
     */
    public boolean setEnabled(boolean enabled, int index) {
        if (getAdapter() == null) {
            return false;
        }
        return getAdapter().setEnabled(enabled, index);
    }

    /**
     * 初始化子布局
     * 子布局的高度设置为$mItemHeight
     */
    private void initSubViews() {
    	if (null == mAdapter) {
    		SLog.e(LOG_TAG, "Please set a Adapter before using This widget!");
    		return;
    	}
    	
    	// Each item gets this sidebar's click listener and a full-width row; the cast below
    	// requires the items to carry LinearLayout layout params.
    	List<BaseItemViewWrapper> views = mAdapter.getViews();
    	
        for (int nIndex = 0; nIndex < views.size(); nIndex++) {
            BaseItemViewWrapper itemView = views.get(nIndex);
            itemView.setOnItemClickListener(mItemClickListener);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.width =  LayoutParams.MATCH_PARENT; 
            SLog.d(LOG_TAG, "initSubViews before mItemHeight is " + mItemHeight);
            /***************自适应高度 start*********************/
            if (getAdapter() instanceof SidebarDefaultAdapter) {

                // For the default adapter, item and thumb heights come from dimension resources,
                // picked by whether the first item's sub text is visible. This overrides any
                // itemHeight attribute and is the only place mThumbHeight is set.
                ViewGroup.LayoutParams scrollThumbViewParams = mScrollThumb.getLayoutParams();
                
                // Only the first item is checked, so every item gets the height chosen for it.
                View firstItemView = ((BaseItemViewWrapper)getAdapter().getViews().get(0)).getChildAt(0);
                if (((SidebarDefaultAdapter.SidebarDefaultAdapterItemView)firstItemView).subTextView.getVisibility() != View.VISIBLE) {
                	mItemHeight = getResources().getDimensionPixelSize(R.dimen.wt_side_bar_item_height_without_subText);
                    if(scrollThumbViewParams != null) {
                        mThumbHeight = scrollThumbViewParams.height  = getResources().getDimensionPixelSize(R.dimen.wt_side_bar_scroll_bar_thumb_height);
                    }
                }
                else {
                	mItemHeight = getResources().getDimensionPixelSize(R.dimen.wt_side_bar_item_height);
                    if(scrollThumbViewParams != null) {
                        mThumbHeight = scrollThumbViewParams.height = getResources().getDimensionPixelSize(R.dimen.wt_side_bar_scroll_bar_with_subText_thumb_height);
                    }
                }
                mScrollThumb.requestLayout();
            }
            else if (mItemHeight <= 0) {
                // Other adapters without a positive item height share the space equally by weight;
                // the height assigned below is then mItemHeight, 0 in the default case, which
                // suits weighted layout.
                layoutParams.weight = 1;
                layoutParams.height =0;
            }
            /***************自适应高度 end*********************/
            SLog.d(LOG_TAG, "initSubViews after mItemHeight is " + mItemHeight);
            // Applies to every item whichever branch ran above.
            layoutParams.height = mItemHeight;
            // Only the last item gets a bottom margin, leaving space after the list.
            if (nIndex == views.size() - 1) {
                layoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.wt_side_bar_margin_bottom);
            }
            itemView.setLayoutParams(layoutParams);
        }
    }
    

    private void notifyTabReselected(int index) {
        // Walking from the end lets a listener remove itself during its callback without the loop
        // skipping others; listeners added later are called first.
        for(int i = tabListeners.size()-1; i >=0; i--) {
            OnTabSelectedListener listener = tabListeners.get(i);
            if( listener != null ) {
                listener.onTabReselected(index);
            }
        }
    }

    private void notifyTabUnselected(int index) {
        for(int i = tabListeners.size()-1; i >=0; i--) {
            OnTabSelectedListener listener = tabListeners.get(i);
            if( listener != null ) {
                listener.onTabUnselected(index);
            }
        }
    }
    
    private void notifyTabSelected(int index) {
        for(int i = tabListeners.size()-1; i >=0; i--) {
            OnTabSelectedListener listener = tabListeners.get(i);
            if( listener != null ) {
                listener.onTabSelected(index);
            }
        }
    }

    private boolean isIndexInRange(int index, int size) {
    	return index >=0 && index < size;
    }

    /**
     * 更新滚动条位置
     * @param animated 是否带有平移动画
     */
	private void updateThumbPosition(int index, boolean animated) {

		if ((null == getAdapter()) || (null == mScrollThumb)) {
			return;
		}

		// An out-of-range index, such as -1 for no selection, hides the thumb and resets its
		// offset so it later slides in from the top.
		if ((index < 0) || (index >= getAdapter().getViews().size())) {

			mScrollThumb.setVisibility(View.GONE);
			mScrollThumb.setTranslationY(0);
			return;
		}
		
		mScrollThumb.setVisibility(View.VISIBLE);

		 // Centers the thumb on the item. Example: itemHeight 80, index 2, thumb 40 gives 160 + 40
		 // - 20 = 180 px. The formula treats all items as the same height.
		 int itemHeight = mItemHeight > 0 ? mItemHeight : ((View) getAdapter().getViews().get(index)).getHeight();
		 int top = (itemHeight * index +  itemHeight/2) - (mThumbHeight/2);

		if (animated) {
			// A running slide is cancelled and the new one starts from the thumb's current offset,
			// so quick successive selections glide rather than jump.
			if (mThumbAnimator != null && mThumbAnimator.isRunning()) {
				mThumbAnimator.cancel();
			}
			mThumbAnimator = ObjectAnimator.ofFloat(mScrollThumb, "translationY", new float[] {
				mScrollThumb.getTranslationY(), top });
			mThumbAnimator.setDuration(WTSideBar.ANIMATION_DURATION);
			mThumbAnimator.start();
		} else {
			mScrollThumb.setTranslationY(top);
		}
	}


	/**
	 * 选中小项并且可选平移动/通知侧边栏点击事件相关观察者
	 *
	 * @param position
	 *            小项的索引
	 * @param animated
	 *            是否带有动画
	 * @param immediately
	 *            是否通知观察者
	 *
	 */
	@Override
    public void setSelectedItem(int position, boolean animated, boolean immediately) {

        if (mAdapter == null) {
            SLog.e(LOG_TAG, "setSelectedItem Please set Adapter before using this widget");
            return;
        }

        List<BaseItemViewWrapper> subViews = mAdapter.getViews();
        if (subViews == null || subViews.size() <= 0) {
        	SLog.e(LOG_TAG, "setSelectedItem subViews error is " + subViews + " index is " + position);
            return;
        }

        // The adapter learns whether this change animates before any state switch below.
        mAdapter.setAnimationEnabled(animated);
        SLog.d(LOG_TAG, "setSelectedItem index is " + position + " mSlectedIndex is " + mSelectedIndex + " size is " + subViews.size());
        
		// Only a valid previous index is unselected. Reselecting the same index returns early,
		// without moving the thumb or scrolling.
		if (isIndexInRange(mSelectedIndex, subViews.size())) {
			if (mSelectedIndex == position) {
				// 重复选中不重复设置选中状态,并且通知立刻
	            if( !animated ) {
	                // Without animation the selected state is applied again; with animation
	                // nothing is redone.
	                mAdapter.switchToSelectedStateForView(
	                        subViews.get(mSelectedIndex).getChildAt(0), mSelectedIndex);
	            }
	            if( immediately ) {
	                notifyTabReselected(position);
	            }
				return;
			}
			// 设置以前选中小项为未选中状态
            mAdapter.switchToUnselectedStateForView(
                    subViews.get(mSelectedIndex).getChildAt(0), mSelectedIndex);
            if( immediately ) {
                notifyTabUnselected(mSelectedIndex);
            }
		}

		// Stored even when out of range, so passing -1 clears the selection and hides the thumb.
		mSelectedIndex = position;

		if (isIndexInRange(position, subViews.size())) {
		    // 设置现在选中
		    mAdapter.switchToSelectedStateForView(
                    subViews.get(mSelectedIndex).getChildAt(0), mSelectedIndex);
            if( immediately ) {
                notifyTabSelected(mSelectedIndex);
            }
            // Only in-range indexes reach scrollToItem.
            scrollToItem(mSelectedIndex);
		}
		updateThumbPosition(mSelectedIndex, animated);
		
		invalidate();
	}

	/**
	 * 选中小项并且可选平移动/通知侧边栏点击事件相关观察者,侧边栏中的小项点击是否会执行动画
	 * {@link WTBaseAdapter#setAnimationEnabled(boolean)}
	 * @see #setSelectedItem(int, boolean, boolean)
	 * @param nPosition
	 * @param isAnimation
	 */
	@Override
	public void setSelectedItem(int nPosition, boolean isAnimation) {
		// Notification follows the absence of animation: animated selections notify no listener on
		// this path, and non-animated ones notify at once. setSelectedItem(int) and item clicks
		// take the non-animated route.
		this.setSelectedItem(nPosition, isAnimation, !isAnimation);
	}

	/**
	 * 选中小项并且可选平移动/通知侧边栏点击事件相关观察者
	 * 
	 * @param nPosition
	 */
	@Override
	public void setSelectedItem(int nPosition) {
		this.setSelectedItem(nPosition, false);
	}


	/**
	 * 滚动使选中项及其相邻项可见
	 * @param selectedIndex
	 */
	private void scrollToItem(int selectedIndex) {
        // Integer.MIN_VALUE means no target; setSelectedItem only passes in-range indexes, which
        // the list lookups below need.
        if (selectedIndex == Integer.MIN_VALUE) {
            return;
        }
        // Scroll one item past the current visible range, unless we're near
        // the start/end of the strip, in which case we show the first/last
        // item.
		View selectView = (View) mAdapter.getViews().get(
				selectedIndex == 0 ? selectedIndex : selectedIndex - 1);
        // If the previous item (or the first item itself) is clipped above the viewport, scroll up
        // to its top.
        if (selectView.getTop() < getScrollY()) {
            // Tab view is clipped
            mScrollAnimator.cancel();
            mScrollAnimator.setIntValues(getScrollY(), selectView.getTop());
            mScrollAnimator.start();
        }
		View selectedView = (View) mAdapter.getViews().get(
				selectedIndex == mAdapter.getViews().size() - 1 ? selectedIndex
						: selectedIndex + 1);
        // If the next item (or the last item itself) is clipped below, scroll until its bottom
        // meets the viewport's. Example: height 400, scrollY 0, next bottom 480: animate from 0 to
        // 80. When both checks fire, this one cancels and replaces the first.
        if (selectedView.getBottom() - getScrollY() > getHeight()) {
            // Tab view is clipped
            mScrollAnimator.cancel();
            mScrollAnimator.setIntValues(getScrollY(), selectedView.getBottom() - getHeight());
            mScrollAnimator.start();
        }
	}

	@Override
	public int getSelectedIndex() {
		return mSelectedIndex;
	}

	@Override
	public void dataSetChanged() {
		// Views are sized first so the reselection in refreshUI works with the new heights.
		initSubViews();
		refreshUI();
	}

	@Override
	public void setAdapter(WTBaseAdapter adapter) {
        if (null != mAdapter) {
            // The outgoing adapter is cleared before the new one is attached; the argument must
            // not be null, since setParentView is called on it.
            mAdapter.clear();
        }
        mAdapter = adapter;
        adapter.setParentView(this);
	}

    @Override
    public void applyTheme() {
        if( mAdapter instanceof IThemeSupport ) {
            ((IThemeSupport)mAdapter).applyTheme();
        }
    }

    public WTBaseAdapter getAdapter() {
        return mAdapter;
    }

    public void refreshUI() {
		// Resetting to -1 first stops setSelectedItem from treating this as a reselection, so the
		// selected state is applied anew. The call animates, so no listener is notified; an index
		// of -1 stays -1 and hides the thumb.
		int index = mSelectedIndex;
		mSelectedIndex = -1;
		setSelectedItem(index, true);
	}

    /**
     * 点击事件回调接口,对外公开
     */
    public interface OnTabSelectedListener {

		/**
		 * 选中回调，并且在选中状态点返回该方法不会被回调
		 * 
		 * @param position
		 *            所选表项的索引
		 */
		void onTabSelected(int position);

		/**
		 * 未选中回调
		 *
		 * @param position
		 *            上一次所选表项的索引
		 */
		void onTabUnselected(int position);

        /**
         * 重复选中回调
         * @param position
         *            所选表项的索引
         */
        void onTabReselected(int position);
	}

    @Override
    public void addItemSelectedListener(OnTabSelectedListener onItemSelectedListener) {
        addTabSelectedListener(onItemSelectedListener);
    }

    /**
     * 增加item侦听器
     * @param listener
     */
    public void addTabSelectedListener(OnTabSelectedListener listener) {
        if( listener == null ) {
            SLog.e(LOG_TAG, "addTabSelectedListener( ) parameter listener is null!");
            return;
        }
        // Duplicates are kept, so a listener added twice is notified twice.
        tabListeners.add(listener);
    }

    @Override
    public void removeItemSelectedListener(OnTabSelectedListener onItemSelectedListener) {
        removeTabSelectedListener(onItemSelectedListener);
    }

    @Override
    public void clearItemSelectedListener() {
        clearTabSelectedListener();
    }

    /**
     * 清空侦听器
     */
    public void clearTabSelectedListener() {
        tabListeners.clear();
    }

    /**
     * 移除侦听器
     * @param listener
     */
    public void removeTabSelectedListener(OnTabSelectedListener listener) {
        // Removes every entry whose hashCode equals the given listener's and also drops null
        // entries; a null argument only purges nulls.
        for(int i = tabListeners.size() -1 ; i >=0; i--) {
            if( tabListeners.get(i) == null
            || (  listener != null && tabListeners.get(i).hashCode() == listener.hashCode() ) ) {
                tabListeners.remove(i);
            }
        }
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// This and the two touch overrides below only log the action and then defer to ScrollView,
		// so scrolling and item clicks behave as in a plain ScrollView.
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i(LOG_TAG, "onInterceptTouchEvent: ACTION_DOWN,pkg=" + getContext().getPackageName());
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i(LOG_TAG, "onInterceptTouchEvent: ACTION_MOVE,pkg=" + getContext().getPackageName());
			break;
		case MotionEvent.ACTION_CANCEL:
			Log.i(LOG_TAG, "onInterceptTouchEvent: ACTION_CANCEL,pkg=" + getContext().getPackageName());
			break;
		case MotionEvent.ACTION_UP:
			Log.i(LOG_TAG, "onInterceptTouchEvent: ACTION_UP,pkg=" + getContext().getPackageName());
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i(LOG_TAG, "dispatchTouchEvent: ACTION_DOWN,pkg=" + getContext().getPackageName());
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i(LOG_TAG, "dispatchTouchEvent: ACTION_MOVE,pkg=" + getContext().getPackageName());
			break;
		case MotionEvent.ACTION_CANCEL:
			Log.i(LOG_TAG, "dispatchTouchEvent: ACTION_CANCEL,pkg=" + getContext().getPackageName());
			break;
		case MotionEvent.ACTION_UP:
			Log.i(LOG_TAG, "dispatchTouchEvent: ACTION_UP,pkg=" + getContext().getPackageName());
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i(LOG_TAG, "onTouchEvent: ACTION_DOWN,pkg=" + getContext().getPackageName());
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i(LOG_TAG, "onTouchEvent: ACTION_MOVE,pkg=" + getContext().getPackageName());
			break;
		case MotionEvent.ACTION_CANCEL:
			Log.i(LOG_TAG, "onTouchEvent: ACTION_CANCEL,pkg=" + getContext().getPackageName());
			break;
		case MotionEvent.ACTION_UP:
			Log.i(LOG_TAG, "onTouchEvent: ACTION_UP,pkg=" + getContext().getPackageName());
			break;
		}
		return super.onTouchEvent(ev);
	}
	
}
