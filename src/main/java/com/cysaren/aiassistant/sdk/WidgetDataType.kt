/*
 * Widget list kinds, each carrying a mutable numeric code.
 */
package com.cysaren.aiassistant.sdk

/**
 * 卡片widget组件数据类型，比如加油站、洗车这类列表查看数据显示
 */
enum class WidgetDataType(var num: Int) {
    WIDGET_DATA_TYPE_OIL(1), // 加油站列表
    WIDGET_DATA_TYPE_WASH(2) // 洗车列表
}
