/*
 * Carries global playback command slots and turns them into player-side values: getMediaType maps
 * SubDomain through the companion constants, getMills folds Minute and Second into milliseconds,
 * and getPlayModeCompat maps Mode by PlayMode constant name. equals and hashCode cover the same
 * six fields and must change together.
 */
package com.cysaren.mediacenter.contracts.speech.entity

import com.cysaren.mediacenter.contracts.MediaType
import com.cysaren.mediacenter.contracts.PlayModeCompat

data class GlobalControlModel(
    val Domain: String? = null,
    val SubDomain: String? = null,
    val Mode: String? = null,
    val Minute: Long? = null,
    val Second: Long? = null,
    val Speed: Float? = null
) : BaseModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalControlModel) return false

        if (Domain != other.Domain) return false
        if (SubDomain != other.SubDomain) return false
        if (Mode != other.Mode) return false
        if (Minute != other.Minute) return false
        if (Second != other.Second) return false
        // Boxed comparison, as Float.equals does
        if ((Speed as Any?) != (other.Speed as Any?)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = Domain?.hashCode() ?: 0
        result = 31 * result + (SubDomain?.hashCode() ?: 0)
        result = 31 * result + (Mode?.hashCode() ?: 0)
        result = 31 * result + (Minute?.hashCode() ?: 0)
        result = 31 * result + (Second?.hashCode() ?: 0)
        // Float.hashCode is bit-based, so it agrees with the boxed comparison in equals: NaN
        // hashes alike, while 0.0f and -0.0f hash differently.
        result = 31 * result + (Speed?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GlobalControlModel(" +
                "Domain=$Domain, " +
                "SubDomain=$SubDomain, " +
                "TaskId=$TaskId, " +
                "Mode=$Mode, " +
                "Minute=$Minute, " +
                "Speed=$Speed" +
                ")"
    }


    companion object {
        /**
         * getPlayModeCompat compares Mode with these constant names, such as "SingleLoop", not
         * with text; ListLoop and any unmatched or null Mode fall to SNPlay.
         */
        enum class PlayMode(val text: String) {
            ListLoop("顺序循环"),
            SingleLoop("单曲循环"),
            ShufflePlay("随机播放")
        }

        const val TYPE_MUSIC = "music"
        const val TYPE_BROADCAST = "fm"
        const val TYPE_RADIO = "podcast"
        const val TYPE_NEWS = "news"
    }

    fun getMediaType(): MediaType {
        // Example: "fm" or "news" gives Broadcast, "podcast" gives Radio, and null or "music"
        // gives Song.
        return when (SubDomain) {
            TYPE_BROADCAST, TYPE_NEWS -> MediaType.Broadcast
            TYPE_RADIO -> MediaType.Radio
            else -> MediaType.Song
        }
    }

    fun getMills(): Long {
        // Returns -1 only when both parts are null; a missing part counts as zero, so Minute=2,
        // Second=5 gives 125000 and Second=30 alone gives 30000.
        return if (Minute == null && Second == null) {
            -1
        } else {
            ((Minute ?: 0) * 60 + (Second ?: 0)) * 1000
        }
    }

    fun getPlayModeCompat(): PlayModeCompat {
        return when (Mode) {
            PlayMode.SingleLoop.name -> PlayModeCompat.SingleCycle
            PlayMode.ShufflePlay.name -> PlayModeCompat.RandomPlay
            else -> PlayModeCompat.SNPlay
        }
    }
}
