package com.cysaren.mediacenter.contracts

/**
 * Bundle keys, so senders and readers must use these same constants.
 */
const val KEY_LIST_TYPE = "key_list_type"

const val KEY_IS_MY_MUSICLIST = "key_is_my_musiclist"

/**
 * Album ids are strings, so these special ids must stay distinct from each other.
 */
const val ALBUM_COMMUTE_ID = "-1"


const val ALBUM_AI_RECOMMEND_ID = "-2"

const val ALBUM_READING_CARD_ID = "-3"
