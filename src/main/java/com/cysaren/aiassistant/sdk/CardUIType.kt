package com.cysaren.aiassistant.sdk

/**
 * 单据显示图片类型
 */
enum class CardUIType(var num: Int) {
    /**
     * num runs from 1 to 4 in declaration order.
     */
    CARD_SINGLE_UI(1),      // "按照单个数据处理"
    CARD_GROUP_UI(2),       // "做成一组"
    CARD_PAGE_UI(3),         // "分页处理"
    CARD_STACK_UI(4)        // 堆叠式卡片
}
