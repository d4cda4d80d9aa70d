/*
 * A search-history panel built around a ListView. Its non-selectable header holds an info text and
 * a clear button. Touching the list hides the soft keyboard. setAdapter connects a
 * WTSearchHistoryAdapter's change callback to the header: the clear button and the info colour
 * follow whether the list is empty. Item clicks are reported with adapter positions, found by
 * subtracting the number of list headers.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.WTSearchHistoryAdapter;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

public class WTSearchHistory extends FrameLayout implements IThemeSupport {

    /**
     * Loaded by applyTheme and read in the adapter's onChanged callback: one colour for the info
     * text when there is history, the other when the list is empty.
     */
    private int headerInfoColor;
    private int headerEmptyColor;

    private View headerView;
    private TextView headerInfo;
    private TextView headerClear;

    private ListView listView;

    private BaseAdapter adapter;

    private View contentView;

    private OnItemClickListener onItemClickListener;

    /**
     * Converts list positions into data positions. With the header present, tapping the first data
     * row gives position 1, which is reported as 0; with the header removed, positions pass
     * through unchanged.
     */
    private final AdapterView.OnItemClickListener innerItemClickListener =
            new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(
                        AdapterView<?> parent, View view, int position, long id) {

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(
                                view, position - listView.getHeaderViewsCount(), id);
                    }
                }
            };

    /**
     * Calls super directly instead of chaining, but every constructor still runs init exactly
     * once.
     */
    public WTSearchHistory(Context context) {
        super(context);
        init();
    }

    public WTSearchHistory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTSearchHistory(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WTSearchHistory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        // inflate with a root returns that root, so contentView is this view itself, and
        // setHistoryHeight resizes the whole panel.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.wt_search_history, this);
        listView = (ListView) findViewById(R.id.search_history_list_view);

        // listView is passed only to produce fitting layout params; the header is attached through
        // addHeaderView.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.wt_search_history_header_view, listView, false);
        headerInfo = (TextView) headerView.findViewById(R.id.search_history_info);
        headerClear = (TextView) headerView.findViewById(R.id.search_history_clear);
        // isSelectable false keeps the header from being selected or from firing item clicks.
        listView.addHeaderView(headerView, null, false);
        listView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_DOWN and returns false, so the list still scrolls and
                // handles clicks normally.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 强制隐藏键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        applyTheme();
    }

    @Override
    public void applyTheme() {

        // Only the stored colours are updated; the header is repainted with them at the next
        // onChanged callback.
        headerInfoColor = WTThemeManager.getColor(getContext(), R.color.wt_search_history_header_info_color);
        headerEmptyColor = WTThemeManager.getColor(getContext(), R.color.wt_search_history_header_info_empty_result_color);

    }

    public BaseAdapter getAdapter() {

        return adapter;
    }

    public TextView getHeaderClear() {

        return headerClear;
    }

    public TextView getHeaderInfo() {

        return headerInfo;
    }

    public ListView getListView() {

        return listView;
    }

    public void setAdapter(BaseAdapter adapter) {

        listView.setAdapter(adapter);
        this.adapter = adapter;

        // Only this adapter type drives the header's state; with any other adapter, the header
        // stays as it is.
        if (adapter instanceof WTSearchHistoryAdapter) {
            final WTSearchHistoryAdapter hisViewAdapter = (WTSearchHistoryAdapter) adapter;
            hisViewAdapter.setDataSetChangedListener(
                    new WTSearchHistoryAdapter.OnDataSetChangedListener() {

                        @Override
                        public void onChanged() {

                            // An empty history hides the clear button and switches the info text
                            // to the empty-result colour.
                            int visibility = hisViewAdapter.getCount() == 0 ? GONE : VISIBLE;
                            headerClear.setVisibility(visibility);

                            int color =
                                    hisViewAdapter.getCount() == 0 ? headerEmptyColor : headerInfoColor;
                            headerInfo.setTextColor(color);
                        }
                    });
        }
    }

    public void setHistoryHeight(int height) {

        if (contentView == null) {
            return;
        }
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.height = height;
        contentView.setLayoutParams(params);
    }

    /**
     * The listener goes to the clear button, not to this view.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {

        headerClear.setOnClickListener(listener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.onItemClickListener = listener;
        // With a null listener, the inner listener is still installed, and clicks are ignored.
        listView.setOnItemClickListener(innerItemClickListener);
    }

    public void setSearchHeaderViewVisible(boolean visible) {

        if (headerView == null) {
            return;
        }

        // Relies on this header being the list's only header: it is re-added when the count is 0
        // and removed when the count is 1.
        if (visible && listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView, null, false);
        } else if (!visible && listView.getHeaderViewsCount() == 1) {
            listView.removeHeaderView(headerView);
        }
    }

    public void setSearchInfo(CharSequence info) {

        headerInfo.setText(info);
    }

    /**
     * A plain holder with public mutable fields. The int fields default to 0 and the CharSequence
     * fields to null; toString prints all seven.
     */
    public static class SearchData {

        public CharSequence index;
        public int contentIconResId;
        public CharSequence contentText;
        public CharSequence contentSubText;
        public CharSequence footerText;
        public CharSequence footerSubText;
        public int footerIconResId;

        @Override
        public String toString() {

            return "WTSearchHistory.SearchData"
                    + "{index=" + index
                    + ", contentIconResId=" + contentIconResId
                    + ", contentText=" + contentText
                    + ", contentSubText=" + contentSubText
                    + ", footerText=" + footerText
                    + ", footerSubText=" + footerSubText
                    + ", footerIconResId=" + footerIconResId
                    + '}';
        }
    }

    public static interface OnItemClickListener {

        void onItemClick(View v, int position, long id);
    }
}
