/*
 * Common fields for parsed voice commands: the speaker's voiceprint category, a task id and where
 * the command came from.
 */
package com.cysaren.mediacenter.contracts.speech.entity

open class BaseModel(
    val Voiceprint: Int = -1,
    var TaskId: Long? = null ,
    var distribution: String? = null
) {
    companion object {
        const val OUTSIDE = "outside" //来自于其他场景

        /**
         * Voiceprint defaults to -1, which matches no category here, so isChildren stays false
         * unless a voiceprint is given.
         */
        const val CHILDREN = 0  //儿童
        const val ADULT_MALE = 2  //成年男性
        const val ADULT_FEMALE = 1  //成年女性
        const val OLDER_MALE = 4  //老年男性
        const val OLDER_FEMALE = 3  //老年女性
    }
        fun isChildren(): Boolean {
        return Voiceprint == CHILDREN
    }

    fun isOutSide(): Boolean {
        // Putting the constant first makes a null distribution return false.
        return OUTSIDE == distribution
    }

}
