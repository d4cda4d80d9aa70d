/*
 * Lists the five states a download entry can report.
 */
package com.cysaren.mediacenter.contracts.download

enum class DownloadingStatus {
    SUCCEED, FAILED, START, DOWNLOADING, DELETE
}
