/*
 * Feeds search history entries to a list view, building or reusing a WTSearchHistoryItem for each
 * row and copying the entry's index, texts and icons onto it. The data list is held by reference
 * and can be replaced through setSearchData, which notifies both the base adapter's observers and
 * one optional listener.
 */
package wtcl.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import wtcl.lib.utils.SLog;
import wtcl.lib.widget.WTSearchHistory;
import wtcl.lib.widget.WTSearchHistoryItem;

/**
 * 搜索历史列表的适配器。
 */
public class WTSearchHistoryAdapter extends BaseAdapter {
    private static final String TAG = "WTSearchHistoryAdapter";
    /**
     * 数据总容器。
     */
    private ArrayList<WTSearchHistory.SearchData> searchData;
    /**
     * Used to build new row views in getView.
     */
    private Context context;

    /**
     * A single optional callback, called after each notifyDataSetChanged.
     */
    private OnDataSetChangedListener listener;

    public WTSearchHistoryAdapter(Context context) {
        this.context = context;
        searchData = new ArrayList<>();
    }

    public WTSearchHistoryAdapter(Context context,
            ArrayList<WTSearchHistory.SearchData> searchData) {
        this.context = context;
        // The given list is kept rather than copied, so the caller's later edits to it show after
        // the next notify.
        this.searchData = searchData;
    }

    @Override
    public int getCount() {
        return searchData.size();
    }

    @Override
    public Object getItem(int position) {
        return searchData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an entry's id changes when items before it are added or
        // removed.
        return position;
    }

    /**
     * 获取数据。
     *
     * @return 总的数据集合。
     */
    public ArrayList<WTSearchHistory.SearchData> getSearchData() {
        return searchData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WTSearchHistoryItem wtSearchHistoryItem;
        View item;
        // A recycled row is reused as it is; every text field and the index are overwritten below.
        if (null == convertView) {
            item = new WTSearchHistoryItem(context);
            SLog.d(TAG, "getView: new convertView");
        } else {
            item = convertView;
        }
        wtSearchHistoryItem = (WTSearchHistoryItem) item;
        wtSearchHistoryItem.setIndex(searchData.get(position).index);
        // Icons are applied only for positive resource ids; a zero or negative id leaves the row's
        // icon untouched.
        if (searchData.get(position).contentIconResId > 0) {
            wtSearchHistoryItem.setContentIcon(searchData.get(position).contentIconResId);
        }
        wtSearchHistoryItem.setContentText(searchData.get(position).contentText);
        wtSearchHistoryItem.setContentSubText(searchData.get(position).contentSubText);
        if (searchData.get(position).footerIconResId > 0) {
            wtSearchHistoryItem.setFooterIcon(searchData.get(position).footerIconResId);
        }
        wtSearchHistoryItem.setFooterText(searchData.get(position).footerText);
        wtSearchHistoryItem.setFooterSubText(searchData.get(position).footerSubText);
        return wtSearchHistoryItem;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (null != listener) {
            // The listener runs after the base adapter has told its own observers.
            listener.onChanged();
            SLog.d(TAG, "notifyDataSetChanged: dataSetChanged");
        }
    }

    /**
     * 设置数据变化的回调。
     *
     * @param listener 监听者对象。
     */
    public void setDataSetChangedListener(OnDataSetChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 替换容器中的数据。
     *
     * @param searchData 新的数据容器。
     */
    public void setSearchData(ArrayList<WTSearchHistory.SearchData> searchData) {
        // Null is replaced by a new empty list, so getCount never sees null here.
        this.searchData = (null != searchData) ? searchData : new ArrayList<WTSearchHistory.SearchData>();
        // Notifies so that both the list and the listener see the new data.
        notifyDataSetChanged();
    }

    /**
     * 带有数据变化回调的接口。
     */
    public interface OnDataSetChangedListener {
        /**
         * 明确数据发生改变。
         */
        void onChanged();
    }
}
