package com.veltavo.plus.common.ui.main.components

import androidx.annotation.StringRes

/** Texts shared by the main components (the separator between ratings). */
object MainComponentStrings {
    @StringRes val ratingSeparator = R.string.main_component_rating_separator
}
