package com.veltavo.plus.presentation.models.collection.spacing

import com.veltavo.plus.presentation.models.collection.CollectionItem

/**
 * A gap in a collection. It sits in the item list like any other [CollectionItem] (spacers around
 * headers, above and below a show's cards) or is the spacing an item asks for; the named sizes map
 * to theme dimensions, every other spacing to no gap.
 */
sealed class CollectionSpacing : CollectionItem {
    data class IdSpacing(override val id: String) : CollectionSpacing()

    data class Spacer(override val id: String) : CollectionSpacing()

    data class HeaderSpacer(override val id: String) : CollectionSpacing()

    data class FooterSpacer(override val id: String) : CollectionSpacing()

    data class Top(val internalId: String) : CollectionSpacing() {
        override val id: String get() = internalId
    }

    data class Bottom(val internalId: String) : CollectionSpacing() {
        override val id: String get() = internalId
    }

    data class Small(override val id: String) : CollectionSpacing()

    data class Medium(override val id: String) : CollectionSpacing()

    data class Large(override val id: String) : CollectionSpacing()

    data class XLarge(override val id: String) : CollectionSpacing()
}
