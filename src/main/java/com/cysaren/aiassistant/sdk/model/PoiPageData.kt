package com.cysaren.aiassistant.sdk.model

/**
 * Poi 分页数据
 */
data class PoiPageData(var poiList : List<PoiData>? = emptyList())
