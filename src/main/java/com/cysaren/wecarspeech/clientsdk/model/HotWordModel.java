package com.cysaren.wecarspeech.clientsdk.model;

import java.util.List;

/**
 * 热词数据包
 */
public class HotWordModel {
//热词等信息数据
//	businessType业务类型				E_REPORT_PHONE_UPLOAD
//	type消息类型						1-热词列表（包括app列表，营运商列表）
//												2-联系人、歌曲列表Map结构
public String businessType ="E_REPORT_PHONE_UPLOAD"; //业务类型，必填
    /**
     * music_list and appList are marked as not to be sent, so leave them null.
     */
    public List<HotMusic> music_list; //不传
    public List<HotContact> contactList;//联系人列表；
    public List<HotApp> appList;//不传
    public List<HotMiniProgram> miniProgramList;//小程序列表，必填
}
