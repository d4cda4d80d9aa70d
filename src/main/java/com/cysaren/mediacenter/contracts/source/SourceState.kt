package com.cysaren.mediacenter.contracts.source

/**
 * Only two states; connection is reported separately through ISource.isConnected().
 */
enum class SourceState {
    Valid,//有效的

    InValid//无效的
}
