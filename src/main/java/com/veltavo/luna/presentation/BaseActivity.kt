package com.veltavo.luna.presentation

import com.veltavo.plus.localization.ui.LocalizedActivity

/**
 * Base of the app's plain (non-Luna-page) activities: an AppCompat activity, so they get the
 * app's AppCompat theme and the lifecycle scope their screens collect in, localized in the app
 * language the user chose (LocalizedActivity).
 */
open class BaseActivity : LocalizedActivity()
