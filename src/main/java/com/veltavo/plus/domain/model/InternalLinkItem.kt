/*
 * Link item for an in-app path, with title and names passed to LinkItem.
 */
package com.veltavo.plus.domain.model

data class InternalLinkItem(
    val path: String,
    val title: String,
    val aliasName: String?,
    val linkName: String?
) : LinkItem(
    title = title,
    aliasName = aliasName,
    linkName = linkName
)
