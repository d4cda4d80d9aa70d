/*
 * Value describing one source: its type, display name, ISource instance and an extra-info map that
 * defaults to empty.
 */
package com.cysaren.mediacenter.contracts.source

import com.cysaren.mediacenter.contracts.SourceType

data class SourceInfo(
    val sourceType: SourceType,
    val displayName: String,
    val instance: ISource,
    val exInfoMap: Map<String, Any> = HashMap()
)
