package com.cysaren.aiassistant.sdk.model

/**
 * One POI of a PoiPageData page.
 */
class PoiData
