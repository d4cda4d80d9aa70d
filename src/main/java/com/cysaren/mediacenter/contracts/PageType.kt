/*
 * Names the page kinds and maps a stored position back to one.
 */
package com.cysaren.mediacenter.contracts

enum class PageType {
    UN_KNOW,
    KuGou,
    XiMaLaYa,
    BT,
    HDD,
    USB,
    QQMusic;

    companion object {
        fun getPageType(index: Int): PageType {
            // Index 0 is UN_KNOW and 6 is QQMusic; any other index throws
            // ArrayIndexOutOfBoundsException.
            return values()[index]
        }
    }
}
