/*
 * Mirrors a login-state use case into a flow from init, and maps the chosen sort label to a My
 * List destination while starting a background use case call with it.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.common.auth.domain.ObserveUserLoginStateUseCase
import com.veltavo.plus.domain.usecases.MyListRemoveUseCase
import com.veltavo.plus.domain.usecases.featureflags.IsMyListEnabledUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MyListViewModel(
    analyticsService: AnalyticsFacade,
    private val observeUserLoginState: ObserveUserLoginStateUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val goToMyListUseCase: MyListRemoveUseCase,
    private val myListEnabledUseCase: IsMyListEnabledUseCase
) : AnalyticsTrackingViewModel(analyticsService) {

    companion object {
        /* Deeplink used to navigate to mylist */
        private const val SORT_ALPHABETICALLY = "my-list"
        private const val SORT_NEW = "my-list-whats-new"
        private const val WHATS_NEW = "What's New"
    }

    /**
     * Starts at Initializing until the use case emits; being a StateFlow, a value equal to the
     * current one is not re-emitted.
     */
    private val mutableLoginState =
        MutableStateFlow<AuthState>(AuthState.Initializing)

    val loginState: Flow<AuthState> = mutableLoginState

    /**
     * Collection starts at construction on the main dispatcher and lasts until viewModelScope is
     * cancelled.
     */
    init {
        observeLoginState()
    }

    fun isMyListEnabled() = myListEnabledUseCase()

    /**
     * Only an exact "What's New" match gives "my-list-whats-new"; any other label, such as
     * "Recently Added", gives "my-list". The use case runs on the IO dispatcher, so the value
     * returns before it finishes.
     */
    fun getMyListDestination(sortOrder: String): String {
        val isWhatsNewSelected = sortOrder == WHATS_NEW
        val myListDestination =
            if (isWhatsNewSelected) SORT_NEW else SORT_ALPHABETICALLY
        viewModelScope.launch(dispatcherProvider.io()) {
            goToMyListUseCase.removeFromMyList(myListDestination)
        }
        return myListDestination
    }

    /**
     * Order matters: recently added first, what's new second.
     */
    fun getSortOptionLabels() = listOf(R.string.my_list_recently_added, R.string.my_list_whats_new)

    private fun observeLoginState() {
        viewModelScope.launch(dispatcherProvider.main()) {
            observeUserLoginState().collect { emitState(it) }
        }
    }

    private suspend fun emitState(state: AuthState) = mutableLoginState.emit(state)
}
