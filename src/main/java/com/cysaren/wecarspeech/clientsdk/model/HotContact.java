/*
 * Hot-word entry for a contact. Name and type are required, phone and carrier are optional, and an
 * optional location separates contacts who share a name.
 */
package com.cysaren.wecarspeech.clientsdk.model;

/**
 * 传输热词联系人列表
 */
public class HotContact implements IHotWord{
    public String name;//联系人名称，必填
    public String type;//联系人类型，必填
    public String phone;//联系人电话号码，选填
    public String teleOper;//联系人电话号码所属运营商，选填。（联系人列表内容无重复）
    //联系人信息：姓名关联的地址信息，选填（如果联系人姓名无重复时，可以不填）
    public LocationInfo location;

    public static class LocationInfo{
        public String country;
        public String province;
        public String city;
    }
}
