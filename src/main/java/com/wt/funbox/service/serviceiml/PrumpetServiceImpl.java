/*
 * Dispatches string-named commands for prompt cards, USB media and audio playback to one lazily
 * created prumpet model. Each callMethod first passes the name through dealWithUsbEvent, which
 * covers USB listing and copying plus audio play and stop. It then passes the name through the
 * card chain, which saves, deletes, updates, lists and auto-plays cards. The names in the two
 * chains are distinct, so at most one branch does work. callMethodSync maps query names to model
 * getters and returns null for any name it does not know.
 */
package com.wt.funbox.service.serviceiml;

import com.ca.ServiceManager.Service.CAServiceException;
import com.ca.ServiceManager.Service.ICACallback;
import com.ca.ServiceManager.Service.ICAService;
import com.wt.funbox.service.model.IModel.IPrumpetModel;
import com.wt.funbox.service.model.ProdModel.ProdPrumpetModel;
import com.wt.funbox.util.MLogUtil;

import java.util.Map;

public class PrumpetServiceImpl implements ICAService {
    private static final String TAG = PrumpetServiceImpl.class.getSimpleName();
    private ProdPrumpetModel prodPrumpetModel;

    /**
     * Creates the model on first use and keeps it in the field, so all commands share one
     * instance; the return type exposes it only through its interface.
     */
    private IPrumpetModel getPrumpetModel() {
        if (prodPrumpetModel == null) {
            prodPrumpetModel = new ProdPrumpetModel();
        }

        return prodPrumpetModel;
    }


    @Override
    public void callMethod(String methodName, Map map, ICACallback callback) throws CAServiceException {
        // Runs before the card chain for every name. A USB or playback name is handled here and
        // then still reaches the card chain's final branch, which logs that nothing matched.
        dealWithUsbEvent(methodName, map, callback);
        // Card payloads are handed on as the raw strings stored under each key, so a missing key
        // passes null to the model.
        if ("prumpet_save_card_case".equals(methodName)) {
            getPrumpetModel().savePrumpetCard((String) map.get("save_prumpet_info"));
        } else if ("prumpet_delete_card_case".equals(methodName)) {
            getPrumpetModel().deletePrumpetCard((String) map.get("delete_prumpet_info"));
        } else if ("prumpet_update_card_case".equals(methodName)) {
            getPrumpetModel().updatePrumpetCard((String) map.get("update_prumpet_info"));
        } else if ("prumpet_update_card_list_case".equals(methodName)) {
            getPrumpetModel().updatePrumpetCardList((String) map.get("update_prumpet_list_info"));
        } else if ("prumpet_get_all_cards_case".equals(methodName)) {
            getPrumpetModel().startQueryAllScenePrumpetCards();
        } else if ("prumpet_save_auto_play_status_case".equals(methodName)) {
            getPrumpetModel().saveAutoPlayStatus((Boolean) map.get("auto_play_status"));
        } else if ("prumpet_save_auto_play_id_case".equals(methodName)) {
            getPrumpetModel().saveAutoPlayId((String) map.get("auto_play_id"));
        } else if ("prumpet_auto_play_event".equals(methodName)) {
            getPrumpetModel().prumptAutoPlay();
        } else {
            MLogUtil.d(TAG, "callMethod()--->no need");
        }
    }

    private void dealWithUsbEvent(String methodName, Map map, ICACallback callback) {
        MLogUtil.d(TAG, "dealWithUsbEvent()--->methodName=" + methodName);
        if ("funbox_get_usb_media_list_case".equals(methodName)) {
            getPrumpetModel().getUsbMediaFileFunction();
        } else if ("funbox_copy_usb_media_list_case".equals(methodName)) {
            // The callback from callMethod reaches the model only here; no other command passes it
            // on.
            getPrumpetModel().copyUsbMediaFileFunction((String) map.get("copy_path"), callback);
        } else if ("funbox_stop_copy_usb_media_list_case".equals(methodName)) {
            getPrumpetModel().stopCopyUsbMediaFileFunction();
        } else if ("prumpet_play_audio_outside_case".equals(methodName)) {
            // Both play commands read the same playId and voicePath keys and differ only in which
            // model method receives them.
            getPrumpetModel().startPlayAudioOutSideFunction((String) map.get("playId"), (String) map.get("voicePath"));
        } else if ("prumpet_play_audio_inside_case".equals(methodName)) {
            getPrumpetModel().startPlayAudioInSideFunction((String) map.get("playId"), (String) map.get("voicePath"));
        } else if ("prumpet_play_stop_case".equals(methodName)) {
            getPrumpetModel().stopPlayFunction();
        } else {
            MLogUtil.d(TAG, "dealWithUsbEvent()--->no need");
        }
    }

    @Override
    public Object callMethodSync(String methodName, Map map) throws CAServiceException {
        MLogUtil.d(TAG, "callMethodSync()--->methodName=" + methodName);
        if ("shouting_outside_play_status_case".equals(methodName)) {
            return getPrumpetModel().isPlayingCard();
        } else if ("funbox_get_usb_status_case".equals(methodName)) {
            return getPrumpetModel().noUsb();
        } else if ("funbox_get_cards_count_by_type_case".equals(methodName)) {
            return getPrumpetModel().getCardsCountByType((Integer) map.get("card_type"));
        } else if ("prumpet_get_auto_play_status_case".equals(methodName)) {
            return getPrumpetModel().getAutoPlayStatus();
        } else if ("prumpet_get_play_status_case".equals(methodName)) {
            return getPrumpetModel().getPlayStatus((String) map.get("playId"));
        } else if ("prumpet_get_card_name_exist_status_case".equals(methodName)) {
            return getPrumpetModel().dbContainsName((String) map.get("name"));
        } else if ("funbox_get_card_name_exist_status_case".equals(methodName)) {
            return getPrumpetModel().dbContainsName((String) map.get("name"));
        }
        // Unrecognised names give null rather than an exception.
        return null;
    }
}
