/*
 * Defines suspend operations that add, remove and query collected items of type T, one at a time
 * or as a list, with each result wrapped in Result. getCollectData pages through entries of type E
 * by offset and limit and takes a sync flag, and listeners can be registered to hear about
 * changes.
 */
package com.cysaren.mediacenter.contracts.collect

import com.cysaren.mediacenter.contracts.entity.PageData
import com.cysaren.mediacenter.contracts.entity.Result

interface ICollect<T, E> {

    suspend fun collect(data: T): Result<T>

    suspend fun collect(data: List<T>): Result<List<T>>


    suspend fun unCollect(data: T): Result<T>

    suspend fun unCollect(list: List<T>): Result<List<T>>

    suspend fun isCollect(data: T):Result<Boolean>

    suspend fun getCollectData(offset: Int, limit: Int,sync:Boolean): Result<PageData<E>>

    suspend fun sync(): Int

    fun addCollectChangeListener(listener: ICollectChangedListener)

    fun removeCollectChangeListener(listener: ICollectChangedListener)
}
