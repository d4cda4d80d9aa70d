/*
 * Dispatches string-named commands for outside shouting: TTS, audio and recording playback,
 * recording control, USB media copying, stored settings such as tone, oil type, oil money and
 * back-car status, scene-card storage, and playing a stored card chosen by type or id. callMethod
 * passes every name through five handler chains in turn and then through its own scene-card chain.
 * Because the names are distinct, at most one branch does work, and most of the others log that
 * they had nothing to do. Card playback resolves a SceneCardInfo to a voice path and falls back to
 * TTS of the card text when it finds no path. Every path shares one model, which is either created
 * lazily or injected.
 */
package com.wt.funbox.service.serviceiml;

import com.ca.ServiceManager.Service.CAServiceException;
import com.ca.ServiceManager.Service.ICACallback;
import com.ca.ServiceManager.Service.ICAService;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.service.model.IModel.IShoutingOutsideModel;
import com.wt.funbox.service.model.ProdModel.ProdShoutingOutsideModel;
import com.wt.funbox.util.MLogUtil;

import java.util.Map;

public class ShoutingOutsideServiceImpl implements ICAService {
    private static final String TAG = ShoutingOutsideServiceImpl.class.getSimpleName();
    /**
     * Held as the interface type so that setProdShoutingOutsideModel can install any
     * implementation. It stays null until the first getter call or an injection.
     */
    private IShoutingOutsideModel prodShoutingOutsideModel;

    /**
     * Returns the injected model if one was set; otherwise it creates the default model once and
     * keeps it for later calls.
     */
    private IShoutingOutsideModel getShoutingOutsideModel() {
        if (prodShoutingOutsideModel == null) {
            prodShoutingOutsideModel = new ProdShoutingOutsideModel();
        }

        return prodShoutingOutsideModel;
    }

    /**
     * Replaces the model used by every later command and query; passing null makes the next getter
     * call build a fresh default model.
     */
    public void setProdShoutingOutsideModel(IShoutingOutsideModel prodShoutingOutsideModel) {
        this.prodShoutingOutsideModel = prodShoutingOutsideModel;
    }

    @Override
    public void callMethod(String methodName, Map map, ICACallback callback) throws CAServiceException {
        // Each handler tests the name on its own, so this order only fixes the order of work and
        // log lines. The final scene-card chain still runs and logs even when an earlier handler
        // already acted.
        dealWithPlayEvent(methodName, map);
        dealWithRecordEvent(methodName, map);
        dealWithUsbEvent(methodName, map, callback);
        dealWithDataBaseEvent(methodName, map);
        dealWithThirdPlayEvent(methodName, map);
        // Scene-card payloads go to the model as raw strings, and a missing key passes null.
        if ("shouting_outside_save_scene_case".equals(methodName)) {
            getShoutingOutsideModel().saveSceneCard((String) map.get("save_sence_info"));
        } else if ("shouting_outside_update_scene_list_case".equals(methodName)) {
            getShoutingOutsideModel().updateSceneCardList((String) map.get("update_sence_info_list"));
        } else if ("shouting_outside_delete_scene_case".equals(methodName)) {
            getShoutingOutsideModel().deleteSceneCard((String) map.get("delete_sence_info"));
        } else if ("shouting_outside_update_scene_case".equals(methodName)) {
            getShoutingOutsideModel().updateSceneCard((String) map.get("update_sence_info"));
        } else {
            MLogUtil.d(TAG, "callMethod()--->no need");
        }
    }

    private void dealWithDataBaseEvent(String methodName, Map map) {
        MLogUtil.d(TAG, "dealWithDataBaseEvent()--->methodName=" + methodName);
        if ("shouting_outside_all_shouting_sence_case".equals(methodName)) {
            getShoutingOutsideModel().startQueryAllSceneShoutingCards();
        } else if ("shouting_outside_save_tone_case".equals(methodName)) {
            // Tone and TTS role are stored together; getVoicePathByRole later reads the tone back
            // to pick a card's prerecorded path.
            getShoutingOutsideModel().setTone((String) map.get("save_tone"), (String) map.get("save_tts_role"));
        } else if ("shouting_outside_save_oil_type_case".equals(methodName)) {
            getShoutingOutsideModel().setOilType((String) map.get("save_oil_type"));
        } else if ("shouting_outside_save_oil_money_case".equals(methodName)) {
            getShoutingOutsideModel().setOilMoney((String) map.get("save_oil_money"));
        } else if ("shouting_outside_save_back_car_status_case".equals(methodName)) {
            getShoutingOutsideModel().setBackCarStatus((Boolean) map.get("save_back_car_status"));
        } else {
            MLogUtil.d(TAG, "dealWithDataBaseEvent()--->no need");
        }
    }

    private void dealWithPlayEvent(String methodName, Map map) {
        MLogUtil.d(TAG, "dealWithPlayEvent()--->methodName=" + methodName);
        if ("shouting_outside_play_tts_inside_case".equals(methodName)) {
            getShoutingOutsideModel().startPlayTtsInSideFunction((String) map.get("playId"), (String) map.get("voiceContent"));
        } else if ("shouting_outside_play_tts_outside_case".equals(methodName)) {
            getShoutingOutsideModel().startPlayTtsOutSideFunction((String) map.get("playId"), (String) map.get("voiceContent"));
        } else if ("shouting_outside_play_audio_outside_case".equals(methodName)) {
            // Only outside audio playback and record playback carry the car_event flag here;
            // inside audio and both TTS commands take no such flag.
            getShoutingOutsideModel().startPlayAudioOutSideFunction((String) map.get("playId"), (String) map.get("voicePath"),(Boolean)map.get("car_event"));
        } else if ("shouting_outside_play_audio_inside_case".equals(methodName)) {
            getShoutingOutsideModel().startPlayAudioInSideFunction((String) map.get("playId"), (String) map.get("voicePath"));
        } else if ("shouting_outside_stop_play_case".equals(methodName)) {
            getShoutingOutsideModel().stopPlayFunction();
        } else if ("shouting_outside_or_inside_record_play_event".equals(methodName)) {
            getShoutingOutsideModel().startPlayRecordOutOrInFunction((Boolean) map.get("isInside"),(Boolean)map.get("car_event"));
        } else if ("start_shouting_outside_real_time".equals(methodName)) {
            // Real-time shouting reads its flag from isCarEvent, not from the car_event key that
            // the other play commands use.
            getShoutingOutsideModel().startShoutingOutsideRealTime((Boolean) map.get("isCarEvent"));
        } else if ("stop_shouting_outside_real_time".equals(methodName)) {
            getShoutingOutsideModel().stopShoutingOutsideRealTime((Boolean) map.get("isCarEvent"));
        } else {
            MLogUtil.d(TAG, "dealWithPlayEvent()--->no need");
        }
    }

    private void dealWithThirdPlayEvent(String methodName, Map map) {
        MLogUtil.d(TAG, "dealWithThirdPlayEvent()--->methodName=" + methodName);
        // These three names play a stored card instead of a caller-supplied path. Other names fall
        // through silently, without the no-need log that the other handlers write.
        if ("shouting_outside_third_play_outside_by_card_type_two".equals(methodName)) {
            dealWithThirdPlayOutSide(map);
        } else if ("shouting_outside_third_play_inside_by_card_id".equals(methodName)) {
            dealWithThirdPlayInSideByPlayId(map);
        } else if ("shouting_outside_third_play_outside_by_card_id".equals(methodName)) {
            dealWithThirdPlayOutSideByPlayId(map);
        }
    }

    private void dealWithThirdPlayOutSide(Map map) {
        // The cast to int unboxes the map value, so a missing card_type_two key throws
        // NullPointerException before any lookup. The card found by type is always played outside
        // with the car-event flag false.
        int cardType = (int) map.get("card_type_two");
        SceneCardInfo sceneCardInfo = getShoutingOutsideModel().getCardInfoByType(cardType);
        playCardBySceneInfo(sceneCardInfo, false, false);
    }

    private void dealWithThirdPlayInSideByPlayId(Map map) {
        String cardId = (String) map.get("card_id");
        // A card looked up by id is played inside with the car-event flag false. If the lookup
        // returns null, nothing is played.
        SceneCardInfo sceneCardInfo = getShoutingOutsideModel().getCardInfoByPlayId(cardId);
        playCardBySceneInfo(sceneCardInfo, true, false);
    }


    private void dealWithThirdPlayOutSideByPlayId(Map map) {
        String cardId = (String) map.get("card_id");
        // Unlike the other two lookups, this one reads car_event and passes it through; the
        // primitive cast throws NullPointerException if the key is absent.
        boolean isCarEvent = (boolean) map.get("car_event");
        SceneCardInfo sceneCardInfo = getShoutingOutsideModel().getCardInfoByPlayId(cardId);
        playCardBySceneInfo(sceneCardInfo, false, isCarEvent);
    }

    /**
     * Resolves the card to something playable: the oil play path when both type classes are 1, a
     * tone-specific path when only the first class is 1, and otherwise the card's own voicePath.
     * For example, a card with typeClassOne 1 and typeClassTwo 3 takes the tone path, and if that
     * path is null the card's content is spoken as TTS instead. A null card is only logged.
     */
    private void playCardBySceneInfo(SceneCardInfo sceneCardInfo, boolean playInside, boolean CAR_EVENT) {
        MLogUtil.d(TAG, "info = " + sceneCardInfo);
        if (sceneCardInfo != null) {
            String voicePath;
            if (1 == sceneCardInfo.typeClassOne && 1 == sceneCardInfo.typeClassTwo) {
                voicePath = getShoutingOutsideModel().getOilPlayPath();
            } else if (1 == sceneCardInfo.typeClassOne) {
                MLogUtil.d(TAG, "getVoicePathByRole = ");
                voicePath = getVoicePathByRole(sceneCardInfo);
            } else {
                voicePath = sceneCardInfo.voicePath;
            }
            // A null path from any of the three sources falls back to TTS, which drops the
            // car-event flag because the TTS methods take none.
            if (voicePath == null) {
                if (playInside) {
                    getShoutingOutsideModel().startPlayTtsInSideFunction(sceneCardInfo.playId, sceneCardInfo.content);
                } else {
                    getShoutingOutsideModel().startPlayTtsOutSideFunction(sceneCardInfo.playId, sceneCardInfo.content);
                }
            } else {
                doPlayInOrOutSide(sceneCardInfo.playId, voicePath, playInside, CAR_EVENT);
            }
            MLogUtil.d(TAG, "voicePath = " + voicePath);
        }
    }

    /**
     * CAR_EVENT only matters for outside playback; the inside audio method does not receive it.
     */
    private void doPlayInOrOutSide(String playId, String voicePath, boolean playInside, boolean CAR_EVENT) {
        if (playInside) {
            getShoutingOutsideModel().startPlayAudioInSideFunction(playId, voicePath);
        } else {
            getShoutingOutsideModel().startPlayAudioOutSideFunction(playId, voicePath,CAR_EVENT);
        }
    }

    /**
     * Maps the stored tone to one of the card's three role paths. Two fixed tone codes select
     * their own fields, and every other non-null tone selects voiceDouDouPath. A null tone makes
     * the string switch throw NullPointerException.
     */
    private String getVoicePathByRole(SceneCardInfo sceneCardInfo) {
        String voicePath;
        String tone = getShoutingOutsideModel().getTone();
        MLogUtil.d(TAG, "getVoicePathByRole-->" + tone);
        switch (tone) {
            case "60190":
                voicePath = sceneCardInfo.voiceLinFeiChenPath;
                break;
            case "68020":
                voicePath = sceneCardInfo.voiceLinXiaoQiPath;
                break;
            default:
                voicePath = sceneCardInfo.voiceDouDouPath;
                break;
        }
        return voicePath;
    }

    private void dealWithRecordEvent(String methodName, Map map) {
        MLogUtil.d(TAG, "dealWithRecordEvent()--->methodName=" + methodName);
        // Start and stop recording both take the car_event flag; release, delete and apply act
        // without it.
        if ("shouting_outside_start_record_case".equals(methodName)) {
            getShoutingOutsideModel().startAudioRecordFunction((String) map.get("destPath"),(Boolean) map.get("car_event"));
        } else if ("shouting_outside_stop_record_case".equals(methodName)) {
            getShoutingOutsideModel().stopAudioRecord((Boolean) map.get("car_event"));
        } else if ("shouting_outside_release_case".equals(methodName)) {
            getShoutingOutsideModel().releaseRecord();
        } else if ("shouting_outside_delete_cur_record_case".equals(methodName)) {
            getShoutingOutsideModel().deleteCurRecordPathFile((String) map.get("delete_cur_audio_path"));
        } else if ("shouting_outside_apply_record_case".equals(methodName)) {
            getShoutingOutsideModel().applyRecord();
        } else {
            MLogUtil.d(TAG, "dealWithRecordEvent()--->no need");
        }
    }

    private void dealWithUsbEvent(String methodName, Map map, ICACallback callback) {
        MLogUtil.d(TAG, "dealWithUsbEvent()--->methodName=" + methodName);
        if ("funbox_get_usb_media_list_case".equals(methodName)) {
            getShoutingOutsideModel().getUsbMediaFileFunction();
        } else if ("funbox_copy_usb_media_list_case".equals(methodName)) {
            // The callback from callMethod is forwarded only for the copy command.
            getShoutingOutsideModel().copyUsbMediaFileFunction((String) map.get("copy_path"), callback);
        } else if ("funbox_stop_copy_usb_media_list_case".equals(methodName)) {
            getShoutingOutsideModel().stopCopyUsbMediaFileFunction();
        } else {
            MLogUtil.d(TAG, "dealWithUsbEvent()--->no need");
        }
    }

    @Override
    public Object callMethodSync(String methodName, Map map) throws CAServiceException {
        MLogUtil.d(TAG, "callMethodSync()--->methodName=" + methodName);
        // Each query name maps to one model getter whose value is returned unchanged; the playId
        // and name keys pass null to the model when absent.
        if ("shouting_outside_play_status_case".equals(methodName)) {
            return getShoutingOutsideModel().isPlayingCard();
        } else if ("funbox_get_usb_status_case".equals(methodName)) {
            return getShoutingOutsideModel().noUsb();
        } else if ("shouting_outside_get_tone_case".equals(methodName)) {
            return getShoutingOutsideModel().getTone();
        } else if ("shouting_outside_get_oil_type_case".equals(methodName)) {
            return getShoutingOutsideModel().getOilType();
        } else if ("shouting_outside_get_oil_money_case".equals(methodName)) {
            return getShoutingOutsideModel().getOilMoney();
        } else if ("shouting_outside_get_back_car_status_case".equals(methodName)) {
            return getShoutingOutsideModel().getBackCarStatus();
        } else if ("funbox_get_cards_count_by_type_case".equals(methodName)) {
            return getShoutingOutsideModel().getCardsCountByType((Integer) map.get("card_type"));
        } else if ("funbox_get_cards_all_count_case".equals(methodName)) {
            return getShoutingOutsideModel().getAllCardsCount();
        } else if ("shouting_outside_get_recording_status_case".equals(methodName)) {
            return getShoutingOutsideModel().isRecording();
        } else if ("shouting_outside_get_oil_play_path_case".equals(methodName)) {
            return getShoutingOutsideModel().getOilPlayPath();
        } else if ("shouting_outside_get_playing_case".equals(methodName)) {
            return getShoutingOutsideModel().getPlayStatus((String) map.get("playId"));
        } else if ("shouting_outside_tts_get_playing_case".equals(methodName)) {
            return getShoutingOutsideModel().getTtsPlayStatus((String) map.get("playId"));
        } else if ("funbox_get_card_name_exist_status_case".equals(methodName)) {
            return getShoutingOutsideModel().dbContainsName((String) map.get("name"));
        }
        // Names not listed above, including every callMethod name, give null.
        return null;
    }
}
