package com.veltavo.gi.presentation.contracts

import androidx.activity.ComponentActivity
import androidx.activity.viewModels

/*
 * Factory for the view models that back activity result contracts:
 * the view model collects state (say a user token from an event bus subscription)
 * and provides the result intent for the named component
 */
class UserTokenContracts {
    companion object {
        fun createUserTokenViewModel(activity: ComponentActivity, name: String): IntentProvider? =
            if (name == "get_user_token") {
                activity.viewModels<GetUserTokenViewModel>().unwrapViewModel()
            } else {
                null
            }

        /**
         * Reading value forces the lazy viewModels delegate, so the view model is created now,
         * scoped to the activity.
         */
        private fun Lazy<GetUserTokenViewModel>.unwrapViewModel(): GetUserTokenViewModel = value
    }
}
