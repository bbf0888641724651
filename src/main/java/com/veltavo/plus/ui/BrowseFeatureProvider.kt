/*
 * Reports whether open browse is on by reading the isOpenBrowseEnabled boolean resource, so the
 * answer follows the active resource configuration.
 */
package com.veltavo.plus.ui

import android.content.Context
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.presentation.providers.FeatureToggle

class BrowseFeatureProvider(private val context: Context) : FeatureToggle {
    override fun isEnabled(): Boolean = context.resources.getBoolean(R.bool.isOpenBrowseEnabled)
}
