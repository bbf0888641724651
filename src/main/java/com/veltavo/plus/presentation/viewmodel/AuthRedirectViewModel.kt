/*
 * Turns the user's login state into an account screen state that the UI observes. Collection
 * starts in the constructor and runs in viewModelScope until the view model is cleared, with
 * LoginStateCollector mapping each AuthState. Logged-out users get SuccessState. Logged-in users
 * go through resolveRedirect, which checks in-app purchase and sign-up permission before picking a
 * state.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.plus.common.auth.domain.ObserveUserLoginStateUseCase
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.common.config.urls.domain.usecases.GetRegionHomePageUrlUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetIapEnabledUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.models.account.AccountState
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class AuthRedirectViewModel(
    configCache: ConfigCache2,
    private val dispatcherProvider: DispatcherProvider,
    private val observeUserLoginState: ObserveUserLoginStateUseCase,
    private val getIapEnabledUseCase: GetIapEnabledUseCase,
    private val getRegionHomePageUrlUseCase: GetRegionHomePageUrlUseCase,
    private val isSignUpAllowedUseCase: IsSignUpAllowedUseCase
) : ViewModel() {

    /**
     * Starts as LoadingState and stays there until the first LoggedIn or LoggedOut value. Because
     * this is a StateFlow, an equal state emitted again is not re-delivered.
     */
    private val _uiState = MutableStateFlow<AccountState>(AccountState.LoadingState)
    val uiState: Flow<AccountState> = _uiState

    private val _eventFlow = MutableSharedFlow<Any>()
    val eventFlow: Flow<Any> = _eventFlow

    init {
        val config = configCache.getAccountConfig()
        val homepagePath = config?.homepageUrl.orEmpty().removePrefix("https://")
        observeLoginState()
    }

    private fun observeLoginState() {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            observeUserLoginState().collect(LoginStateCollector())
        }
    }

    /**
     * The order matters: when IAP is disabled, the sign-up check is never made and the state
     * carries the region home page URL instead.
     */
    private suspend fun resolveRedirect() {
        if (!getIapEnabledUseCase()) {
            val regionHomePageUrl = getRegionHomePageUrlUseCase()
            _uiState.emit(AccountState.ShowIAPDisabled(regionHomePageUrl))
            return
        }

        // If the sign-up check fails, the error is only logged and uiState keeps its previous
        // value, for example LoadingState.
        isSignUpAllowedUseCase()
            .onSuccess { isSignUpAllowed ->
                if (isSignUpAllowed) {
                    _uiState.emit(AccountState.EmptyState)
                } else {
                    _uiState.emit(AccountState.FailureState)
                }
            }
            .onFailure { Timber.e(it) }
    }

    private inner class LoginStateCollector : FlowCollector<AuthState> {

        override suspend fun emit(value: AuthState) {
            // Initializing is ignored, so the loading state remains until the login status is
            // known.
            when (value) {
                is AuthState.LoggedIn -> resolveRedirect()
                is AuthState.LoggedOut -> _uiState.emit(AccountState.SuccessState)
                is AuthState.Initializing -> Unit
            }
        }
    }

}
