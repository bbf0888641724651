/*
 * Collects AuthConfig2 values and, for each value, refreshes the fragment's terms text view
 * through setClickableSpans.
 */
package com.veltavo.plus.presentation.fragments

import com.veltavo.plus.domain.usecases.AuthConfig2
import com.veltavo.plus.ui.components.utils.setClickableSpans
import kotlinx.coroutines.flow.FlowCollector

// On each emission, rebuilds the terms text with clickable terms-of-use and privacy-policy links.
class TermsLinkCollector(
    private val fragment: CreateAccountFragment,
    private val text: String,
    private val termsOfUseText: String,
    private val privacyPolicyText: String
) : FlowCollector<AuthConfig2> {
    /**
     * The binding and RegisterViewModel are read from the fragment on every emission rather than
     * captured at construction. Each pair links one substring of the text to a newly built action
     * that calls that view model.
     */
    override suspend fun emit(value: AuthConfig2) {
        setClickableSpans(
            fragment.binding.createAccountTerms,
            text,
            arrayOf(
                termsOfUseText to TermsOfUseAction(fragment.registerViewModel),
                privacyPolicyText to PrivacyPolicyAction(fragment.registerViewModel)
            ),
            true
        )
    }
}
