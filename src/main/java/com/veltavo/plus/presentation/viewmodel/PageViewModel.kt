/*
 * Drives a content page. loadTemplate forwards template events to a use case, and selectItem
 * publishes a chosen id through the titles flow. submitForm first records
 * remove-from-continue-watching analytics for the show. It then posts to the given URL on the IO
 * dispatcher and reports the outcome on the states flow. When the post succeeds, it asks the item
 * updater to remove the item from its component.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.luna.core.models.templateengine.TemplateHookType
import com.veltavo.luna.domain.usecases.ItemUpdateModel
import com.veltavo.plus.analytics.domain.usecases.account.UserProfileEventsImpl
import com.veltavo.plus.analytics.domain.usecases.click.PlayerClickEventTracker
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.events.AnalyticsEvent
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.data.repositories.LunaContentRepository
import com.veltavo.plus.domain.usecases.LunaItemUpdater
import com.veltavo.plus.domain.usecases.TemplateEventUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.viewmodel.model.ItemInfoUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PageViewModel(
    private val loadPageUseCase: TemplateEventUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val contentRepository: LunaContentRepository,
    private val updatePageItemsUseCase: LunaItemUpdater,
    private val clickEventUseCase: PlayerClickEventTracker,
    private val userProfileEventHandlerImpl: UserProfileEventsImpl
) : ContentViewModel() {

    /**
     * Both flows are created with no replay and no buffer, so an emit suspends until every current
     * collector has taken the value and is lost if nothing collects at that moment; getTitles and
     * getStates return these same instances.
     */
    private val pageIdFlow = MutableSharedFlow<String>()
    private val pageStateFlow = MutableSharedFlow<ItemInfoUiState>()

    override fun loadTemplate(targetPage: String, hookType: TemplateHookType, itemGroupId: String?) {
        // itemGroupId goes through unchanged as value and may be null.
        loadPageUseCase.sendTemplateEvent(url = targetPage, type = hookType, value = itemGroupId)
    }

    override fun submitForm(url: String, itemId: String, componentId: String, showId: String) {
        // Analytics are sent before the request is launched, so they are recorded even when the
        // post later fails.
        trackRemoveFromContinueWatching(showId)
        viewModelScope.launch(dispatcherProvider.io()) {
            runCatching {
                contentRepository.postRequest(url)
            }.onSuccess {
                with(it) {
                    // A response that isn't successful is reported with its numeric code as text,
                    // for example 404 becomes Error("404"), and the item stays on the page.
                    if (!isSuccessful)
                        getStates().emit(ItemInfoUiState.Error(code().toString()))
                    else {
                        // Loaded is emitted, waiting for collectors, before the removal is
                        // requested.
                        getStates().emit(ItemInfoUiState.Loaded)
                        updatePageItems(itemId, componentId)
                    }
                }
            }.onFailure {
                // A thrown failure has no response code to report.
                getStates().emit(ItemInfoUiState.Error(""))
            }
        }
    }

    override fun selectItem(id: String) {
        // The emit runs on the main dispatcher.
        viewModelScope.launch(dispatcherProvider.main()) {
            getTitles().emit(id)
        }
    }

    override fun getTitles(): MutableSharedFlow<String> = pageIdFlow

    override fun getStates(): MutableSharedFlow<ItemInfoUiState> = pageStateFlow

    private fun updatePageItems(
        itemId: String,
        componentId: String
    ) {
        // isToRemove = true makes this a removal of the item identified by componentId and itemId,
        // not a refresh.
        updatePageItemsUseCase.updateItems(
            ItemUpdateModel(
                componentId = componentId,
                itemId = itemId,
                isToRemove = true
            )
        )
    }

    /**
     * This section is fired when an item is removed from continue watching.
     */
    private fun trackRemoveFromContinueWatching(showId: String) {
        // Records a click on the home screen labelled "Remove from Row".
        clickEventUseCase.triggerClickContext(
            clickEvent = AnalyticsEvent(
                actionName = PayloadElementType.REMOVE_FROM_CONTINUE_WATCHING.value,
                location = AnalyticsScreen.HOME.value,
                targetText = "Remove from Row"
            )
        )
        // Also records an OFF action for the show in the user profile events.
        with(userProfileEventHandlerImpl) {
            triggerRemoveFromContinueWatchingEvent(
                actionType = UserProfilePayloadBase.ActionType.OFF,
                showId = showId
            )
        }
    }

    private companion object
}
