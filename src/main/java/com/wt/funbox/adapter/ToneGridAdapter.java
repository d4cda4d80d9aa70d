/*
 * Shows a grid of tone names in which the selected entry gets a check icon and a skin-coloured
 * background. The adapter works directly on the caller's list and remembers the selected index in
 * lastClick. A tap moves the selection flag from lastClick to the tapped row, rebinds both rows
 * and then reports the tap to the listener. setSelectedItem marks a starting row and points
 * lastClick at it without clearing any other flag.
 */
package com.wt.funbox.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevex.skin.utils.SkinResources;
import com.wt.funbox.R;

import java.util.ArrayList;

public class ToneGridAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so the isSelect changes made on taps show up in the caller's
     * list.
     */
    private final ArrayList<Tone> mDatas;
    /**
     * Index of the selected row; it starts at 0, so before setSelectedItem is called, a first tap
     * on another row clears row 0's flag.
     */
    private int lastClick = 0;
    private ItemOnClickListener mItemOnClickListener;

    public ToneGridAdapter(Context context,ArrayList<Tone> beans){
        mContext = context;
        mDatas=beans;
    }

    /**
     * A tone name with its selection flag; isSelect is a boxed Boolean and is unboxed when bound,
     * so it has to be non-null by then.
     */
    public static class Tone{
        String tone;
        Boolean isSelect;

        public Tone(String toneid, Boolean select){
            tone = toneid;
            isSelect = select;
        }
    }


    public interface ItemOnClickListener{
        void onClick(View v,int position);
    }

    public void setItemOnClickListener(ItemOnClickListener listener){
        mItemOnClickListener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tone_set_item,parent,false);
            return new ToneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)  {
        if (holder instanceof ToneViewHolder){
            ((ToneViewHolder)holder).toneName.setText(mDatas.get(position).tone);
            ((ToneViewHolder)holder).toneSetCheck.setVisibility(mDatas.get(position).isSelect?View.VISIBLE:View.GONE);
            setItemBackground(((ToneViewHolder)holder).toneSetItem, mDatas.get(position).isSelect);
            ((ToneViewHolder)holder).toneSetItem.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected changes no flag; otherwise, with
                    // lastClick 0, a tap on row 2 sets row 2 and clears row 0.
                    if(position != lastClick){
                        mDatas.get(position).isSelect=true;
                        mDatas.get(lastClick).isSelect = false;
                    }
                    // Both rows are rebound, the same row twice on a repeat tap, so each redraws
                    // its check and background from its flag.
                    notifyItemChanged(position);
                    notifyItemChanged(lastClick);
                    lastClick=position;
                    if (mItemOnClickListener!=null) {
                        mItemOnClickListener.onClick(v,position);
                    }
                }
            });
        }
    }

    /**
     * Selected rows use the select drawable with its fill recoloured from the current skin;
     * without a context the plain drawable resource is applied instead.
     */
    private void setItemBackground(View toneSetItem,boolean isItemSelect) {
        if (isItemSelect){
            if (mContext == null){
                toneSetItem.setBackgroundResource(R.drawable.bg_tone_item_select_true);
                return;
            }
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_tone_item_select_true);
            // Only a GradientDrawable can take a fill colour here; any other drawable is set
            // unchanged.
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(SkinResources.getInstance().getColor(R.color.skin_color_btn_style1_unchecked_broader));
            }
            toneSetItem.setBackground(drawable);
        } else {
            toneSetItem.setSelected(false);
            toneSetItem.setBackgroundResource(R.drawable.bg_tone_item);
        }
    }

    class ToneViewHolder extends RecyclerView.ViewHolder {

        public ImageView toneSetCheck;
        public View toneSetItem;
        public TextView toneName;
        public ToneViewHolder(View itemView) {
            super(itemView);
            toneSetCheck = itemView.findViewById(R.id.tone_set_item_check);
            toneSetItem = itemView.findViewById(R.id.tone_set_item);
            toneName = itemView.findViewById(R.id.tone_set_item_name);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Marks the given row selected and makes it the row the next tap clears; other rows keep their
     * flags, and an index outside the list throws.
     */
    public void setSelectedItem(int lastClickPos){
            lastClick=lastClickPos;
            mDatas.get(lastClickPos).isSelect=true;
            notifyItemChanged(lastClickPos);

    }
}
