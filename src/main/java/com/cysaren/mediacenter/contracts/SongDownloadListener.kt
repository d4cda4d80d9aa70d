/*
 * Receives a song download's progress, its finished file path, or a failure code and message, each
 * tied to an id.
 */
package com.cysaren.mediacenter.contracts

interface SongDownloadListener {
    fun onProgress(id: String, progress: Int)
    fun onFinish(id: String, path: String)
    fun onFailure(code: Int, id: String, message: String)
}
