/*
 * Singleton tone picker. Each getView rebuilds three unselected Tone items from string resources,
 * inflates a new layout and shows the items in a horizontal list that cannot scroll. tones and
 * roles run parallel to those items, and mSelectIndex ties a tapped or preselected row to both.
 * Confirm sends the pair at mSelectIndex and then onCloseClick, and does nothing while no row is
 * selected. A tap on the root dismisses the view.
 */
package com.wt.funbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevex.skin.customview.CustomConfirmButton;
import com.wt.funbox.R;
import com.wt.funbox.adapter.ToneGridAdapter;
import com.wt.funbox.util.MLogUtil;

import java.util.ArrayList;

public class ShoutingToneSetDialogView extends BaseDialogView {
    private static ShoutingToneSetDialogView caseView;
    private String[] toneCapsuleItems;
    private ArrayList<ToneGridAdapter.Tone> toneList;

    private ToneGridAdapter toneGridAdapter;
    /**
     * Parallel to toneCapsuleItems: index i gives the tone name and the role code that confirm
     * sends together.
     */
    private String[] tones = {"chongchong", "yifeng", "zhuzi"};
    private String[] roles = {"65620", "60190", "68020"};
    /**
     * -1 means no row is chosen, and confirm then does nothing.
     */
    private int mSelectIndex = -1;
    private RecyclerView toneGridView;

    private Button closeBt;
    private ConstraintLayout rootView;
    private CustomConfirmButton setBtn;

    private static final String TAG = "ShoutingToneSetDialogView";

    public static synchronized ShoutingToneSetDialogView getInstance() {
        if (caseView == null) {
            caseView = new ShoutingToneSetDialogView();
        }
        return caseView;
    }

    public View getView(String selectedTone, Context context, TonesSelectedListener listener) {
        initData(context);
        MLogUtil.i(TAG, "toneList" + toneList);
        //需要重新查找布局
        setView(R.layout.shouting_outside_tone_set_dialog, context);
        // The adapter gets the fresh toneList from initData, so each getView starts with no item
        // marked selected until the matching loop below.
        toneGridAdapter = new ToneGridAdapter(context, toneList);

        toneGridView = view.findViewById(R.id.tone_set_list);
        toneGridView.setItemAnimator(null);
        toneGridView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                //禁止滑动
                return false;
            }
        });
        toneGridAdapter.setItemOnClickListener(new ToneGridAdapter.ItemOnClickListener() {
            @Override
            public void onClick(View v, int i) {
                //具体点击item上哪个元素
                if (v.getId() == R.id.tone_set_item) {
                    MLogUtil.i(TAG, "toneGridView btn onClick :" + i);
                    mSelectIndex = i;
                }
            }
        });

        toneGridView.setAdapter(toneGridAdapter);

        rootView = view.findViewById(R.id.tone_set_dialog_root_view);
        closeBt = view.findViewById(R.id.close_bt);
        setBtn = view.findViewById(R.id.tone_set_btn);

        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLogUtil.i(TAG, "toneCapsuleView closeBt onClick");
                if (listener != null)
                    listener.onCloseClick();
            }
        });
        //确定
        setBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks run only when a row is selected and a listener exists. For
                // example, index 1 sends tones[1] with roles[1] and then asks to close.
                if (mSelectIndex != -1) {
                    if (listener != null) {
                        listener.onToneSelected(tones[mSelectIndex], roles[mSelectIndex]);
                        listener.onCloseClick();
                    }
                }
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //逻辑处理
        if ("-1".equals(selectedTone)) {
            selectedTone = "65620";
        }
        // Selects the row whose role code equals selectedTone, both in mSelectIndex and in the
        // adapter. A null, empty or unknown code selects nothing.
        for (int i = 0; i < roles.length; i++) {
            if (!TextUtils.isEmpty(selectedTone) && selectedTone.equals(roles[i])) {
                mSelectIndex = i;
                toneGridAdapter.setSelectedItem(i);
            }
        }
        return view;
    }

    private void initData(Context context) {
        toneCapsuleItems = new String[3];
        toneCapsuleItems[0] = context.getString(R.string.shouting_outside_tone_chongchong);
        toneCapsuleItems[1] = context.getString(R.string.shouting_outside_tone_yifeng);
        toneCapsuleItems[2] = context.getString(R.string.shouting_outside_tone_zhuzi);
        toneList = new ArrayList<>();
        for (String toneCapsuleItem : toneCapsuleItems) {
            toneList.add(new ToneGridAdapter.Tone(toneCapsuleItem, false));
        }
    }

    /**
     * Redraws the list from its current items, and does nothing before the first getView.
     */
    public void refreshUI() {
        if (toneGridAdapter != null) {
            toneGridAdapter.notifyDataSetChanged();
        }
    }

    public interface TonesSelectedListener {
        void onToneSelected(String tone, String role);

        void onCloseClick();
    }
}
