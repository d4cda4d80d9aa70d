/*
 * Singleton dialog for oil settings with two horizontal lists, one for type and one for amount.
 * Each getView reloads the labels, inflates a new layout and builds an OilAdapter for each list.
 * The label at index i pairs with the code at the same index in oilTypes or oilMoneys, and tapping
 * a row stores that code in mSelectType or mSelectMoney. Confirm passes the two stored codes to
 * the listener. Close and the background tap only call onCloseClick.
 */
package com.wt.funbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevex.skin.customview.CustomConfirmButton;
import com.wt.funbox.R;
import com.wt.funbox.adapter.OilAdapter;
import com.wt.funbox.util.MLogUtil;

import java.util.Arrays;

public class ShoutingOilSetDialogView extends BaseDialogView {

    private static ShoutingOilSetDialogView caseView;
    private RecyclerView oilTypeCapsuleView;
    private RecyclerView oilMoneyCapsuleView;
    private Button closeBt;
    private CustomConfirmButton confirmButton;

    private String[] oilTypeCapsuleItems;
    private String[] oilMoneyCapsuleItems;
    /**
     * These codes match oilTypeCapsuleItems by position, so the two arrays must keep the same
     * length and order.
     */
    private String[] oilTypes = {"1", "3", "4"};
    /**
     * Matches the four oilMoneyCapsuleItems labels by position in the same way.
     */
    private String[] oilMoneys = {"1", "2", "3", "4"};
    private String mSelectType;
    private String mSelectMoney;

    private static final String TAG = "ShoutingOilSetDialogView";

    public static synchronized ShoutingOilSetDialogView getInstance() {
        if (caseView == null) {
            caseView = new ShoutingOilSetDialogView();
        }
        return caseView;
    }

    public View getView(String selectedType, String selectedMoney, Context context, CapsuleViewSelectedListener listener) {
        // Labels are loaded first because the two adapters are built from them.
        initData(context);
        setView(R.layout.shouting_outside_oil_set_dialog, context);
        closeBt = view.findViewById(R.id.close_bt);
        confirmButton = view.findViewById(R.id.oil_set_btn);

        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLogUtil.i(TAG, "toneCapsuleView closeBt onClick");
                listener.onCloseClick();
            }
        });

        // The rows shown selected are what confirm sends until another row is tapped.
        mSelectType = selectedType;
        mSelectMoney = selectedMoney;
        confirmButton.setOnClickListener(v -> {
            listener.onConfirmClick(mSelectType, mSelectMoney);
        });
        //油号设置
        OilAdapter adapter = new OilAdapter(Arrays.asList(oilTypeCapsuleItems));
        adapter.setOnItemClick((v, position) -> {
            // position indexes oilTypes directly; for example, tapping the second row stores "3".
            mSelectType = oilTypes[position];
        });

        oilTypeCapsuleView = view.findViewById(R.id.oil_type_capsule_view);
        oilTypeCapsuleView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        oilTypeCapsuleView.setAdapter(adapter);

        // Selects the row whose code equals selectedType. A null, empty or unknown code selects no
        // row, and confirm then sends selectedType as it was given.
        for (int i = 0; i < oilTypes.length; i++) {
            if (!TextUtils.isEmpty(selectedType) && selectedType.equals(oilTypes[i])) {
                adapter.setSelect(i);
            }
        }
        //注溢设置
        OilAdapter madapter = new OilAdapter(Arrays.asList(oilMoneyCapsuleItems));
        madapter.setOnItemClick((v, position) -> {
            mSelectMoney = oilMoneys[position];
        });
        oilMoneyCapsuleView = view.findViewById(R.id.oil_money_capsule_view);
        oilMoneyCapsuleView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        oilMoneyCapsuleView.setAdapter(madapter);
        // Same matching for amounts; for example, selectedMoney "2" selects the second row.
        for (int i = 0; i < oilMoneys.length; i++) {
            if (!TextUtils.isEmpty(selectedMoney) && selectedMoney.equals(oilMoneys[i])) {
                madapter.setSelect(i);
            }
        }
        //点击灰色背景 关闭弹窗
        view.findViewById(R.id.oil_set_dialog_root_view).setOnClickListener(v -> {
            // Only the listener is told; this view does not call dismiss here, so the listener
            // must close the window.
            listener.onCloseClick();
        });
        //点击列表区域背景 啥都不做
        view.findViewById(R.id.oil_bg).setOnClickListener(v -> {
        });
        return view;


    }

    /**
     * Run on each getView, so the labels are read from the context passed in that time.
     */
    private void initData(Context context) {

        oilTypeCapsuleItems = new String[3];
        oilTypeCapsuleItems[0] = context.getString(R.string.shouting_outside_petrol_dialog_type_nity_two);
        oilTypeCapsuleItems[1] = context.getString(R.string.shouting_outside_petrol_dialog_type_nity_five);
        oilTypeCapsuleItems[2] = context.getString(R.string.shouting_outside_petrol_dialog_type_nity_eight);

        oilMoneyCapsuleItems = new String[4];
        oilMoneyCapsuleItems[0] = context.getString(R.string.shouting_outside_petrol_dialog_money_top_up);
        oilMoneyCapsuleItems[1] = context.getString(R.string.shouting_outside_petrol_dialog_money_five_hundred);
        oilMoneyCapsuleItems[2] = context.getString(R.string.shouting_outside_petrol_dialog_money_two_hundred);
        oilMoneyCapsuleItems[3] = context.getString(R.string.shouting_outside_petrol_dialog_money_hundred);

    }

    public interface CapsuleViewSelectedListener {
        void onConfirmClick(String type, String money);

        void onCloseClick();
    }
}
