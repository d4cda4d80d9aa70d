/*
 * Binds scene cards to grid rows, each with a title, a background chosen by card class, a new
 * badge, play and listen controls and, for some cards, edit buttons. curPlayId, isPlaying and
 * isTrying are set from outside and read on every bind, so callers change them and then call
 * notifyHideCurPlayAnim or another notify method to redraw. Taps go to a single
 * OnItemClickListener. The edit button opens a PopupWindow drop menu whose row is tracked in
 * dropMenuIndex. Card data lives in mDatas, which setData, addData and updateDataContent change
 * under the adapter lock.
 */
package com.wt.funbox.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevex.skin.utils.SkinResources;
import com.wt.funbox.R;
import com.wt.funbox.manager.CarConfigManager;
import com.wt.funbox.service.manager.mediaplay.MediaPlayerManager;
import com.wt.funbox.service.manager.scenedata.SceneCardClassOne;
import com.wt.funbox.service.manager.scenedata.SceneCardClassTwo;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.service.manager.tts.TTSPlayManager;
import com.wt.funbox.util.ClickUtil;
import com.wt.funbox.util.MLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 语音场景Adapter
 */

public class ScenesGridAdapter extends RecyclerView.Adapter<ScenesGridAdapter.ScenesViewHolder> {

    /**
     * Backing list; getDatas and getItem hand out this same list and its elements, so changes made
     * through them need a notify call to show.
     */
    private final ArrayList<SceneCardInfo> mDatas;
    private OnItemClickListener mOnItemClickListener;
    private static final String TAG = "ScenesGridAdapter";
    //动画播放控制，当正在播放的play_id == mDatas下的id 是才显示
    private String curPlayId;
    //编辑按钮控制
    private int dropMenuIndex = -1;
    /**
     * The open drop menu, if any. The delete, rename and hideEditDropMenu paths set it to null; an
     * outside-touch dismiss leaves it set but not showing, which the isShowing checks account for.
     */
    private PopupWindow popupWindow;
    private static final int NAME_MAX_BYTE_LENGTH = 36;
    /**
     * Set through setTryPlayFlag; when true, the current play row's animation is stopped rather
     * than started.
     */
    private boolean isPlaying = false; //是否正在播放
    /**
     * Set through setTryingFlag; drives the selected state of the current row's listen button.
     */
    private boolean isTrying = false;// 试听
    private Context mContext;

    public ScenesGridAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
    }

    public void setTryingFlag(boolean isTrying) {
        this.isTrying = isTrying;
    }
    @NonNull
    @Override
    public ScenesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.scene_card_item,parent,false);
        return new ScenesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScenesGridAdapter.ScenesViewHolder viewHolder, final int pos) {
        MLogUtil.i(TAG, "onBindViewHolder pos=" + pos);
        ScenesViewHolder holder = viewHolder;
        final SceneCardInfo data = mDatas.get(pos);
        holder.name.setText(data.getTitle());
        setTitleContent(data, holder.name);
        //设置角标是否显示
        holder.newIv.setVisibility(data.isNew ? View.VISIBLE : View.GONE);
        //设置播放图标背景
        holder.ivPlay.setBackgroundResource(R.drawable.image_prumpet_play_bg);
        //focus or drag状态
        setFocusView(holder, data);
        setPlayingAnimation(holder, data);
        //设置试听按钮状态
        showTryImgStatus(holder, data);
        //配制自定义卡片
        configCustomCard(holder, data, pos);
        //配制第三方卡片
        configThirdCard(holder, data);
        MLogUtil.i(TAG, "onBindViewHolder title=" + data.getTitle());
        // Cards whose class one is 1 never show the common edit button. All others show it, and
        // the open drop menu follows this row if it was opened on this position.
        if (1 == data.getTypeClassOne()) {
            holder.commonEditBt.setVisibility(View.GONE);
        } else {
            holder.commonEditBt.setVisibility(View.VISIBLE);
            if (dropMenuIndex != -1 && dropMenuIndex == pos) {
                //菜单显示时跟随编辑按钮更新位置
                if (popupWindow != null && popupWindow.isShowing()) {
                    // Re-anchors the open menu to this row's button, using the same -71 x offset
                    // as showAsDropDown.
                    popupWindow.update(holder.commonEditBt, -71, 0, -2, -2);
                }
            }
            holder.commonEditBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mOnItemClickListener must be set before any tap here or in the other
                    // handlers, since none checks it for null. The tap toggles the menu: it closes
                    // a showing menu, and otherwise opens one anchored to this button for pos.
                    mOnItemClickListener.onCustomEditClick();
                    if (popupWindow != null && popupWindow.isShowing()) {
                        setEditDropMenuVisible(view, false, -1);
                    } else {
                        setEditDropMenuVisible(view, true, pos);
                    }
                }
            });
        }
        viewHolder.playVoice.setOnClickListener(v -> {
            // Taps that ClickUtil.isFastDoubleClick(1000) reports are dropped, here and for the
            // whole-card tap below.
            if (ClickUtil.isFastDoubleClick(1000)) {
                return;
            }
            mOnItemClickListener.onListenClick(data, pos);
        });
        viewHolder.itemView.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick(1000)) {
                return;
            }
            mOnItemClickListener.onScenesClick(data, pos);
        });
    }

    /**
     * Class-one 1 cards with one of four known class-two values get a localized string resource as
     * their title; every other card keeps getTitle(). For example, an OIL_CARD of class one 1
     * shows shouting_outside_petrol.
     */
    private void setTitleContent(SceneCardInfo data, TextView title) {
        if (data == null) {
            return;
        }
        String titleContent = data.getTitle();
        if (data.getTypeClassOne() == 1) {
            switch (data.getTypeClassTwo()) {
                case SceneCardClassTwo.OIL_CARD:
                    titleContent = mContext.getString(R.string.shouting_outside_petrol);
                    break;
                case SceneCardClassTwo.HERE_CARD:
                    titleContent = mContext.getString(R.string.shouting_outside_here);
                    break;
                case SceneCardClassTwo.PASS_FIRST_CARD:
                    titleContent = mContext.getString(R.string.shouting_outside_please_pass_first);
                    break;
                case SceneCardClassTwo.PAY_ATTENTION_CARD:
                    titleContent = mContext.getString(R.string.shouting_outside_pay_attention);
                    break;
            }
        }
        title.setText(titleContent);
    }

    public String getCurPlayId() {
        return curPlayId;
    }

    public void setCurPlayId(String curPlayId) {
        this.curPlayId = curPlayId;
    }

    /**
     * Sets isPlaying, the flag setPlayingAnimation reads to decide between starting and stopping
     * the current row's animation.
     */
    public void setTryPlayFlag(boolean tryPlayFlag) {
        this.isPlaying = tryPlayFlag;
    }

    /**
     * The casts require focusView, ivPlay and dragView to carry GradientDrawable backgrounds. Each
     * gets a 2px stroke or a fill in the skin's unchecked-border colour. The focus frame shows
     * only on the row whose playId equals curPlayId.
     */
    private void setFocusView(ScenesViewHolder holder, final SceneCardInfo data) {
        if (holder.focusView.getBackground() != null) {
            GradientDrawable drawable = (GradientDrawable) holder.focusView.getBackground();
            drawable.setStroke(2, SkinResources.getInstance().getColor(R.color.skin_color_btn_style1_unchecked_broader));
            holder.focusView.setBackground(drawable);
        }
        if (!TextUtils.isEmpty(curPlayId) && curPlayId.equals(data.playId)) {
            if (holder.ivPlay.getBackground() != null) {
                GradientDrawable drawable = (GradientDrawable) holder.ivPlay.getBackground();
                drawable.setColor(SkinResources.getInstance().getColor(R.color.skin_color_btn_style1_unchecked_broader));
                holder.ivPlay.setBackground(drawable);
            }
            holder.focusView.setVisibility(View.VISIBLE);
        } else {
            holder.focusView.setVisibility(View.GONE);
        }
        if (holder.dragView.getBackground() != null) {
            GradientDrawable drawable = (GradientDrawable) holder.dragView.getBackground();
            drawable.setStroke(2, SkinResources.getInstance().getColor(R.color.skin_color_btn_style1_unchecked_broader));
            holder.dragView.setBackground(drawable);
        }
    }

    private void showTryImgStatus(ScenesViewHolder holder, final SceneCardInfo data) {
        MLogUtil.i(TAG, "showTryImgStatus---->" + isTrying + ",ID:" + curPlayId + ",data:" + data.playId);
        // The listen button is selected only when three conditions hold: this row has the current
        // play id, the media player or TTS reports that id as playing, and isTrying is true. For
        // example, curPlayId "a", row playId "a", TTS playing "a" and isTrying false gives an
        // unselected button.
        if (!TextUtils.isEmpty(curPlayId) && Objects.equals(curPlayId, data.playId)) {
            if (MediaPlayerManager.getInstance().isCurAudioPlaying(curPlayId) || TTSPlayManager.getInstance().isCurTtsPlaying(curPlayId)) {
                MLogUtil.i(TAG, "showTryImgStatus---->" + isTrying);
                holder.playVoice.setSelected(isTrying);
            } else {
                holder.playVoice.setSelected(false);
            }
        } else {
            holder.playVoice.setSelected(false);
        }

    }

    /**
     * ivPlay's drawable must be an AnimationDrawable, since every branch casts it. A recycled
     * holder may still be animating from its previous row, so the animation is stopped and hidden
     * first.
     */
    private void setPlayingAnimation(ScenesViewHolder holder, final SceneCardInfo data) {
        //已显示时先停止动画并隐藏
        if (holder.ivPlay.getVisibility() == View.VISIBLE) {
            ((AnimationDrawable) holder.ivPlay.getDrawable()).stop();
            holder.ivPlay.setVisibility(View.GONE);
        }
        MLogUtil.i(TAG, "setPlayingAnimation----isPlaying:" + isPlaying + ",curPlayId:" + curPlayId + ",data:" + data.playId);
        if (!TextUtils.isEmpty(curPlayId) && curPlayId.equals(data.playId)) {
            // For the current row, isPlaying false shows and starts the animation, and isPlaying
            // true stops and hides it. The two ifs are exclusive because nothing in between
            // changes isPlaying.
            if (!isPlaying) {//新一次
                holder.ivPlay.setVisibility(View.VISIBLE);
                ((AnimationDrawable) holder.ivPlay.getDrawable()).start();
            }
            if (isPlaying) {//结束
                ((AnimationDrawable) holder.ivPlay.getDrawable()).stop();
                holder.ivPlay.setVisibility(View.GONE);
            }
        } else {  //非当前播放项，停止动画
            ((AnimationDrawable) holder.ivPlay.getDrawable()).stop();
            holder.ivPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds only the row of curPlayId, which reapplies setPlayingAnimation and showTryImgStatus
     * with the current flags. If curPlayId is empty or not in the list, row 0 is refreshed
     * instead.
     */
    public synchronized void notifyHideCurPlayAnim() {
        notifyItemChanged(getPostByPlayId(curPlayId));
    }

    /**
     * Linear search that returns the first index whose playId equals playId. It returns 0 for an
     * empty id or no match, so callers cannot tell a miss from the first row.
     */
    public int getPostByPlayId(String playId) {
        if (TextUtils.isEmpty(playId)) {
            return 0;
        }
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (playId.equals(mDatas.get(i).playId)) {
                    MLogUtil.i(TAG, "getPostByPlayId i=" + i + ",title=" + mDatas.get(i).title);
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * The dismiss listener clears dropMenuIndex, so this turns false on any dismiss, including
     * outside touches.
     */
    public boolean isEditDropMenuVisible() {
        return dropMenuIndex != -1;
    }

    /**
     * Dismissing fires the listener set in setEditDropMenuVisible, which resets dropMenuIndex to
     * -1.
     */
    public void hideEditDropMenu() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * A new PopupWindow is built each time visible is true; the edit button only takes that branch
     * when no menu is showing. The hide branch does nothing if the menu is already gone.
     */
    private void setEditDropMenuVisible(final View archView, boolean visible, final int pos) {
        if (visible) {
            popupWindow = new PopupWindow(archView.getContext());
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(null);
            // However the menu closes, no row keeps it.
            popupWindow.setOnDismissListener(() -> dropMenuIndex = -1);

            View itemView = LayoutInflater.from(archView.getContext()).inflate(R.layout.shouting_outside_card_drop_menu, null, false);
            final View deleteBt = itemView.findViewById(R.id.btn_delete_card);
            deleteBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos was captured when the menu opened, and getItem(pos) reads mDatas at
                    // click time, so pos must still be a valid index.
                    mOnItemClickListener.onCustomEditDeleteBtClick(getItem(pos), pos);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });

            final View updateNameBt = itemView.findViewById(R.id.btn_update_name);
            updateNameBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onCustomEditUpdateBtClick(getItem(pos), pos);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });

            // Outside touches close the menu and run only the dismiss listener, leaving
            // popupWindow set.
            popupWindow.setOutsideTouchable(true);

            popupWindow.setContentView(itemView);
            popupWindow.showAsDropDown(archView, -71, 0);
            // Set after showing so later binds can find the row whose button anchors the menu.
            dropMenuIndex = pos;
        } else {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }

    }

    /**
     * Oil cards show the oil edit button and a subtitle of getOilTypeString followed by
     * getOilMoneyString; for example, oilType "2" and oilMoney "4" join the nity_three and hundred
     * strings. Five class-two checks pick the background, each using the _alnevex variant when
     * CarConfigManager asks for the V logo. Any other class-two value leaves the image as it was
     * before this call.
     */
    private void configCustomCard(ScenesViewHolder holder, final SceneCardInfo data, final int position) {
        MLogUtil.i(TAG, "configCustomCard");
        if (SceneCardClassTwo.OIL_CARD == data.getTypeClassTwo()) {
            holder.oilEditBt.setVisibility(View.VISIBLE);
            holder.oilEditBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onOilEditBtClick(data, position);
                }
            });
            holder.oilTitle.setText(getOilTypeString(data.oilType) + getOilMoneyString(data.oilMoney));
            holder.oilTitle.setTextColor(mContext.getResources().getColor(R.color.shouting_out_oil_text_color, null));
            holder.oilTitle.setVisibility(View.VISIBLE);
        } else {
            holder.oilEditBt.setVisibility(View.GONE);
            holder.oilTitle.setVisibility(View.GONE);
        }
        //根据是否需要V标选择背景
        boolean needVLogo = CarConfigManager.getInstance().isNeedVLogo();
        int bgRes;
        //倒车注意
        if (SceneCardClassTwo.BACK_CARD == data.getTypeClassTwo()) {
            bgRes = needVLogo ? R.drawable.image_daochezhuyi_alnevex : R.drawable.image_daochezhuyi;
            holder.background.setImageResource(bgRes);
        }
        //加油
        if (SceneCardClassTwo.OIL_CARD == data.getTypeClassTwo()) {
            bgRes = needVLogo ? R.drawable.image_woyaojiayou_alnevex : R.drawable.image_woyaojiayou;
            holder.background.setImageResource(bgRes);
        }
        //在这里
        if (SceneCardClassTwo.HERE_CARD == data.getTypeClassTwo()) {
            bgRes = needVLogo ? R.drawable.image_wozaizheli_alnevex : R.drawable.image_wozaizheli;
            holder.background.setImageResource(bgRes);
        }
        //请先走
        else if (SceneCardClassTwo.PASS_FIRST_CARD == data.getTypeClassTwo()) {
            bgRes = needVLogo ? R.drawable.image_lirangxingren_alnevex : R.drawable.image_lirangxingren;
            holder.background.setImageResource(bgRes);
        }
        //别看手机
        else if (SceneCardClassTwo.PAY_ATTENTION_CARD == data.getTypeClassTwo()) {
            bgRes = needVLogo ? R.drawable.image_biekanshouji_alnevex : R.drawable.image_biekanshouji;
            holder.background.setImageResource(bgRes);
        }
    }

    /**
     * Runs after configCustomCard, so for the three class-one input types it replaces whatever
     * background that method set. All three branches pick the same drawable.
     */
    private void configThirdCard(ScenesViewHolder holder, final SceneCardInfo data) {
        MLogUtil.i(TAG, "configThirdCard");
        //根据是否需要V标选择背景
        boolean needVLogo = CarConfigManager.getInstance().isNeedVLogo();
        int bgRes;
        if (SceneCardClassOne.USB_INPUT_CARD == data.getTypeClassOne()) {
            bgRes = needVLogo ? R.drawable.image_define_scene_card_bg_alnevex : R.drawable.image_define_scene_card_bg;
            holder.background.setImageResource(bgRes);
        }
        else if (SceneCardClassOne.TEXT_INPUT_CARD == data.getTypeClassOne()) {
            bgRes = needVLogo ? R.drawable.image_define_scene_card_bg_alnevex : R.drawable.image_define_scene_card_bg;
            holder.background.setImageResource(bgRes);
        }
        else if (SceneCardClassOne.AUDIO_INPUT_CARD == data.getTypeClassOne()) {
            bgRes = needVLogo ? R.drawable.image_define_scene_card_bg_alnevex : R.drawable.image_define_scene_card_bg;
            holder.background.setImageResource(bgRes);
        }
    }

    /**
     * Empty, null or unknown codes fall back to the top_up string, the same text as code "1";
     * codes "2" to "4" select the five_hundred, two_hundred and hundred strings.
     */
    private String getOilMoneyString(final String oilMoney) {
        String str = mContext.getString(R.string.shouting_outside_petrol_money_top_up);
        if (TextUtils.isEmpty(oilMoney)) {
            return str;
        }
        switch (oilMoney) {
            case "1":
                str = mContext.getString(R.string.shouting_outside_petrol_money_top_up);
                break;
            case "2":
                str = mContext.getString(R.string.shouting_outside_petrol_money_five_hundred);
                break;
            case "3":
                str = mContext.getString(R.string.shouting_outside_petrol_money_two_hundred);
                break;
            case "4":
                str = mContext.getString(R.string.shouting_outside_petrol_money_hundred);
                break;
            default:
        }
        MLogUtil.i(TAG, "getOilMoneyString oilMoney=" + oilMoney + ",oilMoneyString=" + str);
        return str;
    }

    /**
     * Same scheme as getOilMoneyString: empty, null or unknown codes give the nity_two string, as
     * code "1" does, and codes "2" to "4" give nity_three, nity_five and nity_eight.
     */
    private String getOilTypeString(final String oilType) {
        String str = mContext.getString(R.string.shouting_outside_petrol_type_nity_two);
        if (TextUtils.isEmpty(oilType)) {
            return str;
        }
        switch (oilType) {
            case "1":
                str = mContext.getString(R.string.shouting_outside_petrol_type_nity_two);
                break;
            case "2":
                str = mContext.getString(R.string.shouting_outside_petrol_type_nity_three);
                break;
            case "3":
                str = mContext.getString(R.string.shouting_outside_petrol_type_nity_five);
                break;
            case "4":
                str = mContext.getString(R.string.shouting_outside_petrol_type_nity_eight);
                break;
            default:
        }
        MLogUtil.i(TAG, "getOilMoneyString oilMoney=" + oilType + ",oilMoneyString=" + str);
        return str;
    }

    /**
     * The item id equals the position, so a row's id changes when rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Locks the list object, while the synchronized mutators below lock the adapter instance.
        synchronized (mDatas) {
            return mDatas.size();
        }
    }

    /**
     * 设置Item的点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public SceneCardInfo getItem(final int position) {
        return mDatas.get(position);
    }

    /**
     * Replaces all rows and redraws the whole grid. datas must be non-null, since ArrayList.addAll
     * throws on null. Its elements are added to mDatas, so later changes to the datas list itself
     * do not show.
     */
    public synchronized void setData(List datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current last row and notifies only that range; for example, with 3 rows
     * and 2 new items, positions 3 and 4 are inserted. A null list is ignored.
     */
    public synchronized void addData(List datas) {
        if (datas != null) {
            int curSize = mDatas.size();
            mDatas.addAll(datas);
            notifyItemRangeInserted(curSize, datas.size());
        }

    }

    /**
     * Copies only the content of data into the existing row at index, leaving its title, playId
     * and types unchanged; index must lie within mDatas.
     */
    public synchronized void updateDataContent(SceneCardInfo data, int index) {
        if (data != null) {
            mDatas.get(index).setContent(data.getContent());
            notifyItemRangeChanged(index, 1);
        }
    }

    /**
     * 获取Item的数据
     */
    public List<SceneCardInfo> getDatas() {
        // Returns the live backing list, not a copy.
        return mDatas;
    }

    /**
     * Holds the views looked up once from scene_card_item; the casts require those ids to be of
     * these widget types.
     */
    public static class ScenesViewHolder extends RecyclerView.ViewHolder {
        public ImageView background;
        public TextView name;
        public Button commonEditBt;
        public TextView oilTitle;
        public Button oilEditBt;
        public TextView newIv;
        public View focusView;//聚焦框
        public View dragView;
        //正在播放动画
        public ImageView ivPlay;
        public ImageView playVoice;//试听图片

        public ScenesViewHolder(View view) {
            super(view);
            background = (ImageView) view.findViewById(R.id.scene_card_item_picture);
            name = (TextView) view.findViewById(R.id.card_title);
            commonEditBt = (Button) view.findViewById(R.id.common_edit_bt);
            oilTitle = (TextView) view.findViewById(R.id.oil_card_title);
            oilEditBt = (Button) view.findViewById(R.id.oil_card_edit_bt);
            newIv = (TextView) view.findViewById(R.id.scene_card_item_new);
            focusView = view.findViewById(R.id.scene_card_item_picture_focus);
            dragView = view.findViewById(R.id.scene_card_item_picture_drag);
            ivPlay = (ImageView) view.findViewById(R.id.iv1_play);
            playVoice = (ImageView) view.findViewById(R.id.play_voice);
        }

    }

    /**
     * Callbacks for every tap the grid handles. The positions passed are those captured at bind
     * time or when the menu opened.
     */
    public interface OnItemClickListener {
        void onCustomEditClick();

        void onScenesClick(SceneCardInfo data, int pos);

        void onListenClick(SceneCardInfo data, int pos);

        void onCustomEditDeleteBtClick(SceneCardInfo data, int pos);

        void onCustomEditUpdateBtClick(SceneCardInfo data, int pos);

        void onOilEditBtClick(SceneCardInfo data, int pos);
    }
}
