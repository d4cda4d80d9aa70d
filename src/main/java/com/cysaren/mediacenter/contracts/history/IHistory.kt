package com.cysaren.mediacenter.contracts.history

/**
 * All members suspend, so callers need a coroutine. The list getters may return null as well as an
 * empty list.
 */
interface IHistory<T> {
    // get list
    suspend fun getList(userId: String): List<T>?

    // get list by page
    suspend fun getListByPage(userId: String, offset: Int, size: Int): List<T>?

    // get recommend list page
    suspend fun getRecommendList(userId: String, limit: Int, size: Int, ids: List<String>): List<T>?

    // add history
    suspend fun add(entity: T)

    // delete history
    suspend fun delete(entity: T)

    // delete history
    suspend fun delete(list: List<T>)

    // delete history by id
    suspend fun deleteById(list: List<String>)
}
