/*
 * Adapts a RegisterViewModel into a no-argument callback that opens the privacy policy when
 * invoked.
 */
package com.veltavo.plus.presentation.fragments

import com.veltavo.plus.presentation.viewmodel.RegisterViewModel

class PrivacyPolicyAction(
    private val viewModel: RegisterViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.openPrivacyPolicy()
    }
}
