package com.veltavo.plus.common.ui

import androidx.annotation.DrawableRes
import com.veltavo.discoveryplus.mobile.apac.R

/** Drawables the ImageView loaders in ImageLoad.kt show while loading and when a load fails. */
object ImageDefaults {
    @DrawableRes val placeholderImage: Int = R.drawable.image_placeholder
    @DrawableRes val errorImage: Int = R.drawable.fallback_image
    @DrawableRes val alternateErrorImage: Int = R.drawable.fallback_image
    @DrawableRes val simplePlaceholderImage: Int = R.drawable.image_placeholder
    @DrawableRes val simpleErrorImage: Int = R.drawable.fallback_image
}
