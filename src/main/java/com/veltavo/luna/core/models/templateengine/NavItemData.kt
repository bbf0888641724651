package com.veltavo.luna.core.models.templateengine

import com.veltavo.luna.core.models.domain.ContentItem
import com.veltavo.luna.core.models.domain.DomainItem

/**
 * What a nav bar tab's root page knows of its tab: the item's alias and title, and for a tab of one
 * of the app's own screens the class name of its fragment (null for a backend page).
 */
data class NavItemData(
    val alias: String,
    val title: String,
    val destination: String?,
) : java.io.Serializable {
    companion object {
        fun fromDomainItem(item: DomainItem) =
            NavItemData(item.alias, item.title, (item as? ContentItem)?.destination?.name)
    }
}
