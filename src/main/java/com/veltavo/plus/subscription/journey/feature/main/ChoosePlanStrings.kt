package com.veltavo.plus.subscription.journey.feature.main

import androidx.annotation.StringRes

/** The texts of the choose-plan screen and its plan info sheet. */
object ChoosePlanStrings {
    @StringRes
    val headerText: Int = R.string.choose_plan_header

    @StringRes
    val buttonText: Int = R.string.choose_plan_button

    @StringRes
    val planInfoTitle: Int = R.string.choose_plan_info_title
}
