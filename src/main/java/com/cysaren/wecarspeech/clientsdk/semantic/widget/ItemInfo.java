package com.cysaren.wecarspeech.clientsdk.semantic.widget;

import com.google.gson.annotations.SerializedName;

/**
 * eg:
 * "itemInfo": {
 *                     "title": "2",
 *                     "bgColor": "",
 *                     "bigtailURL": "",
 *                     "textColor": "",
 *                     "tailTitleColor": "",
 *                     "bigTailText": "",
 *                     "logoUrl": "",
 *                     "bigtailText": "",
 *                     "tailTitle": "2",
 *                     "operationType": 0,
 *                     "url": "",
 *                     "tailTitleFontSize": "",
 *                     "key": "周一",
 *                     "textFontSize": "",
 *                     "nPlaylistNo": 0,
 *                     "itemIndex": 1
 *                 }
 */
public class ItemInfo {
    /**
     * Only tailTitle is mapped. Gson skips the other keys shown in the example, so reading any of
     * them needs a new field here.
     */
    @SerializedName("tailTitle")
    public String tailTitle;
}
