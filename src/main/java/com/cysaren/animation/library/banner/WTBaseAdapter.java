/*
 * Adapter backed by an in-memory list. Each bind tags the item view with its position and holder
 * and makes the adapter its click listener. onClick reads those tags back and forwards them to the
 * registered listener. None of the data methods notify RecyclerView, so callers must call the
 * notify methods themselves after changing data.
 */
package com.cysaren.animation.library.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class WTBaseAdapter<T, HV extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<HV>
implements View.OnClickListener{

    /**
     * Tag keys shared with WTEntireBaseAdapter and WTEntireItemDecoration, which read and
     * overwrite the same slots.
     */
    public static final int TAG_POSITION = -1;
    public static final int TAG_HOLDER = -2;

    private final List<T> data;

    public WTBaseAdapter(){
        this.data = new ArrayList<>();
    }

    public void addData(@NonNull T t){
        this.data.add(t);
    }

    public void removeData(@NonNull T t){
        this.data.remove(t);
    }

    public void addData(@NonNull List<T> t){
        this.data.addAll(t);
    }

    public void removeData(@NonNull List<T> t){
        this.data.removeAll(t);
    }

    public void clearData(){
        this.data.clear();
    }

    /**
     * Returns the live list, so changes made through it affect the adapter directly.
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HV holder, int position) {
        // Tags are written on every bind, so a recycled view always reports its latest position
        // and holder when clicked.
        holder.itemView.setTag(TAG_POSITION,position);
        holder.itemView.setTag(TAG_HOLDER,holder);
        holder.itemView.setOnClickListener(this);

        // Positions outside the data, such as any position when the list is empty, reach
        // subclasses as a null item.
        onBindViewHolder(holder,(position < 0 || position >= data.size()) ? null : data.get(position),position);
    }

    public abstract void onBindViewHolder(@NonNull HV holder, @Nullable T t,int position);

    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return;
        }

        // Unboxing needs the TAG_POSITION tag; it is set on every view this adapter binds or
        // attaches a listener to.
        final int position = (int) v.getTag(TAG_POSITION);
        final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag(TAG_HOLDER);

        itemClickListener.onItemClick(holder, position);
    }

    public void setData(@NonNull List<T> list){
        this.data.clear();
        // Elements are copied into the internal list, so later changes to the argument list are
        // not seen.
        this.data.addAll(list);
    }

    public interface OnItemClickListener {
        public void onItemClick(RecyclerView.ViewHolder holder, int position);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
