/*
 * Connects two reducer stores to the toolbar UI: the home reducer's state is copied into a state
 * flow, and the navigation reducer's state is re-emitted as events. bind must run first, because
 * it sets the scope that every later launch uses. On resume, if the profile icon is enabled, the
 * active profile is fetched and dispatched to the home reducer along with a callback that emits a
 * navigation event. A failed fetch still dispatches a Profile built from empty strings.
 */
package com.veltavo.plus.toolbars.presentation.viewmodel

import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.business.profile.domain.usecases.GetActiveProfile
import com.veltavo.plus.business.profile.domain.usecases.IsToolbarProfileIconEnabled
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarItem
import com.veltavo.plus.compositions.toolbars.presentation.state.home.HomeToolbarAction
import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.state.StateStore
import com.veltavo.plus.toolbars.presentation.viewmodel.models.ToolbarItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomeToolbarViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val homeToolbarReducer: StateStore<HomeToolbarItem, HomeToolbarAction>,
    private val homeToolbarNavigationReducer: StateStore<ToolbarItem, HomeToolbarAction>,
    private val getActiveProfile: GetActiveProfile,
    private val isToolbarProfileIconEnabled: IsToolbarProfileIconEnabled,
) : ToolbarViewModel {

    /**
     * Holds EMPTY until the home reducer's first collected value replaces it.
     */
    private val state: MutableStateFlow<HomeToolbarItem> = MutableStateFlow(HomeToolbarItem.HomeToolbarEmpty.EMPTY)

    /**
     * There is no replay, and one extra buffer slot lets tryEmit hand over an item while a
     * collector is busy; items emitted while nothing collects are lost.
     */
    private val events: MutableSharedFlow<ToolbarItem> = MutableSharedFlow(extraBufferCapacity = 1)

    override fun getState(): MutableStateFlow<HomeToolbarItem> = state

    override fun getEvents(): MutableSharedFlow<ToolbarItem> = events

    /**
     * Any launch before bind throws UninitializedPropertyAccessException, because this property is
     * still unset.
     */
    lateinit var scope: CoroutineScope

    override fun bind(coroutineScope: CoroutineScope) {
        scope = coroutineScope
        observeState()
    }

    private fun observeState() {
        scope.launch(dispatcherProvider.main()) {
            homeToolbarReducer.state.collect {
                state.value = it
            }
        }
        scope.launch(dispatcherProvider.main()) {
            homeToolbarNavigationReducer.state.collect {
                // emit suspends once the buffer is full, so a slow event collector holds back this
                // collection.
                events.emit(it)
            }
        }
    }

    private fun checkProfileIcon(): Job = scope.launch(dispatcherProvider.main()) {
        // When this check is false, nothing is dispatched and the state keeps the reducer's last
        // value.
        if (isToolbarProfileIconEnabled.execute()) {
            loadActiveProfile()
        }
    }

    override fun onResume() {
        scope.launch(dispatcherProvider.main()) {
            // The outer coroutine only starts a separate job in the same scope and finishes
            // without waiting for it.
            checkProfileIcon()
        }
    }

    suspend fun loadActiveProfile() {
        val activeProfileResult = getActiveProfile.execute()
        // Both branches pass goToProfile, so the profile icon can navigate even after a failed
        // fetch.
        activeProfileResult.fold(
            onSuccess = { profile ->
                homeToolbarReducer.dispatch(
                    HomeToolbarAction.DisplayProfile(profile, ::goToProfile),
                )
            },
            onFailure = {
                homeToolbarReducer.dispatch(
                    HomeToolbarAction.DisplayProfile(Profile("", avatar = Image.ImageUrl("")), ::goToProfile),
                )
            },
        )
    }

    /**
     * Each call emits DefaultItem once to the events' collectors; events is a shared flow, so a
     * repeated DefaultItem is not dropped as equal to the last one, nor replayed to a new collector.
     */
    private fun goToProfile() {
        events.tryEmit(ToolbarItem.DefaultItem)
    }
}
