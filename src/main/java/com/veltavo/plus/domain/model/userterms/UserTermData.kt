package com.veltavo.plus.domain.model.userterms

/** The user's answer to one option of a term: the option's [alias] and whether it is [checked]. */
data class UserTermData(val alias: String, val checked: Boolean)
