/*
 * Interface for a view factory used during layout inflation; createView also takes the parent
 * view, while onCreateView does not, mirroring the two shapes of LayoutInflater's factory
 * callbacks.
 */
package com.dalrano.skin.inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Creates a view for a layout tag, or returns null to leave it to LayoutInflater.
 */
interface Inflateable {

    fun createView(parent: View?, name: String?, context: Context, attrs: AttributeSet): View?

    fun onCreateView(name: String, context: Context, attrs: AttributeSet): View?
}
