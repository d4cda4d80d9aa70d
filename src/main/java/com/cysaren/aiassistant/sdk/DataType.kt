/*
 * Holds integer codes for card kinds, and a marker annotation for them that is kept only in
 * source, so it tags declarations but is gone after compilation.
 */
package com.cysaren.aiassistant.sdk

//数据类型
class DataType {
    companion object {
        @Type
        const val VIEW_NO_CARD: Int = 0
        @Type
        const val SCENE_CARD_ONLY_TEXT: Int = 1
        @Type
        const val SCENE_CARD_TEXT_IMAGE: Int = 2
        @Type
        const val SCENE_CARD_POI: Int = 3
    }

    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.PROPERTY,
        AnnotationTarget.VALUE_PARAMETER
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
}
