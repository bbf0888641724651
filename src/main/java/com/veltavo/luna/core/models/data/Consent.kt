package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SConsent

/** An option of a term the user answers: its alias and whether he approves it. */
data class ConsentOption(private val alias: String, private val approved: Boolean) {
    fun alias(): String = alias

    fun approved(): Boolean = approved
}

/** The user's answers to the options of the term [termId], as the backend keeps them. */
data class Consent(val termId: String, val options: List<ConsentOption>) {
    companion object {
        /** An option without alias is kept with an empty one; a missing answer counts as not approved. */
        fun from(consent: SConsent): Consent = Consent(
            consent.term?.id.orEmpty(),
            consent.consentOptions.orEmpty().map { ConsentOption(it.alias.orEmpty(), it.approved == true) },
        )
    }
}
