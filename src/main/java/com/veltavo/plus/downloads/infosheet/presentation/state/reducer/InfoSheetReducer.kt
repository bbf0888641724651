/*
 * Turns each dispatched info sheet action into a sheet state and emits it on a shared flow.
 * Download metadata is mapped first, while a video card model is wrapped unchanged.
 */
package com.veltavo.plus.downloads.infosheet.presentation.state.reducer

import com.veltavo.plus.downloads.infosheet.presentation.models.DownloadInfoSheetState
import com.veltavo.plus.downloads.infosheet.presentation.state.reducer.mappers.InfoSheetMetadataMapper
import com.veltavo.plus.presentation.state.StateStore
import kotlinx.coroutines.flow.MutableSharedFlow

class InfoSheetReducer(private val mapper: InfoSheetMetadataMapper) :
    StateStore<DownloadInfoSheetState, InfoSheetAction> {
    /**
     * This flow has no replay and no buffer, so a state emitted while nothing collects is dropped
     * and never reaches later collectors.
     */
    override val state = MutableSharedFlow<DownloadInfoSheetState>()
    override suspend fun dispatch(action: InfoSheetAction) {
        val newState = when (action) {
            is InfoSheetAction.ShowFromDownloadMetadata -> DownloadInfoSheetState.ShowingFromDownloadMetadata(
                mapper.map(action.videoMetadata to action.showMetadata)
            )
            is InfoSheetAction.ShowFromVideoModel -> DownloadInfoSheetState.ShowingFromVideoModel(
                action.videoModel
            )
        }
        state.emit(newState)
    }
}
