/*
 * Builds a View from a layout tag name by trying platform package prefixes for names without a
 * dot, then the name as written. createView gives each prefix its own try and, when all of them
 * fail, retries the bare name. onCreateView sends dotted names straight to the bare-name lookup.
 * For undotted names it lets only a widget failure fall through, so an exception in the view or
 * webkit step ends with null.
 */
package com.dalrano.skin.inflater

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import com.dalrano.virtualcar.utils.WTLog

class ViewInflater : Inflateable {

    override fun createView(parent: View?, name: String?, context: Context, attrs: AttributeSet): View? {
        var view: View? = null
        WTLog.d("创建：$name")
        // name!! throws before any lookup when name is null; a dot marks a fully qualified class,
        // which skips the prefix attempts.
        if (-1 == name!!.indexOf('.')) {
            //系统view

            if ("View" == name || "ViewStub" == name) {
                try {
                    view = LayoutInflater.from(context).createView(name, "android.view.", attrs)
                } catch (e: Exception) {
                    WTLog.i("error while create " + name + " : " + Log.getStackTraceString(e))
                    view = null
                }
            }

            if (view == null) {
                try {
                    view = LayoutInflater.from(context).createView(name, "android.widget.", attrs)
                } catch (e: Exception) {
                    WTLog.i("error while create " + name + " : " + Log.getStackTraceString(e))
                    view = null
                }

            }

            if (view == null) {
                try {
                    view = LayoutInflater.from(context).createView(name, "android.webkit.", attrs)
                } catch (e: Exception) {
                    WTLog.i("error while create " + name + " : " + Log.getStackTraceString(e))
                    view = null
                }

            }

        }

        // Reached for dotted names such as com.x.MyView and for short names that every prefix
        // failed on; a failure here returns null.
        if (view == null) {
            try {
                view = LayoutInflater.from(context).createView(name, null, attrs)
            } catch (e: Exception) {
                WTLog.i("error while create " + name + " : " + Log.getStackTraceString(e))
                view = null
            }

        }

        return view
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        var view: View? = null
        // A failed widget lookup falls through to webkit; any other exception ends the lookup
        // and returns null.
        try {
            if (-1 == name.indexOf('.')) {
                //系统view
                if ("View" == name) {
                    view = LayoutInflater.from(context).createView(name, "android.view.", attrs)
                }

                if (view == null) {
                    try {
                        view = LayoutInflater.from(context).createView(name, "android.widget.", attrs)
                    } catch (e: Exception) {
                        WTLog.i("error while create $name : " + e.message)
                        view = null
                    }
                }

                if (view == null) {
                    view = LayoutInflater.from(context).createView(name, "android.webkit.", attrs)
                }

            } else {
                //自定义view
                view = LayoutInflater.from(context).createView(name, null, attrs)
            }
        } catch (e: Exception) {
            WTLog.i("error while create $name : " + e.message)
            view = null
        }

        return view
    }

}
