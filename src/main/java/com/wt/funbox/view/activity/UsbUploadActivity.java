/*
 * Lists audio files on a USB drive, lets the user select some, and copies them into the app as
 * cards. The cards are scene cards or prumpet cards, depending on the intent extra. initData
 * registers a USB listener and asks the presenter for the file list, which comes back through
 * showUsbAudioListView. Upload hands the selected files to the presenter. The presenter then
 * reports the maximum through getMaxList, progress through showCopyDialog, each copied path
 * through copyDialog, and finally success or failure. Each copied path becomes one card, matched
 * to the selection by the usbCopySize counter. Success, failure and USB removal all close the
 * screen.
 */
package com.wt.funbox.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.wt.funbox.R;
import com.wt.funbox.adapter.UsbAudioListAdapter;
import com.wt.funbox.commonmvp.basemvp.BaseActivity;
import com.wt.funbox.commonmvp.inject.InjectPresenter;
import com.wt.funbox.contract.ActivityUsbInputContract;
import com.wt.funbox.databinding.ActivityUsbUploadBinding;
import com.wt.funbox.presenter.usbinput.ShoutingUsbInputPresenter;
import com.wt.funbox.service.manager.scenedata.SceneCardClassOne;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.service.manager.scenedata.ScenePrumpetCardInfo;
import com.wt.funbox.service.manager.usb.bean.FileInfo;
import com.wt.funbox.util.CustomToast;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.MethodUtil;
import com.wt.funbox.util.VLogUtil;
import com.wt.funbox.widget.ShoutingUsbUploadDialogView;

import java.util.ArrayList;
import java.util.List;

public class UsbUploadActivity extends BaseActivity implements ActivityUsbInputContract.IShoutingUsbInputView, View.OnClickListener {
    private static final String TAG = "UsbUploadActivity";

    /**
     * Card titles longer than this are cut to this many characters.
     */
    private static final int MAX_CARD_TITLE_COUNT = 12;

    private ActivityUsbUploadBinding binding;

    private UsbAudioListAdapter mUsbAudioListAdapter;

    private LinearLayoutManager audioListLayoutManager;
    /**
     * Target store for new cards. Only "prumpet_type" selects prumpet cards; any other value,
     * including null, saves scene cards.
     */
    private String usbDataType = "scence_type" ;
    @InjectPresenter
    ShoutingUsbInputPresenter mPresenter;

    /**
     * Supplied by the presenter through getMaxList, and passed to the progress dialog when the
     * dialog is first shown.
     */
    private int max = 0;
    /**
     * Number of copy callbacks handled so far. copyDialog uses it as an index into the adapter's
     * selection list.
     */
    private int usbCopySize = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MLogUtil.i(TAG, "onCreate: 主界面");
        super.onCreate(savedInstanceState);
        // Replaces the default with the caller's extra, which is null if no extra was sent.
        usbDataType = getIntent().getStringExtra("usb_data_type") ;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLogUtil.i(TAG, "onNewIntent");
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        binding = ActivityUsbUploadBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void initViews() {
        onSkinChangeEvent();
        binding.btnUpload.setOnClickListener(this);
        binding.usbUploadBack.setOnClickListener(this);
        binding.usbUploadSelectNum.setText(getString(R.string.shouting_outside_usb_upload_select, 0));
    }
    @Override
    protected void initData() {
        VLogUtil.d(TAG, "initData");
        // The listener registered here is removed in onDestroy. USB removal reaches usbUnPlugging,
        // which closes the screen.
        mPresenter.addUsbStatusListener();
        initUsbMediaList();
    }

    /**
     * usb拔出
     */
    @Override
    public void usbUnPlugging() {
        MLogUtil.i(TAG, "usbUnplugging");
        finish();
    }

    /**
     * 请求usb音乐列表
     */
    private void initUsbMediaList() {
        MLogUtil.i(TAG, "showUsbUploadLayout");
        // The layout manager and adapter are attached before getUsbMediaList is called, so the
        // adapter exists when the list arrives.
        runOnUiThread(() -> {
            audioListLayoutManager = new LinearLayoutManager(getContext());
            audioListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            mUsbAudioListAdapter = new UsbAudioListAdapter(getContext());
            mUsbAudioListAdapter.setOnItemClickListener(mOnItemClickListener);

            binding.usbMediaListRecyclerView.setLayoutManager(audioListLayoutManager);
            binding.usbMediaListRecyclerView.setAdapter(mUsbAudioListAdapter);
            binding.usbMediaListRecyclerView.setItemAnimator(null);

            mPresenter.getUsbMediaList();
        });
    }

    private UsbAudioListAdapter.OnItemClickListener mOnItemClickListener = new UsbAudioListAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(FileInfo audioItem, int position) {
            if (mUsbAudioListAdapter != null) {
                // Passes the number of USB cards already stored for the current target along with
                // the selection. The label then shows the new selected count.
                mUsbAudioListAdapter.setSelectIndex(audioItem, position , getUsbCardCount());
                binding.usbUploadSelectNum.setText(getString(R.string.shouting_outside_usb_upload_select, mUsbAudioListAdapter.getSelectSize()));
            }
        }
        @Override
        public void showOverItemsCountTips() {
            runOnUiThread(() -> {
                CustomToast.makeText(getContext(), getContext().getString(R.string.shouting_outside_usb_input_max_count_tips), Toast.LENGTH_SHORT).show();
            });
        }
    };

    private void hideUsbCopyDialog() {
        MLogUtil.i(TAG, "hideUsbCopyDialog");
        runOnUiThread(() -> {
            ShoutingUsbUploadDialogView.getInstance().dismiss();
        });
    }


    /**
     * 上传选中的usb音乐
     */
    private void uploadUsbAudio() {
        MLogUtil.i(TAG, "uploadUsbAudio");
        ArrayList<FileInfo> copyList = new ArrayList<>();
        // Turns selected positions into FileInfo items in selection order. A position past the end
        // of the data is skipped: with 5 items, position 5 is dropped.
        for (Integer i : mUsbAudioListAdapter.getSelectList()) {
            if (i > mUsbAudioListAdapter.getDatas().size() - 1) {
                MLogUtil.i(TAG, "uploadUsbAudio check position in mUsbAudioListAdapter is over Datas");
                continue;
            }
            FileInfo audioMediaItem = mUsbAudioListAdapter.getCurrentItem(i);
            copyList.add(audioMediaItem);
        }
        mPresenter.copyUsbAudioToFunBox(copyList);
    }




    @Override
    public void showUsbLoadingView() {
        MLogUtil.i(TAG, "showUsbLoadingView");
        runOnUiThread(() -> {
            MLogUtil.i(TAG, "showUsbLoadingView todo");
        });
    }

    /**
     * 显示usb音乐列表
     */
    @Override
    public void showUsbAudioListView(List<FileInfo> audioMediaItems) {
        MLogUtil.i(TAG, "showUsbAudioListView");
        runOnUiThread(() -> {
            // An empty list shows the no-audio layout and hides the count label, system label,
            // upload button, list and tip. A non-empty list does the reverse. After that, the
            // adapter gets the data and the count label is refreshed.
            boolean hasData = audioMediaItems.size() > 0;
            MLogUtil.i(TAG, "showUsbAudioListView:hasData:"+hasData);
            binding.layoutNoUsbAudio.getRoot().setVisibility( hasData
                    ? View.GONE
                    : View.VISIBLE);
            showOrHideList(hasData);
            if (null != mUsbAudioListAdapter) {
                mUsbAudioListAdapter.setData(audioMediaItems);
                mUsbAudioListAdapter.notifyDataSetChanged();
                binding.usbUploadSelectNum.setText(getString(R.string.shouting_outside_usb_upload_select, mUsbAudioListAdapter.getSelectSize()));
            }
        });
    }

    private void showOrHideList(boolean show) {
        binding.usbUploadSelectNum.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.usbSystem.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.btnUpload.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.usbMediaListRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.usbTip.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showCopyDialog(int progress) {
        runOnUiThread(() -> {
            MLogUtil.i(TAG, "showCopyDialog--->" + progress);
            // On the first progress call, the shared dialog is built and shown with the current
            // max and a cancel action that tells the presenter to stop copying. Later calls only
            // update the progress.
            if (!ShoutingUsbUploadDialogView.getInstance().isShow()) {
                ShoutingUsbUploadDialogView.getInstance().getView(this, max, () -> mPresenter.cancelCopyUsbAudioToFunBox());
                ShoutingUsbUploadDialogView.getInstance().show();
            }
            ShoutingUsbUploadDialogView.getInstance().setProgress(progress);
        });
    }

    @Override
    public void copyDialog(String paths) {
        runOnUiThread(() -> {
            if (mUsbAudioListAdapter != null) {
                List<Integer> selectList = mUsbAudioListAdapter.getSelectList();
                // Each call pairs one copied path with the next selected item. With selection [4,
                // 1, 7], the second call uses position 1. Calls after the selection is used up are
                // ignored.
                if (usbCopySize >= selectList.size()) return ;
                FileInfo audioMediaItem = mUsbAudioListAdapter.getCurrentItem(selectList.get(usbCopySize));
                addUsbAudioCard(paths, audioMediaItem.getName());
                usbCopySize++;
            }
        });
    }

    @Override
    public void showCopySuccessInfo() {
        // Posted on the root view with a 300 ms delay. It then dismisses the dialog, resets the
        // copy counter to 0, and closes without animation.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideUsbCopyDialog();
                usbCopySize = 0 ;
                finish();
                overridePendingTransition(0, 0);
            }
        }, 300);
    }

    @Override
    public void showCopyFailInfo(String msg) {
        MLogUtil.i(TAG, "showCopyFailInfo msg=" + msg);
        // Runs on the UI thread through the root view. It dismisses the dialog and shows an error
        // toast, then closes the screen.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                ShoutingUsbUploadDialogView.getInstance().dismiss();
                CustomToast.makeText(getContext(), getContext().getString(R.string.shouting_outside_usb_upload_error), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void getMaxList(int max) {
        this.max = max;
    }

    private void addUsbAudioCard(String path, String name) {
        MLogUtil.i(TAG, "addUsbAudioCard usbDataType=" + usbDataType);
        if ("prumpet_type".equals(usbDataType)) {
            saveUsbAudioCardToPrumpet(path, name);
        } else {
            saveUsbAudioCardToScence(path, name);
        }
    }

    private boolean dbContainsName(String title) {
        return mPresenter.dbContainsName(title, usbDataType);
    }

    /**
     * A title longer than 12 characters keeps its first 12. A null or empty name is returned
     * unchanged.
     */
    private String getTitleWithInCount(String name) {
        if (!TextUtils.isEmpty(name) && name.length() > MAX_CARD_TITLE_COUNT) {
            return name.substring(0, MAX_CARD_TITLE_COUNT);
        }
        return name;
    }

    private void saveUsbAudioCardToScence(String path, String name) {
        MLogUtil.i(TAG, "saveUsbAudioCardToScence path=" + path + ",name=" + name);
        SceneCardInfo senceCardInfo = new SceneCardInfo();
        // A scene card gets the USB card type, a random play id, the file name cut to 12
        // characters, the copied path and the new flag.
        senceCardInfo.typeClassOne = SceneCardClassOne.USB_INPUT_CARD;
        senceCardInfo.playId = MethodUtil.getRandomCode();
        senceCardInfo.title = getTitleWithInCount(name);
        senceCardInfo.voicePath = path;
        senceCardInfo.isNew = true;
        mPresenter.saveSenceCard(senceCardInfo);
    }


    private void saveUsbAudioCardToPrumpet(String path, String name) {
        MLogUtil.i(TAG, "saveUsbAudioCardToPrumpet path=" + path + ",name=" + name);
        // Built like the scene card, but stored as a ScenePrumpetCardInfo through savePrumpetCard.
        ScenePrumpetCardInfo prumpetCardInfo = new ScenePrumpetCardInfo();
        prumpetCardInfo.type = 2;
        prumpetCardInfo.playId = MethodUtil.getRandomCode();
        prumpetCardInfo.title = getTitleWithInCount(name);
        prumpetCardInfo.voicePath = path;
        prumpetCardInfo.isNew = true;
        mPresenter.savePrumpetCard(prumpetCardInfo);
    }

    /**
     * Counts the USB cards already stored in whichever target usbDataType selects.
     */
    private int getUsbCardCount() {
        if("prumpet_type".equals(usbDataType)) {
            return mPresenter.getUsbCountFormPrumpet();
        } else {
            return mPresenter.getUsbCountFormSence();
        }
    }

    @Override
    protected void onSkinChangeEvent() {
        MLogUtil.i(TAG, "onSkinChangeEvent");
        // The adapter is only built in initData, so it can still be null when this is called from
        // initViews.
        if (null != mUsbAudioListAdapter) {
            mUsbAudioListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops USB status callbacks once the screen is destroyed.
        mPresenter.removeUsbStatusListener();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_upload) {
            // With nothing selected, upload only shows a toast. Otherwise the selected files are
            // sent for copying.
            if (!mUsbAudioListAdapter.hasSelectItem()) {
                runOnUiThread(() -> {
                    CustomToast.makeText(getContext(), getContext().getString(R.string.no_music_select), Toast.LENGTH_SHORT).show();
                });
            } else {
                uploadUsbAudio();
            }
        } else if (id == R.id.usb_upload_back) {
            finish();
        }
    }

}
