package com.veltavo.plus.compositions.toolbars.ui

import androidx.annotation.StringRes
import com.veltavo.discoveryplus.mobile.apac.R

/** The toolbar's resources beside its drawables (see [ToolbarResources]): the avatar's description. */
object ToolbarColors {
    @StringRes val avatarDescription = R.string.component_profile_image_description
}
