/*
 * Data for a single consent option row; its defaults show a checkbox and mark options as
 * non-empty.
 */
package com.veltavo.plus.presentation.models.userterms

data class UserTermOptionListItem(
    val id: String,
    val termId: String,
    val alias: String,
    val checked: Boolean,
    val text: String,
    val position: Int,
    val showCheckbox: Boolean = true,
    val isOptionsEmpty: Boolean = false
)
