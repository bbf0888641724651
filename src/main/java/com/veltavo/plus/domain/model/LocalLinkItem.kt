/*
 * Link item carrying a LinkCardLayout, with no link name.
 */
package com.veltavo.plus.domain.model

data class LocalLinkItem(
    val type: LinkCardLayout
) : LinkItem(linkName = null)
