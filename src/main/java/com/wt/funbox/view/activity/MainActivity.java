/*
 * Runs the shouting screen: a horizontal list of scene cards that play through the outside speaker
 * or inside, a hold-to-record button that turns a recording into a new audio card, and entry
 * points for text cards, USB cards and the tone, oil and reverse settings. The injected presenter
 * owns card data, recording and playback, and calls back into the contract view methods here, most
 * of which post their view work through runOnUiThread so they can be called from any thread. While
 * the presenter reports recording, clicks, card actions and list scrolling are refused. Dialogs
 * are singletons kept in shared fields and dismissed on stop. On resume the page in front is
 * published to global settings, and a launching intent asking for page 0 or 2 puts a fragment over
 * the whole content.
 */
package com.wt.funbox.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevex.skin.utils.SkinResources;
import com.wt.funbox.R;
import com.wt.funbox.adapter.ScenesGridAdapter;
import com.wt.funbox.adapter.ScenesItemTouchHelper;
import com.wt.funbox.commonmvp.basemvp.BaseActivity;
import com.wt.funbox.commonmvp.inject.InjectPresenter;
import com.wt.funbox.contract.FragmentShoutingOutSideContract;
import com.wt.funbox.databinding.ActivityMainBinding;
import com.wt.funbox.manager.FunMediaRecordManger;
import com.wt.funbox.presenter.shoutingoutside.ShoutingOutSidePresenter;
import com.wt.funbox.service.manager.audiofocus.AudioFocusManager;
import com.wt.funbox.service.manager.mediaplay.MediaPlayerManager;
import com.wt.funbox.service.manager.scenedata.SceneCardClassOne;
import com.wt.funbox.service.manager.scenedata.SceneCardClassTwo;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.service.manager.tts.TTSPlayManager;
import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;
import com.wt.funbox.util.ClickUtil;
import com.wt.funbox.util.CustomToast;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.MethodUtil;
import com.wt.funbox.util.VoiceAbilityExecutor;
import com.wt.funbox.util.ViewUtils;
import com.wt.funbox.widget.BaseDialogView;
import com.wt.funbox.widget.ShoutingBackCarStatusSetDialogView;
import com.wt.funbox.widget.ShoutingDeleteCardInfoDialogView;
import com.wt.funbox.widget.ShoutingNameSetDialogView;
import com.wt.funbox.widget.ShoutingOilSetDialogView;
import com.wt.funbox.widget.ShoutingToneSetDialogView;
import com.wt.funbox.view.fragment.FunboxLightShowFragment;
import com.wt.funbox.view.fragment.PrumpetFragment;

import java.util.List;
import java.util.Objects;

/**
 * Serves both as the contract view driven by the presenter and as the click listener for most
 * buttons, with one onClick that dispatches on the view id.
 */
public class MainActivity extends BaseActivity implements FragmentShoutingOutSideContract.IShoutingOutSideView, View.OnClickListener {
    private static final String TAG = "C281MainActivity";
    /**
     * initData, the click handlers and the dialogs call this without a null check, so it must be
     * set before any of them run; isRecording and the drag listener still guard against null.
     */
    @InjectPresenter
    ShoutingOutSidePresenter mPresenter;

    /**
     * Card titles are cut to this many characters by getTitleWithInCount before duplicate checks
     * and saving.
     */
    private static final int MAX_CARD_TITLE_COUNT = 12;

    /**
     * Per-kind card limit checked against the presenter's audio, text and USB counts; once a kind
     * reaches 5 cards, adding another is refused with a toast.
     */
    private static final int MAX_TYPE_CARDS_COUNT = 5;

    /**
     * Holds whichever singleton dialog opened last (oil, reverse, name or delete) so hideDialog
     * can dismiss it on stop.
     */
    ScenesGridAdapter   mScenesAdapter;
    BaseDialogView      dialog;
    /**
     * Kept apart from dialog so refreshMainPage can refresh it on a skin change; it is nulled when
     * the user closes it.
     */
    ShoutingToneSetDialogView mToneSetDialog;

    /**
     * True while the trial-play animation runs; onSkinChangeEvent reads it to restart that
     * animation after a theme change.
     */
    private boolean         isRecordTrying = false;
    /**
     * Path of the last finished recording, set in showFinishRecordView; it becomes the voicePath
     * of a saved audio card, or is handed to the presenter for deletion whenever the
     * after-recording area is hidden.
     */
    private String          recordCurPath;


    /**
     * Both the helper and its callback are built lazily by the first refreshShoutingCards call and
     * reused afterwards.
     */
    private ItemTouchHelper mItemTouchHelper;
    private ScenesItemTouchHelper mItemTouchHelperCallBack;
    private LinearLayoutManager sceneLayoutManager;
    /**
     * Bridges drag-to-reorder in the list back to this screen: a finished drag pushes the new
     * order into the adapter and to the presenter for saving, and each drag start first tells the
     * callback whether recording is under way.
     */
    private ScenesItemTouchHelper.OnItemDragListener mOnItemDragListener = new ScenesItemTouchHelper.OnItemDragListener() {
        @Override
        public void updateSceneCardList(List<SceneCardInfo> infoList) {
            MLogUtil.i(TAG, "updateSceneCardList");
            mScenesAdapter.setData(infoList);
            if (mPresenter != null) {
                // Guarded because the presenter could be missing; the adapter has already been
                // updated, so the screen shows the new order even then.
                mPresenter.updateSenceCardList(infoList);
            }
        }

        @Override
        public void startDrag() {
            // Recording state is read fresh at each drag start rather than cached, since recording
            // can begin at any moment.
            if (mItemTouchHelperCallBack != null && mPresenter != null) {
                MLogUtil.i(TAG, "startDrag getRecordingStatus");
                mItemTouchHelperCallBack.setRecordingStatus(mPresenter.isRecording());
            }
        }
    };
    private ActivityMainBinding binding;
    /** The page this screen shows (0 light show, 1 shouting outside, 2 personal horn), published while it is in front. */
    private int shownPage;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // All later view access goes through this binding, so it must exist before initViews and
        // initData touch any view.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initViews() {
        // These clicks land in onClick; the reverse-car button below uses its own lambda and
        // therefore does its own recording check.
        binding.shoutingOutsideBack.setOnClickListener(this);
        binding.fragmentShoutingOut.setOnClickListener(this);
        binding.btnGoToneSet.setOnClickListener(this);
        binding.btnGoSetLayout.setOnClickListener(this);
        findViewById(R.id.btn_go_back_car_set).setOnClickListener(v -> onBackCarSwitchOnClick());
        binding.llRecordBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLogUtil.i(TAG, "llRecordBefore.onClick");
            }
        });
        // Hold-to-record: press starts recording, release or cancel stops it. Each touch first
        // closes the in-card edit menu and the settings menu.
        binding.llRecordBefore.setOnTouchListener((view, motionEvent) -> {
            int action = motionEvent.getAction();
            hideEditDropMenu();
            hideJumpSetMenu();
            // A fast repeat on any non-move event counts as an abort: a running recording is
            // stopped, audio focus is released and the event is consumed without starting a new
            // recording.
            if (ClickUtil.isFastDoubleClick() && action != MotionEvent.ACTION_MOVE) {
                MLogUtil.i(TAG, "OnTouch DoubleClick " + action);
                if (mPresenter.isRecording()) {
                    stopRecording();
                }
                AudioFocusManager.getInstance().releaseAudioFocus();
                return true;
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    MLogUtil.i(TAG, "MotionEvent.ACTION_DOWN");
                    startRecording();
                    break;
                case MotionEvent.ACTION_UP:
                // Cancel is handled like release so a gesture taken over by a parent still ends
                // the recording.
                case MotionEvent.ACTION_CANCEL:
                    MLogUtil.i(TAG, "MotionEvent.ACTION_UP");
                    stopRecording();
                    break;
                default:
                    break;
            }
            // Consuming each event keeps later touch events of the gesture coming to this
            // listener.
            return true;
        });
        binding.llRecordAfterTry.setOnClickListener(this);
        binding.btnPlayOutside.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.llTextInputArea.setOnClickListener(this);
        binding.llUsbUploadArea.setOnClickListener(this);
        // Only the launching intent is read here, so the requested page is chosen once per
        // creation.
        showRequestedPage(getIntent());
    }

    /**
     * The page a voice command (fragmentType) or the light show broadcast (type localMusic) asks
     * for, over the shouting screen: 0 the music light show, 2 the personal horn.
     */
    private void showRequestedPage(Intent intent) {
        // Example: type "localMusic" gives 0 whatever the extra says; with no type and no
        // FRAGMENTTYPE extra the default 1 keeps the shouting screen; an extra of 2 gives the
        // personal horn.
        int page = "localMusic".equals(intent.getStringExtra("type")) ? 0 : intent.getIntExtra(VoiceAbilityExecutor.FRAGMENTTYPE, 1);
        // Stored before any fragment work so onResume publishes the page actually requested,
        // including 1.
        shownPage = page;
        if (page == 0 || page == 2) {
            // Replacing android.R.id.content places the fragment over the activity's own layout
            // instead of inside one of its views.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, page == 0 ? new FunboxLightShowFragment() : new PrumpetFragment())
                    .commit();
        }
    }

    /**
     * Closes every transient UI piece. Hiding the after-recording area also asks the presenter to
     * delete the unsaved recording, so any caller of this discards a recording that was not saved.
     */
    private void hideAllShowingMenu() {
        hideJumpSetMenu();
        hideRecordingAfterArea();
        hideEditDropMenu();
        ViewUtils.hideSoftWindow(getWindow().getDecorView());
    }

    /**
     * Acts only when the menu is visible, so repeated calls do nothing and the gear icon's
     * selected state is left alone.
     */
    private void hideJumpSetMenu() {
        if (isDropMenuVisible()) {
            MLogUtil.i(TAG, "隐藏菜单");
            showSetDropMenuDialog(false);
        }
    }

    private void hideRecordingAfterArea() {
        // Hiding this area sends recordCurPath to the presenter for deletion through
        // showRecordingAfterArea.
        if (isRecordingAfterAreaVisible()) {
            MLogUtil.i(TAG, "隐藏录音后的UI");
            showRecordingAfterArea(false);
        }
    }

    private void hideEditDropMenu() {
        // The adapter may not exist yet, because touches can arrive before initData creates it.
        if (mScenesAdapter != null && mScenesAdapter.isEditDropMenuVisible()) {
            MLogUtil.i(TAG, "隐藏列表内部的菜单UI");
            mScenesAdapter.hideEditDropMenu();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MLogUtil.i(TAG, "onStart");
    }

    @Override
    protected void initData() {
        MLogUtil.i(TAG, "initData");
        binding.shoutingOutsideCardRecyclerView.setHorizontalScrollBarEnabled(false);
        // Scrolling in either direction is refused while the presenter reports recording, so the
        // list stays put during a recording.
        sceneLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return !isRecording();
            }

            @Override
            public boolean canScrollVertically() {
                return !isRecording();
            }
        };
        sceneLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mScenesAdapter = new ScenesGridAdapter(getContext());
        mScenesAdapter.setOnItemClickListener(scenesCardsListener);
        // With no item animator, data changes and notifyDataSetChanged redraw the items without
        // change animations.
        binding.shoutingOutsideCardRecyclerView.setItemAnimator(null);
        binding.shoutingOutsideCardRecyclerView.setLayoutManager(sceneLayoutManager);
        binding.shoutingOutsideCardRecyclerView.setAdapter(mScenesAdapter);
        // The scrollbar is shown only while the user drags and hidden again once scrolling stops;
        // the settling state leaves it as it is.
        binding.shoutingOutsideCardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.shoutingOutsideCardRecyclerView
                            .setHorizontalScrollBarEnabled(false);
                } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.shoutingOutsideCardRecyclerView
                            .setHorizontalScrollBarEnabled(true);
                }
            }
        });
        // These listener registrations are paired with the removals in onDestroy; the card request
        // afterwards asks the presenter for the list that refreshShoutingCards receives.
        mPresenter.addSceneCardsStatusListener();
        mPresenter.addRecordStatusListener();
        mPresenter.getAllSenceShoutingCards();
    }


    @Override
    public void refreshShoutingCards(List<SceneCardInfo> infos) {
        // Runs on the UI thread: the adapter gets the new list first, then the touch callback is
        // created on the first call or only fed the new data on later ones.
        runOnUiThread(() -> {
            if (mScenesAdapter != null) {
                mScenesAdapter.setData(infos);
                mScenesAdapter.notifyDataSetChanged();
            }
            if (mItemTouchHelperCallBack == null) {
                mItemTouchHelperCallBack = new ScenesItemTouchHelper(mScenesAdapter, infos, mOnItemDragListener);
            } else {
                mItemTouchHelperCallBack.setData(infos);
            }
            // The ItemTouchHelper is created and attached once; attaching again would register a
            // second drag handler on the same list.
            if (mItemTouchHelper == null) {
                MLogUtil.i(TAG, "infos.size==" + infos.size());
                mItemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallBack);
                mItemTouchHelper.attachToRecyclerView(binding.shoutingOutsideCardRecyclerView);
            }
        });
    }

    /**
     * Reports false when there is no presenter, so guarded actions are allowed in that case.
     */
    public boolean isRecording() {
        if (mPresenter != null) {
            return mPresenter.isRecording();
        }
        return false;
    }

    /**
     * Card-level actions from the adapter; each handler returns at once while recording.
     */
    private ScenesGridAdapter.OnItemClickListener scenesCardsListener = new ScenesGridAdapter.OnItemClickListener() {
        @Override
        public void onScenesClick(SceneCardInfo info, int position) {
            MLogUtil.i(TAG, "onScenesClick执行了");
            if (isRecording()) {
                MLogUtil.i(TAG, "onScenesClick isRecording getRecordingStatus return");
                return;
            }
            hideAllShowingMenu();
            if (null != info) {
                MLogUtil.i(TAG, "点击 卡片名称=" + info.title + ",位置=" + position);
                // The first tap clears the new badge and persists the change through
                // updateCardInfo, so the badge stays gone after a reload.
                if (info.isNew) {
                    //点击进入后不再显示new图标
                    info.isNew = false;
                    updateCardInfo(position, info);
                }
                // A tap on the card body plays outside; the listen button in onListenClick plays
                // inside.
                cardClickPlayVoiceOutSide(info);
            }
        }

        @Override
        public void onOilEditBtClick(SceneCardInfo info, int position) {
            if (isRecording()) {
                MLogUtil.i(TAG, "onOilEditBtClick isRecording getRecordingStatus return");
                return;
            }
            MLogUtil.i(TAG, "onOilEditBtClick  scene.title=" + info.title + ",position=" + position);
            hideAllShowingMenu();
            // Menus are closed before the oil dialog opens so no drop menu stays on top of it.
            showOilSetDialog(info, position);
        }

        @Override
        public void onCustomEditClick() {
            if (isRecording()) {
                MLogUtil.i(TAG, "onCustomEditClick isRecording getRecordingStatus return");
                return;
            }
            MLogUtil.i(TAG, "onCustomEditClick");
            hideJumpSetMenu();
            hideAllShowingMenu();
        }

        @Override
        public void onCustomEditUpdateBtClick(SceneCardInfo info, int position) {
            if (isRecording()) {
                MLogUtil.i(TAG, "onCustomEditUpdateBtClick isRecording getRecordingStatus return");
                return;
            }
            MLogUtil.i(TAG, "onCustomEditUpdateBtClick  scene.title=" + info.title + ",position=" + position);
            showUpdateCardInfoDialog(info, position);
        }

        @Override
        public void onCustomEditDeleteBtClick(SceneCardInfo info, int position) {
            if (isRecording()) {
                MLogUtil.i(TAG, "onCustomEditUpdateBtClick isRecording getRecordingStatus return");
                return;
            }
            MLogUtil.i(TAG, "onCustomEditDeleteBtClick  scene.title=" + info.title + ",position=" + position);
            showDeleteCardInfoDialog(info, position);
        }

        @Override
        public void onListenClick(SceneCardInfo info, int position) {
            if (isRecording()) {
                MLogUtil.i(TAG, "onScenesClick isRecording getRecordingStatus return");
                return;
            }
            hideAllShowingMenu();
            if (null != info) {
                cardClickPlayVoiceInSide(position, info);
            }
        }
    };

    private void showToneSetDialog() {
        // The current tone is read on the calling thread before posting, so the dialog opens with
        // the value at click time.
        String curTone = mPresenter.getTone();
        runOnUiThread(() -> {
            mToneSetDialog = ShoutingToneSetDialogView.getInstance();
            // A selection is applied at once through the presenter with its TTS role; there is no
            // confirm step.
            mToneSetDialog.getView(curTone, getContext(), new ShoutingToneSetDialogView.TonesSelectedListener() {
                @Override
                public void onToneSelected(String toneType, String ttsRole) {
                    MLogUtil.i(TAG, "onToneSelected tone=" + toneType + ",ttsRole=" + ttsRole);
                    mPresenter.setTone(toneType, ttsRole);
                }

                @Override
                public void onCloseClick() {
                    if (ShoutingToneSetDialogView.getInstance().isShow()) {
                        ShoutingToneSetDialogView.getInstance().dismiss();
                    }
                    // Clearing the field stops refreshMainPage and hideDialog from touching a
                    // dismissed dialog.
                    mToneSetDialog = null;
                }
            });
            mToneSetDialog.show();
        });
    }

    public void showSetDropMenuDialog(boolean isShow) {
        runOnUiThread(() -> {
            binding.setDropMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // The gear icon's selected state mirrors the menu, so it shows open or closed.
            binding.icGoSet.setSelected(isShow);
        });
    }

    public boolean isDropMenuVisible() {
        return binding.setDropMenu.getVisibility() == View.VISIBLE;
    }

    private void showOilSetDialog(SceneCardInfo info, int position) {
        // Oil type and money are read from the presenter up front to prefill the dialog.
        String type = mPresenter.getOilType();
        String money = mPresenter.getOilMoney();
        runOnUiThread(() -> {
            dialog = ShoutingOilSetDialogView.getInstance();
            ((ShoutingOilSetDialogView) dialog).getView(type, money, getContext(), new ShoutingOilSetDialogView.CapsuleViewSelectedListener() {
                @Override
                public void onCloseClick() {
                    // Closing without confirming still rewrites the card with the presenter's
                    // current, unchanged oil values.
                    updateScenceOilData(info, position);
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick(String type, String money) {
                    // The new values go to the presenter first, so updateScenceOilData then copies
                    // them into the card.
                    mPresenter.setOilType(type);
                    mPresenter.setOilMoney(money);
                    updateScenceOilData(info, position);
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
    }

    final void updateScenceOilData(SceneCardInfo info, int pos) {
        // A null card is ignored; otherwise the card takes the presenter's oil values and is
        // refreshed and saved.
        if (info != null) {
            info.oilMoney = mPresenter.getOilMoney();
            info.oilType = mPresenter.getOilType();
            updateCardInfo(pos, info);
        }
    }

    private void showBackCarStatusSetDialog() {
        boolean isBackCarStatus = mPresenter.getBackCarStatus();
        runOnUiThread(() -> {
            dialog = ShoutingBackCarStatusSetDialogView.getInstance();
            ((ShoutingBackCarStatusSetDialogView) dialog).getView(isBackCarStatus, getContext(), new ShoutingBackCarStatusSetDialogView.CapsuleViewSelectedListener() {
                @Override
                public void onStatusChanged(boolean isCheceked) {
                    // Each switch change is applied to the presenter immediately; closing only
                    // dismisses.
                    mPresenter.setBackCarStatus(isCheceked);
                }

                @Override
                public void onCloseClick() {
                    ShoutingBackCarStatusSetDialogView.getInstance().dismiss();
                }
            });
            dialog.show();
        });
    }

    final void updateCardInfo(int position, SceneCardInfo info) {
        // The adapter refresh is posted to the UI thread while the presenter save runs right away
        // on the calling thread, so the save can happen before the list redraws.
        runOnUiThread(() -> {
            if (mScenesAdapter != null) {
                mScenesAdapter.updateDataContent(info, position);
            }
        });
        mPresenter.updateSenceCard(info);
    }


    /**
     * Rename dialog prefilled with the card's title. Empty input shows the empty-name notice and
     * keeps the dialog open; otherwise the name is cut to 12 characters, checked against stored
     * names, and only a new name is written into the card, saved and dismissed.
     */
    private void showUpdateCardInfoDialog(SceneCardInfo info, int position) {
        runOnUiThread(() -> {
            dialog = ShoutingNameSetDialogView.getInstance();
            ((ShoutingNameSetDialogView) dialog).getView(info.title, this, new ShoutingNameSetDialogView.OnCardNameUpdateListener() {
                @Override
                public void onNameUpdate(String updateName) {
                    if (!TextUtils.isEmpty(updateName)) {
                        // Example: "Please wait for me" (18 characters) becomes "Please wait " and
                        // that shortened title is what is checked and saved.
                        String titleString = getTitleWithInCount(updateName);
                        if (dbContainsName(titleString)) {
                            ((ShoutingNameSetDialogView) dialog).setNoticeViewVisibility(getContext().getString(R.string.shouting_outside_text_input_exist_name_tips), true);
                        } else {
                            info.title = titleString;
                            updateCardInfo(position, info);
                            ShoutingNameSetDialogView.getInstance().dismiss();
                        }
                    } else {
                        ((ShoutingNameSetDialogView) dialog).setNoticeViewVisibility(getContext().getString(R.string.shouting_outside_text_input_empty_name_tips), true);
                    }
                }
            });
            dialog.show();
        });
    }

    final String getTitleWithInCount(String titleString) {
        // Null or empty input and titles of 12 characters or fewer come back unchanged; longer
        // ones keep their first 12 characters.
        if (!TextUtils.isEmpty(titleString) && titleString.length() > MAX_CARD_TITLE_COUNT) {
            return titleString.substring(0, MAX_CARD_TITLE_COUNT);
        }
        return titleString;
    }

    final boolean dbContainsName(String name) {
        return mPresenter.dbContainsName(name);
    }

    private void showDeleteCardInfoDialog(SceneCardInfo info, int position) {
        runOnUiThread(() -> {
            dialog = ShoutingDeleteCardInfoDialogView.getInstance();
            ((ShoutingDeleteCardInfoDialogView) dialog).getView(info.title, getContext(), new ShoutingDeleteCardInfoDialogView.CapsuleViewSelectedListener() {
                @Override
                public void onDeleteSure() {
                    // The dialog is dismissed before the delete so it closes even if the delete
                    // takes a while.
                    if (ShoutingDeleteCardInfoDialogView.getInstance().isShow()) {
                        ShoutingDeleteCardInfoDialogView.getInstance().dismiss();
                    }
                    // Playback is stopped only when this card is the one the adapter marks as
                    // playing; Objects.equals also handles null ids.
                    if (mScenesAdapter != null && Objects.equals(mScenesAdapter.getCurPlayId(), info.playId)) {
                        mPresenter.stopPlay();
                    }
                    mPresenter.deleteSenceCard(info);
                }

                @Override
                public void onCloseClick() {
                    if (ShoutingDeleteCardInfoDialogView.getInstance().isShow()) {
                        ShoutingDeleteCardInfoDialogView.getInstance().dismiss();
                    }
                }
            });
            dialog.show();
        });
    }

    private void cardClickPlayVoiceOutSide(SceneCardInfo scene) {
        // At high speed outside playback is refused with a toast and nothing else changes.
        if (FunBoxVirtualcarManager.getInstance().isHighSpeed()) {
            CustomToast.makeText(getContext(), getContext().getString(R.string.no_playing_while_driving), Toast.LENGTH_SHORT).show();
            return;
        }
        MLogUtil.i(TAG, "cardClickPlayVoiceOutSide scene.typeClassOne=" + scene.typeClassOne + ",scene.typeClassTwo=" + scene.typeClassTwo + ",info:" + scene);
        // For cards whose typeClassOne is 1, the path is resolved at tap time: oil cards get the
        // presenter's oil playback path, others the file for the current tone.
        if (1 == scene.typeClassOne) {
            if (SceneCardClassTwo.OIL_CARD == scene.typeClassTwo) {
                scene.voicePath = mPresenter.getOilPlayPath();
            } else {
                scene.voicePath = getVoicePathByRole(scene);
            }
        }
        MLogUtil.i(TAG, "cardClickPlayVoiceOutSide scene.typeClassOne=" + scene.typeClassOne + ",path:" + scene.voicePath);

        // Tapping a card toggles: if this card is already playing it is stopped, otherwise any
        // other playback is stopped before this one starts.
        boolean isPlay = mPresenter.isPlaying(scene);
        if (isPlay) {
            mPresenter.stopPlay();
        } else {
            // Stopping first keeps a single sound playing, since a different card may still be
            // running.
            mPresenter.stopPlay();
            MediaPlayerManager.getInstance().setTabType(1);
            playOutsideFunction(scene);
        }
        // The adapter's play flag is set to the state before the tap, and this card becomes the
        // current one.
        cardClickInfo(scene, isPlay);
        hideAllShowingMenu();
    }

    private void cardClickPlayVoiceInSide(int pos, SceneCardInfo scene) {
        MLogUtil.i(TAG, "cardClickPlayVoiceInSide scene.typeClassOne=" + scene.typeClassOne + ",scene.typeClassOne=" + scene.typeClassTwo);
        // The same new-badge clearing as a card tap, because the listen button bypasses
        // onScenesClick.
        if (scene.isNew) {
            //点击进入后不再显示new图标
            scene.isNew = false;
            updateCardInfo(pos, scene);
        }
        if (1 == scene.typeClassOne) {
            if (SceneCardClassTwo.OIL_CARD == scene.typeClassTwo) {
                scene.voicePath = mPresenter.getOilPlayPath();
            } else {
                scene.voicePath = getVoicePathByRole(scene);
            }
        }
        MLogUtil.i(TAG, "cardClickPlayVoiceInSide scene.typeClassOne=" + scene.typeClassOne + ",path:" + scene.voicePath);

        boolean isPlay = mPresenter.isPlaying(scene);
        if (isPlay) {
            mPresenter.stopPlay();
        } else {
            mPresenter.stopPlay();
            MediaPlayerManager.getInstance().setTabType(1);
            playInsideFunction(scene);
        }
        hideAllShowingMenu();
        // Unlike the outside path, the adapter is marked trying and playing for this card whether
        // the tap started or stopped playback.
        if (mScenesAdapter != null) {
            mScenesAdapter.setCurPlayId(scene.playId);
            mScenesAdapter.setTryingFlag(true);
            mScenesAdapter.setTryPlayFlag(true);
            mScenesAdapter.notifyDataSetChanged();
        }
    }

    private void cardClickInfo(SceneCardInfo info, boolean isPlaying) {
        runOnUiThread(() -> {
            if (mScenesAdapter != null) {
                mScenesAdapter.setTryPlayFlag(isPlaying);
                mScenesAdapter.setCurPlayId(info.playId);
                mScenesAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void hideCardPlayingView() {
        runOnUiThread(() -> {
            if (mScenesAdapter != null) {
                mScenesAdapter.setTryingFlag(false);
                mScenesAdapter.setTryPlayFlag(true);
                mScenesAdapter.notifyHideCurPlayAnim();
            }
        });
    }

    @Override
    public void errorPlay() {
        runOnUiThread(() -> {
            CustomToast.makeText(getContext(), getContext().getText(R.string.shouting_outside_error_play), Toast.LENGTH_SHORT).show();
        });
    }

    public void playOutsideFunction(SceneCardInfo scene) {
        // Text cards are spoken through TTS from their stored content; every other card plays the
        // file at voicePath.
        if (SceneCardClassOne.TEXT_INPUT_CARD == scene.typeClassOne) {
            mPresenter.playTtsOutSideFunction(scene.playId, scene.content);
        } else {
            mPresenter.playAudioOutSideFunction(scene.playId, scene.voicePath, false);
        }
    }

    public void playInsideFunction(SceneCardInfo scene) {
        if (SceneCardClassOne.TEXT_INPUT_CARD == scene.typeClassOne) {
            mPresenter.playTtsInSideFunction(scene.playId, scene.content);
        } else {
            // The inside audio call has no third argument, unlike the outside one, which passes
            // false.
            mPresenter.playAudioInSideFunction(scene.playId, scene.voicePath);
        }
    }

    private String getVoicePathByRole(SceneCardInfo info) {
        // Defaults to the DouDou path, so a tone outside the three listed cases keeps that voice.
        String toneType = mPresenter.getTone();
        String path = info.voiceDouDouPath;
        MLogUtil.i(TAG, "getVoicePathByRole-->" + toneType + ",info:" + info);
        switch (toneType) {
            case "65620":
                path = info.voiceDouDouPath;
                break;
            // Example: tone "68020" selects voiceLinXiaoQiPath.
            case "68020":
                path = info.voiceLinXiaoQiPath;
                break;
            case "60190":
                path = info.voiceLinFeiChenPath;
                break;
            default:
                break;
        }
        return path;
    }

    public void startRecording() {
        MLogUtil.i(TAG, "startRecording");
        // Refused once there are 5 audio cards, checked before any playback is touched.
        if (mPresenter.getAudioCardCount() >= MAX_TYPE_CARDS_COUNT) {
            CustomToast.makeText(getContext(), getContext().getString(R.string.shouting_outside_audio_input_max_count_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        // Running media or TTS playback is stopped and the card animation cleared so the recording
        // starts without sound from the speaker.
        if (MediaPlayerManager.getInstance().isAudioPlaying() || TTSPlayManager.getInstance().isTtsPlaying()) {
            MLogUtil.i(TAG, "llRecordBefore stopPlay");
            mPresenter.stopPlay();
            hideCardPlayingView();
        }
        mPresenter.startAudioRecordFunction("");
    }

    public void stopRecording() {
        MLogUtil.i(TAG, "stopRecording");
        // Only stops a running recording, so a release after an aborted or refused start does
        // nothing.
        if (mPresenter.isRecording()) {
            mPresenter.stopAudioRecordFunction();
        }
    }

    public void startRecordTryPlayInside() {
        MLogUtil.i(TAG, "startRecordTryPlay");
        // true plays the trial recording inside; startRecordTryPlayOutside passes false for
        // outside.
        mPresenter.playRecordOutOrInsideFunction(true);
    }

    public void startRecordTryPlayOutside() {
        MLogUtil.i(TAG, "startRecordTryPlay");
        mPresenter.playRecordOutOrInsideFunction(false);
    }

    @Override
    public void showRecordTryPlayAnim() {
        MLogUtil.i(TAG, "showRecordTryPlayAnim");
        runOnUiThread(() -> {
            binding.recordTryIv.setVisibility(View.VISIBLE);
            ((AnimationDrawable) binding.recordTryIv.getDrawable()).start();
            // Set inside the posted block so the flag changes with the animation on the UI thread.
            isRecordTrying = true;
        });
    }

    @Override
    public void hideRecordTryPlayAnim() {
        MLogUtil.i(TAG, "hideRecordTryPlayAnim");
        runOnUiThread(() -> {
            isRecordTrying = false;
            ((AnimationDrawable) binding.recordTryIv.getDrawable()).stop();
            // Reloading the animation-list resource leaves the icon visible but at rest.
            binding.recordTryIv.setImageResource(R.drawable.icon_voice_animation_list);
        });
    }

    @Override
    public void showRecordTryPlayError() {
        MLogUtil.i(TAG, "showRecordTryPlayError");
        runOnUiThread(() -> {
            CustomToast.makeText(getContext(), getContext().getString(R.string.shouting_outside_text_input_text), Toast.LENGTH_SHORT).show();
            ((AnimationDrawable) binding.recordTryIv.getDrawable()).stop();
            // Unlike hideRecordTryPlayAnim, the error path hides the icon as well.
            binding.recordTryIv.setVisibility(View.GONE);
            isRecordTrying = false;
        });
    }

    @Override
    public void showCancelRecordingView() {
        MLogUtil.i(TAG, "showCancelRecordingView");
    }

    @Override
    public void showStartRecordingView() {
        MLogUtil.i(TAG, "showStartRecordingView");
        // Swaps the mic and its label for the recording indicator and starts its animation.
        runOnUiThread(() -> {
            binding.llRecording.setVisibility(View.VISIBLE);
            binding.ivMic.setVisibility(View.GONE);
            binding.recordInputTv.setVisibility(View.GONE);
            ((AnimationDrawable) binding.ivRecording.getDrawable()).start();
        });
    }

    @Override
    public void showFinishRecordView(String path, long dur) {
        MLogUtil.i(TAG, "showFinishRecordView path=" + path + ",dur=" + dur);
        // Stored before posting so a save or cancel tapped right away already sees the new path.
        recordCurPath = path;
        runOnUiThread(() -> {
            ((AnimationDrawable) binding.ivRecording.getDrawable()).stop();
            binding.llRecording.setVisibility(View.GONE);
            showRecordingAfterArea(true);
            // The duration is shown as given with a ″ mark, e.g. 5 shows as "5″".
            binding.recordDur.setText(dur + "″");
        });
    }

    @Override
    public void showRecordLessOneSecond() {
        runOnUiThread(() -> {
            ((AnimationDrawable) binding.ivRecording.getDrawable()).stop();
            // A too-short recording returns straight to the idle mic view; hideFinishRecordView
            // also hands recordCurPath to the presenter for deletion.
            hideFinishRecordView();
        });
    }

    @Override
    public void hideFinishRecordView() {
        runOnUiThread(() -> {
            binding.llRecording.setVisibility(View.GONE);
            // Restores the idle mic view and hides the after-recording area, which deletes the
            // unsaved recording.
            binding.ivMic.setVisibility(View.VISIBLE);
            binding.recordInputTv.setVisibility(View.VISIBLE);
            showRecordingAfterArea(false);
        });
    }

    public boolean isRecordingAfterAreaVisible() {
        return binding.llRecordingAfter.getVisibility() == View.VISIBLE;
    }

    public void showRecordingAfterArea(boolean isShow) {
        // Sets visibility directly, without posting to the UI thread; callers run on it, from
        // clicks, touches or posted blocks.
        binding.llRecordingAfter.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.llRecordAfterTry.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.recordInputTv.setVisibility(isShow ? View.GONE : View.VISIBLE);
        binding.ivMic.setVisibility(isShow ? View.GONE : View.VISIBLE);
        // Hiding is treated as discarding, so the current recording path goes to the presenter for
        // deletion.
        if (!isShow) {
            mPresenter.deleteCurAudioRecordPath(recordCurPath);
        }
    }

    private void addAudioCard() {
        MLogUtil.i(TAG, "addAudioCard curPath=" + recordCurPath);
        // The count is read before posting to build the default name, e.g. with 2 audio cards the
        // hint is numbered 3.
        int audioCardCount = mPresenter.getAudioCardCount();
        runOnUiThread(() -> {
            String hintString = getString(R.string.shouting_outside_audio_input_default_name, String.valueOf(audioCardCount + 1));
            dialog = ShoutingNameSetDialogView.getInstance();
            ((ShoutingNameSetDialogView) dialog).getView(hintString, this, new ShoutingNameSetDialogView.OnCardNameUpdateListener() {
                @Override
                public void onNameUpdate(String updateName) {
                    // Any audio still playing (such as a trial play) is stopped before the name is
                    // handled.
                    if (MediaPlayerManager.getInstance().isCurAudioPlaying("")) {
                        mPresenter.stopPlay();
                    }
                    if (!TextUtils.isEmpty(updateName)) {
                        String titleString = getTitleWithInCount(updateName);
                        // Duplicates keep the dialog open with a notice; the return leaves the
                        // recording in place for another try.
                        if (dbContainsName(titleString)) {
                            ((ShoutingNameSetDialogView) dialog).setNoticeViewVisibility(getContext().getString(R.string.shouting_outside_text_input_exist_name_tips), true);
                            return;
                        } else {
                            // The raw input is passed on; addAudioContentCard shortens it and
                            // checks it again.
                            addAudioContentCard(updateName, hintString);
                            ShoutingNameSetDialogView.getInstance().dismiss();
                        }
                    } else {
                        ((ShoutingNameSetDialogView) dialog).setNoticeViewVisibility(getContext().getString(R.string.shouting_outside_text_input_empty_name_tips), true);
                    }
                }

                @Override
                public void onCloseClick() {
                    // Closing the name dialog abandons the recording, and hideFinishRecordView
                    // deletes its file.
                    hideFinishRecordView();
                }
            });
            dialog.show();
        });

    }

    final void addAudioContentCard(String updateName, String hintString) {
        // Empty input falls back to the numbered hint, then the title is cut to 12 characters and
        // checked again for duplicates.
        String titleString = TextUtils.isEmpty(updateName) ? hintString : updateName;
        titleString = getTitleWithInCount(titleString);
        if (dbContainsName(titleString)) {
            CustomToast.makeText(getContext(), getContext().getString(R.string.shouting_outside_text_input_exist_name_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        SceneCardInfo info = new SceneCardInfo();
        // Each new audio card gets a random play id, the audio-input type, the recorded file and
        // the new badge.
        info.playId = MethodUtil.getRandomCode();
        info.typeClassOne = SceneCardClassOne.AUDIO_INPUT_CARD;
        info.title = titleString;
        info.voicePath = recordCurPath;
        info.isNew = true;
        mPresenter.saveSenceCard(info);
        // The idle view is restored by setting visibility directly instead of through
        // showRecordingAfterArea(false), which would delete the file just saved as this card's
        // voice.
        runOnUiThread(() -> {
            binding.llRecording.setVisibility(View.GONE);
            binding.ivMic.setVisibility(View.VISIBLE);
            binding.recordInputTv.setVisibility(View.VISIBLE);
            binding.llRecordingAfter.setVisibility(View.GONE);
            binding.llRecordAfterTry.setVisibility(View.GONE);
            binding.recordInputTv.setVisibility(View.VISIBLE);
            binding.ivMic.setVisibility(View.VISIBLE);
        });
    }

    private void deleteAudioRecordPathFile() {
        MLogUtil.i(TAG, "deleteAudioRecordPathFile curPath=" + recordCurPath);
        // The record manager drops its own path first, then hideFinishRecordView hands
        // recordCurPath to the presenter for deletion.
        FunMediaRecordManger.getInstance().clearRecordPath();
        hideFinishRecordView();
    }

    private void openInputTextActivity() {
        MLogUtil.i(TAG, "showInputTextActivity");
        int textCardCount = mPresenter.getTextCardCount();
        MLogUtil.i(TAG, "textCardCount = " + textCardCount);
        // Refused once there are 5 text cards, before the input screen opens.
        if (textCardCount >= MAX_TYPE_CARDS_COUNT) {
            CustomToast.makeText(getContext(), getContext().getString(R.string.shouting_outside_text_input_max_count_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getContext(), TextInputActivity.class);
        startActivity(intent);
        // Passing 0 and 0 switches screens without a transition animation.
        overridePendingTransition(0, 0);
    }

    private void openUsbInputActivity() {
        MLogUtil.i(TAG, "openUsbInputActivity" + mPresenter.noUsb());
        int usbCardCount = mPresenter.getUsbCardCount();
        // A missing USB device is reported before the card limit is checked.
        if (mPresenter.noUsb()) {
            CustomToast.makeText(getContext(), getContext().getString(R.string.shouting_outside_no_usb), Toast.LENGTH_SHORT).show();
        } else if (usbCardCount >= MAX_TYPE_CARDS_COUNT) {
            CustomToast.makeText(getContext(), getContext().getString(R.string.shouting_outside_usb_input_max_count_tips), Toast.LENGTH_SHORT).show();
        } else {
            Intent startIntent = new Intent(getContext(), UsbUploadActivity.class);
            // The extra tells the upload screen that these files are for scene cards.
            startIntent.putExtra("usb_data_type", "scence_type");
            startActivity(startIntent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closing menus here also deletes an unsaved recording, because the after-recording area
        // is hidden.
        hideAllShowingMenu();
        hideDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Publishes the page in front under the FRAGMENTTYPE key; onPause resets it. The skin is
        // then reapplied in case the theme changed while the screen was away.
        Settings.Global.putInt(getContentResolver(), VoiceAbilityExecutor.FRAGMENTTYPE, shownPage);
        onSkinChangeEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No page is in front once this screen is left (-1 is none of the pages).
        Settings.Global.putInt(getContentResolver(), VoiceAbilityExecutor.FRAGMENTTYPE, -1);
    }

    private void hideDialog() {
        // The shared dialog is dismissed but the field kept; the tone dialog is dismissed and
        // cleared.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mToneSetDialog != null) {
            mToneSetDialog.dismiss();
            mToneSetDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in initData so the presenter no longer calls into this
        // destroyed screen.
        mPresenter.removeRecordStatusListener();
        mPresenter.removeSceneCardsStatusListener();
        removeThemeChangeListener();
    }

    @Override
    public void onClick(View v) {
        MLogUtil.i(TAG, "onClick");
        // Every button routed here, the back button included, does nothing while recording.
        if (isRecording()) {
            MLogUtil.i(TAG, "onClick isRecording getRecordingStatus return");
            return;
        }

        switch (v.getId()) {
            case R.id.fragment_shouting_out:
                hideAllShowingMenu();
                return;
            case R.id.btn_go_tone_set:
                showToneSetDialog();
                showSetDropMenuDialog(false);
                return;
            case R.id.btn_go_set_layout:
                hideEditDropMenu();
                hideRecordingAfterArea();
                // Toggles the settings menu after closing the edit menu and the after-recording
                // area.
                showSetDropMenuDialog(binding.setDropMenu.getVisibility() != View.VISIBLE);
                return;
            case R.id.ll_record_after_try:
                // The try area plays the trial recording inside; btn_play_outside below plays it
                // outside.
                startRecordTryPlayInside();
                return;
            case R.id.ll_text_input_area:
                hideAllShowingMenu();
                openInputTextActivity();
                return;
            case R.id.ll_usb_upload_area:
                hideAllShowingMenu();
                openUsbInputActivity();
                return;
            case R.id.btn_save:
                addAudioCard();
                return;
            case R.id.shouting_outside_back:
                // Only media playback is checked before leaving; the screen then finishes.
                if (MediaPlayerManager.getInstance().isAudioPlaying()) {
                    MLogUtil.i(TAG, "finish stopPlay");
                    mPresenter.stopPlay();
                }
                finish();
                return;
            case R.id.btn_cancel:
                // Cancel discards the recording through the record manager and the presenter.
                deleteAudioRecordPathFile();
                return;
            case R.id.btn_play_outside:
                startRecordTryPlayOutside();
                return;
            default:
                // Clicks on any other wired view close all open menus.
                hideAllShowingMenu();
        }
    }


    @Override
    protected void onSkinChangeEvent() {
        MLogUtil.i(TAG, "onSkinChangeEvent");
        if (mScenesAdapter != null) {
            mScenesAdapter.notifyDataSetChanged();
        }
        binding.icGoSet.setImageTintList(ColorStateList.valueOf(SkinResources.getInstance().getColor(R.color.skin_color_btn_style1_unchecked_broader)));
        GradientDrawable setGradientDrawable = getGradientDrawable((GradientDrawable) binding.btnGoSetLayout.getBackground());
        binding.btnGoSetLayout.setBackground(setGradientDrawable);
        GradientDrawable toneSetGradientDrawable = getGradientDrawable((GradientDrawable) binding.btnGoToneSet.getBackground());
        binding.btnGoToneSet.setBackground(toneSetGradientDrawable);
        if (isRecording()) {
            //更新背景
            showStartRecordingView();
        }
        // The trial animation is restarted only while media is still playing and the trial flag is
        // set.
        if (MediaPlayerManager.getInstance().isAudioPlaying() && isRecordTrying) {
            showRecordTryPlayAnim();
        }
        refreshMainPage();
    }

    private GradientDrawable getGradientDrawable(GradientDrawable gradientDrawable) {
        // Changes the given background in place with a 1-pixel stroke in the skin colour and
        // returns that same drawable.
        gradientDrawable.setStroke(1,
                SkinResources.getInstance().getColor(R.color.skin_color_btn_style1_unchecked_broader));
        return gradientDrawable;
    }

    private void refreshMainPage() {
        // The tone dialog is refreshed only while it is showing.
        if (mToneSetDialog != null && mToneSetDialog.isShow()) {
            mToneSetDialog.refreshUI();
        }
    }

    public void onBackCarSwitchOnClick() {
        // This handler is wired by its own lambda, not through onClick, so it repeats the
        // recording check itself.
        if (isRecording()) {
            MLogUtil.i(TAG, "onBackCarSwitchOnClick isRecording getRecordingStatus return");
            return;
        }
        MLogUtil.i(TAG, "onBackCarSwitchOnClick");
        hideAllShowingMenu();
        showBackCarStatusSetDialog();
    }
}
