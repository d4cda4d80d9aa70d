/*
 * Keeps a map of titles to sub-title lists in step with a container's child views. attach finds
 * the container inside the parent. notifyDataSetChanged then adds or removes children to match the
 * map size, rebuilds the views list and hands each child to the subclass's bindData. setData only
 * swaps the map, so a refresh call must follow it. attach must run before any refresh, because the
 * refresh reads the container that attach sets.
 */
package wtcl.lib.segment;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.wtcl.lib.R;

public abstract class BaseAdapter<V extends View> implements IAdapter<V> {

    /**
     * Each key becomes one title item, and its list holds that title's sub-titles.
     */
    private Map<String, List<String>> data = new HashMap<>();

    private ViewGroup parentView;
    private ViewGroup containerView;

    private List<V> views = new ArrayList<>();

    private OnSelectChangeListener selectChangeListener;

    @Override
    public void attach(ViewGroup parent) {
        this.parentView = parent;
        this.containerView = parentView.findViewById(R.id.container);

        notifyDataSetChanged();
    }

    @Override
    public Map<String, List<String>> getData() {
        return data;
    }

    @Override
    public OnSelectChangeListener getOnSelectChangeListener() {
        return selectChangeListener;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    @Override
    public List<V> getViews() {
        return views;
    }

    @Override
    public void notifyDataSetChanged() {
        // Children are added or removed only at the end, so existing views are reused and rebound
        // rather than rebuilt. For example, 2 children with 5 keys adds 3, and 5 children with 2
        // keys removes the ones at index 4, 3 and 2.
        if (containerView.getChildCount() < data.size()) {
            for (int i = containerView.getChildCount(); i < data.size(); i++) {
                containerView.addView(createItemView());
            }

        } else if (containerView.getChildCount() > data.size()) {
            for (int i = containerView.getChildCount(); i > data.size(); i--) {
                containerView.removeViewAt(i - 1);
            }
        }

        // The list is rebuilt in child order, so getViews().get(i) is the item bound to position
        // i.
        this.views.clear();
        for (int i = 0; i < containerView.getChildCount(); i++) {
            // The cast assumes every child of the container came from createItemView.
            V item = (V) containerView.getChildAt(i);
            views.add(item);
            bindData(i, item);
        }
    }

    @Override
    public void setData(Map<String, List<String>> data) {
        this.data = data;
    }

    @Override
    public void setOnItemClickListener(OnSelectChangeListener l) {
        this.selectChangeListener = l;
    }
}
