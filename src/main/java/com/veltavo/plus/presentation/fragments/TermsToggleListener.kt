/*
 * Forwards a term checkbox change to the user-terms view model. It records consent under the
 * item's alias together with the new checked state.
 */
package com.veltavo.plus.presentation.fragments

import com.veltavo.plus.presentation.models.userterms.UserTermOptionListItem

class TermsToggleListener(
    private val fragment: CreateAccountFragment
) : Function2<UserTermOptionListItem, Boolean, Unit> {
    override fun invoke(item: UserTermOptionListItem, checked: Boolean) {
        fragment.userTermsViewModel.updateTermConsent(item.alias, checked)
    }
}
