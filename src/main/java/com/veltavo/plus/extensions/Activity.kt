package com.veltavo.plus.extensions

import android.app.Activity
import android.os.Bundle

/**
 * The extras of the intent that started the activity; null when it has no intent or no extras.
 */
val Activity.extras: Bundle?
    get() = intent?.extras

/**
 * The root view of the activity's own layout (the first child of its content frame).
 */
val Activity.contentView: android.view.View
    get() = findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
