/*
 * Language choice item whose title is not passed to LinkItem.
 */
package com.veltavo.plus.domain.model

data class ChangeLanguageItem(
    var title: String,
    var language: String
) : LinkItem(title = null, layoutId = 0, aliasName = null, linkName = null) {
}
