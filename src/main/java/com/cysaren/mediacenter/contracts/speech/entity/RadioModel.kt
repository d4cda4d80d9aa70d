package com.cysaren.mediacenter.contracts.speech.entity

/**
 * radio model
 *
 * @property Album 专辑名称
 * @property Anchor 电台名称
 * @property Theme 电台分类
 * @property Category 电台所属分类
 * @property ShowIndex 节目序号
 * @constructor Create empty Radio model
 */
data class RadioModel(
    val Album: String?= null,
    val Anchor: String?= null,
    val Theme: String?= null,
    val Category: String?= null,
    val ShowIndex: String?= null
): BaseModel() {
    /**
     * Replaces the generated data-class toString; null fields print as "null", and fields after
     * Anchor are space-separated.
     */
    override fun toString(): String {
        return "RadioModel(Album=$Album, Anchor=$Anchor Theme=$Theme Category=$Category ShowIndex=$ShowIndex)"
    }
}
