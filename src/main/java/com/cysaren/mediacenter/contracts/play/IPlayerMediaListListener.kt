/*
 * Callback delivering the new PlayList, or null, when the player's media list changes.
 */
package com.cysaren.mediacenter.contracts.play

import com.cysaren.mediacenter.contracts.entity.PlayList

interface IPlayerMediaListListener {
    fun onPlayMediaListChange(playlist: PlayList?)
}
