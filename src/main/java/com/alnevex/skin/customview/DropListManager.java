/*
 * A popup window that lists strings under an anchor view and reports the chosen one. The
 * constructor only stores the anchor, the data and the callback. Each showPopupWindow call
 * inflates the list, sizes the window from the anchor and shows it below the anchor. Tapping a row
 * sends the anchor and the string to SelectModelData, then dismisses the popup.
 */
package com.alnevex.skin.customview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alnevex.skin.R;
import com.alnevex.skin.utils.SkinResources;

import java.util.Arrays;

public class DropListManager extends PopupWindow {
    private String[] modelData;
    private View mView;
    private Context mContext;
    private SelectModelData dataCallBack;

    public DropListManager(Context context, final View vw, String[] data, SelectModelData callBack) {
        mContext = context;
        modelData = data;
        mView = vw;
        dataCallBack = callBack;
        Log.d("DownPopupWindow", Arrays.toString(data));
    }

    /**
     * Needs a measured anchor and non-null data, because the width and height are read from them
     * at call time.
     */
    public void showPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_down_list, null);
        DropListAdapter Adapter = new DropListAdapter(mContext, modelData);
        ListView listView = (ListView) contentView.findViewById(R.id.downList);
        listView.setAdapter(Adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the anchor view, not the tapped row, together with the chosen string.
                dataCallBack.selectModelData(mView, modelData[position]);
                dismiss();
            }
        });
        this.setWidth(mView.getWidth());
        // One anchor height per item, minus one pixel per item, plus two: three items under a 40
        // px anchor give 3*40 - 3 + 2 = 119 px.
        this.setHeight(modelData.length * mView.getHeight() - modelData.length + 2);
        // Being focusable lets the popup take key input, so the back key dismisses it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);//设置外部点击关闭ppw窗口
        this.setBackgroundDrawable(null);
        this.setContentView(contentView);//设置包含视图
        // Shown 5 px below the anchor's bottom-left corner.
        this.showAsDropDown(mView, 0, 5);//设置弹窗位置
        listView.setBackground(SkinResources.getInstance().getDrawable(R.drawable.skin_ca_vehicle_popu_down_bg));
    }


    /**
     * Receives the anchor view and the selected string.
     */
    public interface SelectModelData {

        void selectModelData(View view, String str);

    }
}
