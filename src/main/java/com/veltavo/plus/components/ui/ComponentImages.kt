package com.veltavo.plus.components.ui

import androidx.annotation.DrawableRes
import com.veltavo.discoveryplus.mobile.apac.R

/** The images of the shared UI components. */
object ComponentImages {
    @DrawableRes val DownloadsInitialIcon = R.drawable.ic_component_download
    @DrawableRes val labeledIcon = R.drawable.ic_component_labeled
    @DrawableRes val tintedIcon = R.drawable.ic_component_tinted
    @DrawableRes val showPlaceholder = R.drawable.image_placeholder
}
