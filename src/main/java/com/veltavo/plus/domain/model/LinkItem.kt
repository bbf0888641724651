package com.veltavo.plus.domain.model

import com.veltavo.discoveryplus.mobile.apac.R

/**
 * A row of a link menu. The view type is the layout the row inflates; the title, alias and link
 * name the subtypes pass are kept under names of their own, so the subtypes can declare theirs.
 */
abstract class LinkItem(
    title: String? = null,
    layoutId: Int = R.layout.link_button_card,
    aliasName: String? = null,
    linkName: String?,
) {
    val linkTitle: String? = title
    val viewType: Int = layoutId
    val alias: String? = aliasName

    /** The link's name, which identifies it among the links of a collection. */
    val id: String? = linkName

    /** Where the link leads, as analytics names it. */
    val destination: String? get() = alias
}

/** The title a row shows, whichever subtype it is. */
val LinkItem.title: String? get() = linkTitle
