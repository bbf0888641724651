/*
 * Decides whether a channel may be opened: it passes when hasJipChannelInContainer accepts it or
 * the isOpenBrowseEnabled boolean resource is true.
 */
package com.veltavo.plus.utils

import android.content.Context
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.features.navigation.NavigationFilter
import com.veltavo.plus.common.jip.hasJipChannelInContainer

class BrowseNavigationGuard(private val appContext: Context) : NavigationFilter {
    override fun canOpenChannel(channel: Channel): Boolean {
        // The resource flag is read only when hasJipChannelInContainer returns false, because ||
        // short-circuits.
        return hasJipChannelInContainer(channel) || appContext.resources.getBoolean(R.bool.isOpenBrowseEnabled)
    }
}
