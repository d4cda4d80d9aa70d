package com.cysaren.aiassistant.sdk

/**
 * 单据的数据结构类型
 */
enum class CardDataType(var num: Int) {
    /**
     * num runs from 1 to 5 in declaration order.
     */
    CARD_DATA_TYPE_SCENE(1),     // "场景数据类型",
    CARD_DATA_TYPE_POI(2),       // "POI数据类型"
    CARD_DATA_TYPE_NAV_ROUTE(3), // 导航路线方案
    CARD_DATA_TYPE_TELEPHONE(4), // 电话列表
    CARD_DATA_TYPE_CITY(5),      // 城市选择
}
