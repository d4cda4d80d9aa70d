/*
 * Shows a list of oil strings as radio buttons in a RecyclerView, with at most one checked. A tap
 * stores the row in lastSelect and calls setSelect, which rebinds every row so only that row shows
 * as checked. The tap's view and position then go to the registered listener.
 */
package com.wt.funbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevex.skin.customview.CustomRadioButton;
import com.wt.funbox.R;
import com.wt.funbox.util.MLogUtil;

import java.util.ArrayList;
import java.util.List;

public class OilAdapter extends RecyclerView.Adapter<OilAdapter.OilViewHolder> {

    /**
     * Index of the checked row; -1 means no row is checked when rows are bound.
     */
    private int lastSelect = -1;

    public ItemOnClickListener clickListener;

    public void setOnItemClick(ItemOnClickListener listener) {
        this.clickListener = listener;
    }

    private List<String> oilList;

    /**
     * The list reference is stored as given, so later changes to it appear only after a notify
     * call.
     */
    public OilAdapter(List<String> oilList) {
        this.oilList = oilList;
    }

    public OilAdapter() {
        this(new ArrayList<>());
    }

    @NonNull
    @Override
    public OilViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.oil_item, parent, false);
        return new OilViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OilViewHolder holder, final int position) {
        holder.oilName.setText(oilList.get(position));
        holder.oilName.setChecked(lastSelect == position);
        MLogUtil.i("OilAdapter","lastSelect:"+lastSelect+" position="+position+" onClick:"+(lastSelect == position));
        holder.oilName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was bound; setSelect ignores it if it
                // lies outside the list.
                lastSelect = position;
                setSelect(position);
                if (clickListener != null) {
                    clickListener.onClick(view, position);
                }
            }
        });
    }

    /**
     * Out-of-range values, including -1, are ignored and keep the current selection; a valid index
     * triggers a full rebind of all rows.
     */
    public void setSelect(int select) {
        if (select >= 0 && select < oilList.size()) {
            lastSelect = select;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return oilList != null ? oilList.size() : 0;
    }

    static class OilViewHolder extends RecyclerView.ViewHolder {

        public CustomRadioButton oilName;

        public OilViewHolder(View view) {
            super(view);
            oilName = view.findViewById(R.id.oil_item_name);
        }
    }

    public interface ItemOnClickListener {
        void onClick(View view, int position);
    }
}
