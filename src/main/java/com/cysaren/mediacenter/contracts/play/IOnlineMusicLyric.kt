/*
 * ARouter provider exposing the lyrics of the current online song, indexed by row and by word,
 * with begin and delay times as Long values.
 */
package com.cysaren.mediacenter.contracts.play

import com.alibaba.android.arouter.facade.template.IProvider

interface IOnlineMusicLyric : IProvider {

    fun getProgress(): Long
    fun supportWordProgress(): Boolean
    fun getLyricRowSize(): Int
    fun getLyricRowBeginTime(rowIndex: Int): Long
    fun getLyric(rowIndex: Int): String
    fun getWordSize(): Int
    fun getWordBeginTime(wordIndex: Int): Long
    fun getRowIndex(): Int
    fun getWord(wordIndex: Int): String

    fun getWordDelayTime(wordIndex: Int): Long

    /**
     * Listeners added here receive lyric load states and row changes through LyricListener, and
     * need the same object passed to removeLyricListener.
     */
    fun addLyricListener(listener: LyricListener)

    fun removeLyricListener(listener: LyricListener)
}
