package com.cysaren.aiassistant.sdk

/**
 * 单据操作数据类型
 */
enum class CardActionData(var num: Int) {
    /**
     * Numbers start at 1 and each action has its own num.
     */
    CARD_ACTION_PAGE(1),            // "翻页"
    CARD_ACTION_POSITION(2),        // "定位"
    CARD_ACTION_CONFIRM(3),         // "确认"
    CARD_ACTION_CANCEL(4),          // "取消"
    CARD_ACTION_PAGE_UP_DOWN(5)     // 上下翻页
}
