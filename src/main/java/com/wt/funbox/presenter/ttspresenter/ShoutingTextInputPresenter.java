/*
 * Implements the text-input presenter by passing each request to "shouting_outside_service"
 * through FunBoxServiceManager. Name checks and the text card count are blocking callServiceSync
 * calls whose Object result is cast to a primitive. Saving a card and in-car or outside TTS
 * playback are callService calls with a null callback, so their outcome is not reported back here.
 * The one event this class listens for, "text_input_shouting_finish_event", hides the view's
 * playing card. It is received only between addTextInputStatusListener and
 * removeTextInputStatusListener.
 */
package com.wt.funbox.presenter.ttspresenter;

import com.ca.ServiceManager.Event.ICAEventListener;
import com.wt.funbox.commonmvp.basemvp.BasePresenter;
import com.wt.funbox.contract.FragmentTtsContract;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.util.MLogUtil;

import java.util.HashMap;
import java.util.Map;

public class ShoutingTextInputPresenter extends BasePresenter<FragmentTtsContract.ITextView> implements IShoutingTextInputPresenter {
    private static final String TAG = "ShoutingTextInputPresenter";

    /**
     * db中是否包含此名字，传入name
     */
    @Override
    public boolean dbContainsName(String name) {
        MLogUtil.i(TAG, "dbContainsName name=" + name);
        // 定义参数列表
        HashMap<String, Object> models = new HashMap<>(2);
        // 卡片名
        models.put("name", name);
        // 开始执行事件
        boolean answer = (boolean) FunBoxServiceManager.getInstance().callServiceSync("shouting_outside_service", "funbox_get_card_name_exist_status_case", models);
        return answer;
    }

    @Override
    public void addTextInputStatusListener() {
        // Uses the same msgEventListener instance that removeTextInputStatusListener passes, so
        // the removal matches this registration.
        FunBoxServiceManager.getInstance().addEventListener("text_input_shouting_finish_event",msgEventListener);
    }

    @Override
    public void removeTextInputStatusListener() {
        FunBoxServiceManager.getInstance().removeEventListener("text_input_shouting_finish_event",msgEventListener);
    }

    /**
     * 保存sence播放卡片
     */
    @Override
    public void saveSenceCard(SceneCardInfo cardInfo) {
        // 定义参数列表
        HashMap<String, Object> models = new HashMap<>(2);
        // 卡片信息json
        models.put("save_sence_info", GsonUtil.toJsonStr(cardInfo));
        // 开始执行事件
        FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_save_scene_case", models, null);

    }

    /**
     * 车内tts播放
     */
    @Override
    public void playTtsInSideFunction(String playId, String voiceContent) {
        MLogUtil.i(TAG, "playTtsInSideFunction content=" + voiceContent);
        // 定义参数列表
        Map<String, Object> params = new HashMap<>();
        // voice 内容
        params.put("voiceContent",voiceContent);
        // Both TTS methods send the same two keys, voiceContent and playId, and differ only in the
        // operation name given to the service.
        params.put("playId",playId);
        // 开始执行事件
        FunBoxServiceManager.getInstance().callService("shouting_outside_service",
                "shouting_outside_play_tts_inside_case", params, null);
    }

    /**
     * 车外tts播放
     */
    @Override
    public void playTtsOutSideFunction(String playId, String voiceContent) {
        MLogUtil.i(TAG, "playTtsOutSideFunction content=" + voiceContent);
        // 定义参数列表
        Map<String, Object> params = new HashMap<>();
        params.put("voiceContent",voiceContent);
        params.put("playId",playId);
        // 开始执行事件
        FunBoxServiceManager.getInstance().callService("shouting_outside_service",
                "shouting_outside_play_tts_outside_case", params, null);
    }

    /**
     * 获取文字播放卡片总个数
     */
    @Override
    public int getTextCardCount() {
        MLogUtil.i(TAG, "getTextCardCount");
        // 定义参数列表
        HashMap<String, Object> models = new HashMap<>(2);
        // 文字类型是3
        models.put("card_type", 3);

        // The type is sent as an Integer under card_type, and the (int) cast unboxes the reply, so
        // a null reply throws NullPointerException.
        int anwser = (int) FunBoxServiceManager.getInstance().callServiceSync("shouting_outside_service",
                "funbox_get_cards_count_by_type_case", models);
        return anwser;
    }

    /**
     * 文字输入 tts 播放结束
     */
    private ICAEventListener msgEventListener = new ICAEventListener() {
        @Override
        public void onEvent(String eventName, Object message) {
            // This class registers the listener for the finish event only, so the default branch
            // does nothing.
            switch (eventName) {
                case "text_input_shouting_finish_event":
                    getView().hideCardPlayingView();
                    break;
                default:
                    break;
            }
        }
    };

}
