/*
 * Declares the download service, found through ARouter. It covers choosing quality, listing
 * downloaded songs and in-progress DownloadEntity items, deleting, starting downloads and looking
 * up song sizes. The companion gathers the quality and size numbers, extra keys, callback codes
 * and action strings that go with these operations.
 */
package com.cysaren.mediacenter.contracts

import com.alibaba.android.arouter.facade.template.IProvider
import com.cysaren.mediacenter.contracts.download.DownloadEntity
import com.cysaren.mediacenter.contracts.entity.MusicSong

interface IDownLoadHelper : IProvider {
    companion object {
        /**
         * Quality levels run 0 to 2 and size keys run 0 to 3, both starting at 0, so an Int alone
         * does not tell the two sets apart.
         */
        const val SONG_QUALITY_NORMAL = 0
        const val SONG_QUALITY_HIGH = 1
        const val SONG_QUALITY_SQ = 2

        const val SIZE = 0
        const val SIZE_HQ = 1
        const val SIZE_SQ = 2
        const val SIZE_PQ = 3

        const val EXTRA_QUALITY = "extra_quality"
        const val EXTRA_SONG_ID = "extra_song_id"
        const val EXTRA_ENTITY = "extra_entity"
        const val EXTRA_CALLBACK = "extra_callback"
        const val EXTRA_CALLBACK_PROGRESS = 1
        const val EXTRA_CALLBACK_FINISH = 2
        const val EXTRA_CALLBACK_FAILURE = 3
        const val EXTRA_CALLBACK_START = 4
        const val EXTRA_CALLBACK_DELETE = 5
        const val ACTION_START = "download.start"
        const val ACTION_CALLBACK = "download.callback"
        const val ACTION_DELETE = "download.delete"
    }

    fun getQualityType(): Int

    fun setQualityType(type: Int)

    fun getDownloadedSong(): List<MusicSong>

    fun getDownloadingSong(): List<DownloadEntity>

    fun deleteDownloadSong(songId: String)

    fun deleteSongs(downloads: List<DownloadEntity>)

    fun download(song: MusicSong, quality: Int)

    /**
     * 下载歌曲
     */
    fun downLoadSongById(songId: String, listener: SongDownloadListener)

    /**
     * Answers through block rather than a return value.
     */
    fun getSongSize(songId: String, block: (Map<Int, Int>) -> Unit)

}
