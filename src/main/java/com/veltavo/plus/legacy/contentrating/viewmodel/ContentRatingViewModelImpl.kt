/*
 * Loads the pictorial-rating flag once, when the view model is created, and publishes the outcome
 * as a state flow that starts as Hidden. Collectors see Hidden until the load on the IO dispatcher
 * finishes, then PictorialFlagData with the loaded value, or Unavailable if the load failed.
 */
package com.veltavo.plus.legacy.contentrating.viewmodel

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.legacy.contentrating.model.PictorialRatingFlagState
import com.veltavo.plus.legacy.contentrating.usecase.ContentRatingUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ContentRatingViewModelImpl(
    dispatcherProvider: DispatcherProvider,
    private val getPictorialRatingFlag: ContentRatingUseCase
) : ContentRatingViewModel() {

    private val events: MutableStateFlow<PictorialRatingFlagState> =
        MutableStateFlow<PictorialRatingFlagState>(PictorialRatingFlagState.Hidden)

    override fun getEvents(): Flow<PictorialRatingFlagState> = events

    init {
        // Tied to viewModelScope, so the load is cancelled if the view model is cleared first.
        viewModelScope.launch(dispatcherProvider.io()) {
            getPictorialRatingFlag.execute()
                .onSuccess {
                    events.emit(PictorialRatingFlagState.PictorialFlagData(it))
                }
                .onFailure {
                    events.emit(PictorialRatingFlagState.Unavailable)
                }
        }
    }
}
