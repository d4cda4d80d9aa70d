package com.cysaren.mediacenter.contracts.source

import com.cysaren.mediacenter.contracts.SourceType

/**
 * No-op adapter for ISourceChangedListener. Every callback has an empty body, so a subclass
 * overrides only the events it cares about and ignores the rest.
 */
open class SimpleSourceChangedListener : ISourceChangedListener {
    override fun onSourceChanged(sourceType: SourceType) {

    }

    override fun onConnected(sourceType: SourceType) {

    }

    override fun onDisConnected(sourceType: SourceType) {

    }

    override fun onActive(sourceType: SourceType) {

    }

    override fun onDeactive(sourceType: SourceType) {

    }
}
