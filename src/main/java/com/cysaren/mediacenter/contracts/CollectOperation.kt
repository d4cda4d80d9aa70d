/*
 * Collect action kind; isCollectOperation is true only for COLLECT, and false for UN_COLLECT and
 * OTHER.
 */
package com.cysaren.mediacenter.contracts

enum class CollectOperation {
    COLLECT,
    UN_COLLECT,
    OTHER;// 其他操作

    fun isCollectOperation(): Boolean {
        return this == COLLECT
    }

}
