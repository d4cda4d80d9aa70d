/*
 * Generic RecyclerView adapter base that owns an item list and turns taps on bound rows into a
 * typed item callback. onBindViewHolder tags each row with its position and registers the adapter
 * as the row's click handler before delegating to onBindView. onClick reads that tag back to fetch
 * the item.
 */
package wtcl.lib.datepicker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class WTBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements
        View.OnClickListener {
    private static final int TAG_KEY = -1;

    private final List<T> data = new ArrayList<>();
    private ItemClickListener<T> itemClickListener;

    /**
     * Neither addData nor setData notifies the RecyclerView, so callers must call a notify method
     * afterwards.
     */
    public void addData(T data) {
        this.data.add(data);
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.itemView.setTag(TAG_KEY, position);
        holder.itemView.setOnClickListener(this);

        onBindView(holder, position);
    }

    public abstract void onBindView(@NonNull VH holder, int position);

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag holds the position from the last bind, so it matches the list only while the
            // list is unchanged since then.
            int position = (int) v.getTag(TAG_KEY);
            itemClickListener.onItemClick(data.get(position), position);
        }
    }

    public void setData(List<T> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    interface ItemClickListener<T> {
        void onItemClick(T data, int position);
    }
}
