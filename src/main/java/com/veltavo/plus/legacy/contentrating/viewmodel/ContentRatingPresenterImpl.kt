/*
 * Turns a content rating model and a pictorial-rating flag state into UI state on a background
 * coroutine and exposes it as a flow. The caller hands a scope to start() before calling
 * handleAction(); each action builds mapper input from the model's fields, maps it and emits
 * Content into a state flow that begins as Empty.
 */
package com.veltavo.plus.legacy.contentrating.viewmodel

import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.legacy.contentrating.mapper.ContentRatingModelMapper
import com.veltavo.plus.legacy.contentrating.mapper.ContentRatingStateModelMapperData
import com.veltavo.plus.legacy.contentrating.model.ContentRatingModel
import com.veltavo.plus.legacy.contentrating.model.ContentRatingState
import com.veltavo.plus.legacy.contentrating.model.PictorialRatingFlagState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ContentRatingPresenterImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val contentRatingStateModelMapper: ContentRatingModelMapper
) : ContentRatingViewModelContract {
    /**
     * As a StateFlow this keeps only the latest state, and emitting a value equal to the current
     * one does not reach collectors again.
     */
    private val uiState: MutableStateFlow<ContentRatingState> = MutableStateFlow(ContentRatingState.Empty)

    override fun getUiState(): Flow<ContentRatingState> = uiState
    /**
     * Set by start() and read on every handleAction(); a later start() replaces it, so new work
     * goes to the newest scope.
     */
    private var coroutineScope: CoroutineScope? = null

    override fun start(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
    }

    override fun handleAction(
        contentRatingModel: ContentRatingModel,
        pictorialRatingsFlag: PictorialRatingFlagState
    ) {
        // Nothing is emitted until start() has supplied a scope
        coroutineScope?.launch(dispatcherProvider.default()) {
            // Copies the display switches and collection type from the model and pairs them with
            // the flag passed in, so the same model maps differently when the flag changes.
            val contentRating = ContentRatingStateModelMapperData(
                ratingsData = contentRatingModel.ratingsData,
                pictorialRatingFlagState = pictorialRatingsFlag,
                collectionType = contentRatingModel.type,
                showRating = contentRatingModel.showRating,
                showDescriptors = contentRatingModel.showDescriptors,
                showContentRatingView = contentRatingModel.showContentRatingView
            )
            uiState.emit(
                ContentRatingState.Content(contentRatingStateModelMapper.map(contentRating))
            )
        }
    }
}
