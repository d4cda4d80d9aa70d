/*
 * Integer direction codes, where zero is the empty default.
 */
package com.cysaren.aiassistant.sdk

/**
 * 方向
 */
class Direction {
    companion object {
        //空的
        const val DEFAULT: Int = 0

        //向上
        const val UP: Int = 1

        //向下
        const val DOWN: Int = 2
    }

}
