/*
 * Gives three ICollect handles for radio content behind an ARouter provider. All of them use
 * AlbumInfo as the first type, and the album and child collects share exactly the same types.
 */
package com.cysaren.mediacenter.contracts

import com.alibaba.android.arouter.facade.template.IProvider
import com.cysaren.media.radio.bean.SimpleAlbum
import com.cysaren.media.radio.bean.SimpleRadio
import com.cysaren.media.radio.data.AlbumInfo
import com.cysaren.mediacenter.contracts.collect.ICollect

interface IRadioCollect : IProvider {

    fun getAlbumCollect(): ICollect<AlbumInfo, SimpleAlbum>

    fun getRadioCollect(): ICollect<AlbumInfo, SimpleRadio>

    fun getChildCollect(): ICollect<AlbumInfo, SimpleAlbum>

}
