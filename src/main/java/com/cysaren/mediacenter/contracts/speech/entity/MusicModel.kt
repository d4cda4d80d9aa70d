/*
 * Holds the slots of a music request as nullable strings, all defaulting to null, so a partly
 * filled request is still valid. Value equality and hashing run over all 23 constructor fields in
 * declaration order. The two string forms differ: toString prints five fields for short logs, and
 * toFullString prints every field. isCollectAlbum and the MusicModelKt extension read these slots
 * to classify the request.
 */
package com.cysaren.mediacenter.contracts.speech.entity

/**
 * The last four properties are var, so they can be set after construction; because equals and
 * hashCode read them, changing one while the model sits in a HashSet or serves as a HashMap key
 * leaves it in the wrong bucket.
 */
data class MusicModel(
    val Singer: String? = null,
    val Song: String? = null,
    val Album: String? = null,
    val Language: String? = null,
    val Toplist: String? = null,
    val Style: String? = null,
    val Age: String? = null,
    val Sex: String? = null,
    val Theme: String? = null,
    val Tvfilm: String? = null,
    val Instrument: String? = null,
    val Scene: String? = null,
    val Emotion: String? = null,
    val Mode: String? = null,
    val Episode: String? = null,  // 第X集
    val Version: String? = null, // 表征歌曲的版本，如：Live版
    val Source: String? = null, // 音源
    val Tags: String? = null,
    val MoreSinger: String? = null,

    // 不包含的歌曲、歌手
    var ExcludeSong: String? = null,
    var ExcludeSinger: String? = null,
    var Area: String? = null,
    var ContentType: String? = null // 用于表征内容类型：例如：album(专辑)
) : BaseModel() {


    // 收藏专辑的标识
    fun isCollectAlbum(): Boolean = "album" == ContentType


    /**
     * Checks each field in turn and returns false at the first difference. A field added to the
     * constructor must also be added here and to hashCode, or two models differing only in that
     * field would count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MusicModel) return false

        if (Singer != other.Singer) return false
        if (Song != other.Song) return false
        if (Album != other.Album) return false
        if (Language != other.Language) return false
        if (Toplist != other.Toplist) return false
        if (Style != other.Style) return false
        if (Age != other.Age) return false
        if (Sex != other.Sex) return false
        if (Theme != other.Theme) return false
        if (Tvfilm != other.Tvfilm) return false
        if (Instrument != other.Instrument) return false
        if (Scene != other.Scene) return false
        if (Emotion != other.Emotion) return false
        if (Mode != other.Mode) return false
        if (Episode != other.Episode) return false
        if (Version != other.Version) return false
        if (Source != other.Source) return false
        if (Tags != other.Tags) return false
        if (MoreSinger != other.MoreSinger) return false
        if (ExcludeSong != other.ExcludeSong) return false
        if (ExcludeSinger != other.ExcludeSinger) return false
        if (Area != other.Area) return false
        if (ContentType != other.ContentType) return false

        return true
    }

    /**
     * Standard 31-multiplier fold with null as 0, in the same field order as equals, so equal
     * models always hash alike; a model with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = Singer?.hashCode() ?: 0
        result = 31 * result + (Song?.hashCode() ?: 0)
        result = 31 * result + (Album?.hashCode() ?: 0)
        result = 31 * result + (Language?.hashCode() ?: 0)
        result = 31 * result + (Toplist?.hashCode() ?: 0)
        result = 31 * result + (Style?.hashCode() ?: 0)
        result = 31 * result + (Age?.hashCode() ?: 0)
        result = 31 * result + (Sex?.hashCode() ?: 0)
        result = 31 * result + (Theme?.hashCode() ?: 0)
        result = 31 * result + (Tvfilm?.hashCode() ?: 0)
        result = 31 * result + (Instrument?.hashCode() ?: 0)
        result = 31 * result + (Scene?.hashCode() ?: 0)
        result = 31 * result + (Emotion?.hashCode() ?: 0)
        result = 31 * result + (Mode?.hashCode() ?: 0)
        result = 31 * result + (Episode?.hashCode() ?: 0)
        result = 31 * result + (Version?.hashCode() ?: 0)
        result = 31 * result + (Source?.hashCode() ?: 0)
        result = 31 * result + (Tags?.hashCode() ?: 0)
        result = 31 * result + (MoreSinger?.hashCode() ?: 0)
        result = 31 * result + (ExcludeSong?.hashCode() ?: 0)
        result = 31 * result + (ExcludeSinger?.hashCode() ?: 0)
        result = 31 * result + (Area?.hashCode() ?: 0)
        result = 31 * result + (ContentType?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all 23 fields for debugging; keep it in step with the constructor.
     */
    fun toFullString(): String {
        return "MusicModel(" +
                "Singer=$Singer, " +
                "Song=$Song, " +
                "Album=$Album, " +
                "Language=$Language, " +
                "Toplist=$Toplist, " +
                "Style=$Style, " +
                "Age=$Age, " +
                "Sex=$Sex, " +
                "Theme=$Theme, " +
                "Tvfilm=$Tvfilm, " +
                "Instrument=$Instrument, " +
                "Scene=$Scene, " +
                "Emotion=$Emotion, " +
                "Mode=$Mode, " +
                "Episode=$Episode, " +
                "Version=$Version, " +
                "Source=$Source, " +
                "Tags=$Tags, " +
                "MoreSinger=$MoreSinger, " +
                "ExcludeSong=$ExcludeSong, " +
                "ExcludeSinger=$ExcludeSinger, " +
                "Area=$Area, " +
                "ContentType=$ContentType" +
                ")"
    }

    /**
     * Prints only Singer, Song, Album, ContentType and Source, so two models with identical output
     * can still be unequal.
     */
    override fun toString(): String =
        "MusicModel(Singer=$Singer, Song=$Song, Album=$Album, ContentType=$ContentType, Source=$Source)"
}
