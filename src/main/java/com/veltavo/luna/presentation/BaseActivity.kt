package com.veltavo.luna.presentation

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's plain (non-Luna-page) activities: an AppCompat activity, so they get the
 * app's AppCompat theme and the lifecycle scope their screens collect in.
 */
open class BaseActivity : AppCompatActivity()
