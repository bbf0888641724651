package com.veltavo.plus.domain.model.userterms

/**
 * One option of a term the user answers, as the terms lists show it. A term without options is a
 * single row with no alias: its text is shown without a checkbox.
 */
data class UserTerm(
    val termId: String,
    val alias: String,
    val text: String,
    val checked: Boolean,
    val communicationSettings: Boolean = false,
) {
    val id: String get() = "$termId:$alias"

    val isOptionsEmpty: Boolean get() = alias.isEmpty()
}
