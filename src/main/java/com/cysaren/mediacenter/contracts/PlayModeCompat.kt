/*
 * Lists the three play modes as a plain enum with no extra behavior.
 */
package com.cysaren.mediacenter.contracts

enum class PlayModeCompat {
    SNPlay, SingleCycle, RandomPlay,
}
