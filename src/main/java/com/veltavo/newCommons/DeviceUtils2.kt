package com.veltavo.newCommons

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/** Device and context helpers shared by the app's libraries. */
object DeviceUtils2 {
    /** The activity [context] belongs to, unwrapping context wrappers; null for an application or service context. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** The activity whose window holds [view]. */
    @JvmStatic
    fun findActivity(view: View): Activity? = findActivity(view.context)
}
