/*
 * Supplies the group-title formatter that ContentGridTemplate.configure installs on a renderer,
 * date-based for one style and none for the rest.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.locale.infrastructure.providers.LocaleProvider
import java.text.SimpleDateFormat

/**
 * Create a formatter for group titles, based on the [ContentGridStyle].
 */
class GroupTitleProviderFactory(private val localeProvider: LocaleProvider) {
    /**
     * Returns a formatter only for EXTENDED_SECONDARY_GROUP_BY_DATE. Every other style gets null,
     * which configure passes straight to setGroupTitleProvider.
     */
    fun createTitleFormatter(template: ContentGridStyle): ((CollectionItem) -> String?)? {
        // Gives null when the item has no video or the video has no date. Otherwise it formats the
        // day without a leading zero, an abbreviated month name and a four-digit year in the
        // provider's locale, creating a new SimpleDateFormat on each call.
        fun provideTitle(item: CollectionItem) =
            item.video?.date
                ?.let { SimpleDateFormat("d MMM yyyy", localeProvider.locale).format(it) }

        return when (template) {
            ContentGridStyle.EXTENDED_SECONDARY_GROUP_BY_DATE -> ::provideTitle
            else -> null
        }
    }

    companion object
}
