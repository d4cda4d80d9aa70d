/*
 * Holds one page of items with its page number, page size and total count.
 */
package com.cysaren.mediacenter.contracts.entity

data class PageData<T>(
    var page: Int = 0,
    var pageSize: Int = 0,
    var total: Int = 0,
    var list: List<T>? = null,
    var hashMore: Boolean = false
) {

}
