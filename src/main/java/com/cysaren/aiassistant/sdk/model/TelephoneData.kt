package com.cysaren.aiassistant.sdk.model

/**
 * One entry of a TelephonePageData list.
 */
class TelephoneData
