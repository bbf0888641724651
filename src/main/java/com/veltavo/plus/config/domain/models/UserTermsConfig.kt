package com.veltavo.plus.config.domain.models

/**
 * The terms the app asks the user to answer (such as marketing consents), as the config's
 * `userTerms` section lists them.
 */
data class UserTermsConfig(val terms: List<UserTermConfig> = emptyList())

/** A term by its backend id, with its options; [communicationSettings] marks the one the account's communication settings show. */
data class UserTermConfig(
    val termId: String,
    val options: List<UserTermOptionConfig> = emptyList(),
    val communicationSettings: Boolean = false,
)

/** One option of a term: the alias sent back with the answer, the text shown and its starting answer. */
data class UserTermOptionConfig(val alias: String, val text: String = "", val approved: Boolean = false)
