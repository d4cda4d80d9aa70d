/*
 * Turns a string array into list rows inflated from down_popu_item, one TextView per string, each
 * row given the skin drop-item background. Recycled rows reuse a ViewHolder stored as the view
 * tag. A null array acts as empty for the count and item lookup.
 */
package com.alnevex.skin.customview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnevex.skin.R;
import com.alnevex.skin.utils.SkinResources;

public class DropListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] modelData;
    private Context mContext;

    public DropListAdapter(Context context, final String[]modelData) {
        mContext = context;
        Log.i("DropListAdapter", "context" + mContext);
        this.modelData = modelData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Null data counts as zero rows, so the list simply shows nothing.
        if (modelData == null) return 0;
        return modelData.length;
    }

    @Override
    public Object getItem(int position) {
        if (modelData == null) return null;
        // The position must be between 0 and length - 1; any other index throws
        // ArrayIndexOutOfBoundsException.
        return modelData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_* attributes are not applied. The
            // background and holder are set only on new rows and carried by recycled ones.
            convertView = inflater.inflate(R.layout.down_popu_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvModel = (TextView) convertView.findViewById(R.id.tvModel);
            convertView.setBackground(SkinResources.getInstance().getDrawable(R.drawable.skin_ca_vehicle_popu_down_item_bg));
            convertView.setTag(viewHolder);
        } else {
            // For a recycled row, the holder saved in the tag avoids another findViewById.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvModel.setText(modelData[position]);
        return convertView;
    }

    static class ViewHolder {
        private TextView tvModel;
    }
}
