/*
 * Declares one no-argument applySkin hook for implementers to re-apply a skin.
 */
package com.dalrano.skin

interface SkinCompatSupportable {
    fun applySkin()
}
