/*
 * Holds string tags for list types, plus two key names and three reserved album id strings. Every
 * tag value is distinct, so a tag can be matched with plain string equality. Because they are
 * const val, the values are copied into calling code at compile time, so changing one means
 * rebuilding every user.
 */
package com.cysaren.mediacenter.contracts

object PlayListType {
    const val TYPE_UNKNOWN = "type_unknown"
    const val TYPE_PLAYLIST = "type_playlist"
    const val TYPE_SINGER = "type_singer"
    const val TYPE_ALBUM = "type_album"
    const val TYPE_RECENT = "type_recent"
    const val TYPE_RECENT_ALBUM = "type_recent_album"
    const val TYPE_COLLECT = "type_collect"
    const val TYPE_COLLECT_ALBUM = "type_collect_album"
    const val TYPE_RANK = "type_rank"
    const val TYPE_DAILY_RECOMMEND = "type_daily_recommend"
    const val TYPE_GUESS_LIKE = "type_guess_like"
    const val TYPE_BROADCAST = "type_broadcast"
    /**
     * The value does not follow the constant's name, so match on the constant rather than on a
     * string built from the name.
     */
    const val TYPE_PERSONAL_RECOMMEND_LIST = "type_recommend_list"
    const val TYPE_CHINESE_NEW_PUBLISH = "type_chinese_new_publish"
    const val TYPE_EUROPE_NEW_PUBLISH = "type_europe_new_publish"
    const val TYPE_JAPANESE_NEW_PUBLISH = "type_japanese_new_publish"
    const val TYPE_KOREA_NEW_PUBLISH = "type_korea_new_publish"
    const val TYPE_MAINLAND_NEW_PUBLISH = "type_mainland_new_publish"
    const val TYPE_HONGKONG_NEW_PUBLISH = "type_hongkong_new_publish"
    const val TYPE_RADIO = "type_radio"
    const val TYPE_MY_PLAYLIST = "type_my_playlist"
    const val TYPE_SINGER_SONG_LIST = "type_singer_song_list"
    const val TYPE_SINGER_ALBUM = "type_singer_album"
    const val TYPE_MINE_MUSIC_LIST = "type_mine_music_list"
    const val TYPE_RECENT_MUSIC_LIST = "type_recent_music_list"
    const val TYPE_COLLECT_MUSIC_LIST = "type_collect_music_list"
    const val TYPE_SEARCH_MUSIC_LIST = "type_search_music_list"
    const val TYPE_SEARCH_ALBUM = "type_search_album"
    const val TYPE_BANNER_LIST = "type_banner"
    const val TYPE_HOME_SONG_LIST = "type_home_song_list"
    const val TYPE_CHOICE_MUSIC_LIST_ENJOY_THREE = "type_choice_music_list_enjoy_three"
    const val TYPE_CHOICE_MUSIC_LIST_GOOD_MOOD_THREE = "type_choice_music_list_good_mood_three"
    const val TYPE_CHOICE_MUSIC_LIST_GOOD_MOOD_TWO = "type_choice_music_list_good_mood_two"
    const val TYPE_HIGH_QUALITY_SONG_LIST = "type_high_quality_song_list"
    const val TYPE_HIGH_QUALITY_SONG_LIST_TWO = "type_high_quality_song_list_two"
}

/**
 * Declared at top level rather than inside PlayListType, so Kotlin callers import it from the
 * package and Java callers reach it through PlayListTypeKt.
 */
const val KEY_LIST_TYPE = "key_list_type"

const val KEY_IS_MY_MUSICLIST = "key_is_my_musiclist"

/**
 * These ids are negative numbers held as strings, so they match only by exact text; "-1" and "-01"
 * are not equal.
 */
const val ALBUM_COMMUTE_ID = "-1"


const val ALBUM_AI_RECOMMEND_ID = "-2"

const val ALBUM_READING_CARD_ID = "-3"
