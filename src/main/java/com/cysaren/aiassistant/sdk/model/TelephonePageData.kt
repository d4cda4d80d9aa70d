package com.cysaren.aiassistant.sdk.model

/**
 * 电话簿数据
 */
data class TelephonePageData(var list: List<TelephoneData>? = emptyList())
