/*
 * Link item for an outside URL, with title and names passed to LinkItem.
 */
package com.veltavo.plus.domain.model

data class ExternalLinkItem(
    val url: String,
    val title: String,
    val aliasName: String?,
    val linkName: String?
) : LinkItem(
    title = title,
    aliasName = aliasName,
    linkName = linkName
)
