/*
 * Receives a collect change for one source and content type. The vararg lets a single call report
 * several ids at once.
 */
package com.cysaren.mediacenter.contracts.collect

import com.cysaren.mediacenter.contracts.CollectOperation
import com.cysaren.mediacenter.contracts.MediaContentType
import com.cysaren.mediacenter.contracts.SourceType

interface ICollectChangedListener {

    fun onCollectChange(
        sourceType: SourceType,
        contentType: MediaContentType,
        operation: CollectOperation,
        vararg ids: String
    )

}
