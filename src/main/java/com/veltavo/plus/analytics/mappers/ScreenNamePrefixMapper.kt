/*
 * Builds a screen path by putting the configured deep-linking scheme in front of the lowercased
 * screen name.
 */
package com.veltavo.plus.analytics.mappers

import com.veltavo.plus.data.local.config.LocalConfigDataSource

internal class ScreenNamePrefixMapper(
    private val localConfigDataSource: LocalConfigDataSource
) : PayloadValueMapper {
    /**
     * Only the name is lowercased: with scheme X, "ShowPage" gives X followed by "showpage".
     */
    override fun map(screenName: String) =
        localConfigDataSource.config.deepLinkingScheme + screenName.lowercase()
}
