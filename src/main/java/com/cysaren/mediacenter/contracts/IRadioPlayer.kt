/*
 * Starts radio playback from an AlbumInfo or from an album id.
 */
package com.cysaren.mediacenter.contracts

import com.alibaba.android.arouter.facade.template.IProvider
import com.cysaren.media.radio.data.AlbumInfo
import com.cysaren.media.radio.data.BatchType

interface IRadioPlayer : IProvider {

    fun playAlbum(albumInfo: AlbumInfo)

    /**
     * isBBC has a default yet comes before batchType, so callers who skip it must pass batchType
     * by name.
     */
    fun playAlbumWithId(
        albumId: String,
        isBBC: Boolean = false,
        batchType: BatchType,
    )

}
