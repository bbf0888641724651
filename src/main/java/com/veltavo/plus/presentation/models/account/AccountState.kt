/*
 * Models the states an account screen can be in, including an IAP-disabled state that carries a
 * regional home page URL.
 */
package com.veltavo.plus.presentation.models.account

sealed class AccountState {
    object LoadingState : AccountState()
    object SuccessState : AccountState()
    object EmptyState : AccountState()
    object FailureState : AccountState()
    object DismissedState : AccountState()
    data class ShowIAPDisabled(
        val regionHomePageUrl: String
    ) : AccountState()
}
