package com.veltavo.plus.extensions

import android.app.Activity
import android.os.Bundle

/**
 * The extras of the intent that started the activity; null when it has no intent or no extras.
 */
val Activity.extras: Bundle?
    get() = intent?.extras
