/*
 * Holds the latest download event in a StateFlow, starting with none, and overwrites it on each
 * dispatched action by mapping the action to the matching DownloadEventModel.
 */
package com.veltavo.plus.presentation.dialogs.state

import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.dialogs.models.DownloadEventModel
import com.veltavo.plus.presentation.state.StateStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class DownloadEventStore(
    private val dispatcherProvider: DispatcherProvider
) : StateStore<DownloadEventModel, DownloadEventAction> {

    override val state: MutableStateFlow<DownloadEventModel> = MutableStateFlow(DownloadEventModel.NoDownloadEvent)

    /**
     * Switches to the IO dispatcher before writing; setting an equal error event twice does not
     * re-notify StateFlow collectors.
     */
    override suspend fun dispatch(action: DownloadEventAction) = withContext(dispatcherProvider.io) {
        state.value = when (action) {
            is DownloadEventAction.DownloadExceptionEvent -> {
                DownloadEventModel.DownloadExceptionEvent(action.error)
            }
            DownloadEventAction.NoDownloadEventAction -> {
                DownloadEventModel.NoDownloadEvent
            }
        }
    }
}
