/*
 * Broadcast search command holding AM/FM, station, radio, type and keyword fields.
 */
package com.cysaren.mediacenter.contracts.speech.entity

data class BroadcastModel(
    val AmFm: String? = null,
    val Station: String? = null,
    val Radio: String? = null,
    val Type: String? = null,
    val Keywords: String? = null
) : BaseModel() {
    /**
     * Replaces the generated data-class text and leaves out AmFm and Station.
     */
    override fun toString(): String {
        return "BroadcastModel(Radio=$Radio, Type=$Type, Keywords=$Keywords)"
    }
}
