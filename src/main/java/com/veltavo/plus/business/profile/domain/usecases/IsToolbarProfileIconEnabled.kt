package com.veltavo.plus.business.profile.domain.usecases

import android.content.Context
import androidx.preference.PreferenceManager
import com.veltavo.discoveryplus.mobile.apac.R

/**
 * Whether the home toolbar shows the active profile's icon: the debug screen's switch for it, which
 * starts at the build's default flag.
 */
class IsToolbarProfileIconEnabled(private val context: Context) {
    fun execute(): Boolean = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
        context.getString(R.string.toolbar_profile_icon_enabled_key),
        context.resources.getBoolean(R.bool.feature_flag_toolbar_profile_icon_enabled_default),
    )
}
