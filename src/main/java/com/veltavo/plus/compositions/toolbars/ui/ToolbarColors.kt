package com.veltavo.plus.compositions.toolbars.ui

import androidx.annotation.StringRes
import com.veltavo.discoveryplus.mobile.apac.R

/**
 * The toolbars' texts: the avatar's description (beside [ToolbarResources]' drawables), the downloads
 * toolbars' titles and the edit button's two labels.
 */
object ToolbarColors {
    @StringRes val avatarDescription = R.string.component_profile_image_description
    @StringRes val toolbarTitle = R.string.downloads_toolbar_title
    @StringRes val editEnabledLabel = R.string.downloads_toolbar_edit_done
    @StringRes val editDisabledLabel = R.string.downloads_toolbar_edit
    @StringRes val downloadSettingsTitle = R.string.downloads_settings_title
    @StringRes val downloadSettingsSubTitle = R.string.downloads_settings_quality_title
}
