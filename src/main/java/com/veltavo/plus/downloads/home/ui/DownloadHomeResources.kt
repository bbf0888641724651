package com.veltavo.plus.downloads.home.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The downloads home's empty section texts. */
object DownloadHomeStrings {
    @StringRes val downloadsTitle = R.string.downloads_home_empty_title
    @StringRes val downloadStatusText = R.string.downloads_home_empty_text
    @StringRes val downloadStatusPrefix = R.string.downloads_home_empty_hint_prefix
    @StringRes val downloadStatusSuffix = R.string.downloads_home_empty_hint_suffix
    @StringRes val downloadIconDescription = R.string.downloads_home_download_icon_description
}

/** The download icon shown inside the empty section's hint. */
object DownloadHomeDrawables {
    @DrawableRes val downloadIcon = R.drawable.ic_component_download
}
