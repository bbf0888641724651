/*
 * Wraps one DownloadErrorDialogViewController built from the same six dependencies, and passes its
 * dialog flow, its activity and its start call through unchanged. All the state sits in that
 * controller; this class holds only the reference to it.
 */
package com.veltavo.plus.infrastructure.controller

import android.app.Activity
import android.content.Context
import com.veltavo.plus.common.ui.mobile.DownloadErrorMapper
import com.veltavo.plus.common.ui.mobile.MobileDialogFactory
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadSummaryUseCase
import com.veltavo.plus.presentation.dialogs.models.AlertDialogModel
import com.veltavo.plus.presentation.dialogs.models.DownloadEventModel
import com.veltavo.plus.presentation.dialogs.state.DownloadEventAction
import com.veltavo.plus.presentation.state.StateStore
import com.veltavo.plus.reporting.api.ErrorReporter
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The download error dialogs as the dialog plugin sees them: the activity that shows them and the
 * dialogs to show. The work is the [DownloadErrorDialogViewController]'s.
 */
class ViewController(
    downloadManagerProvider: DownloadManagerProvider,
    observeDownloadSummaryUseCase: ObserveDownloadSummaryUseCase,
    mobileDialogFactory: MobileDialogFactory,
    errorMapper: DownloadErrorMapper,
    stateStore: StateStore<DownloadEventModel, DownloadEventAction>,
    reporter: ErrorReporter,
) {
    /**
     * Made once per ViewController, so every member below reaches the same controller.
     */
    private val controller = DownloadErrorDialogViewController(
        downloadManagerProvider,
        observeDownloadSummaryUseCase,
        mobileDialogFactory,
        errorMapper,
        stateStore,
        reporter,
    )

    /**
     * Reads the controller's flow on each access, so subscribers and emitters here share its
     * stream.
     */
    val alertDialogModels: MutableSharedFlow<AlertDialogModel.AlertDialog> get() = controller.alertDialogs

    /**
     * No backing field: reads and writes go straight to the controller, so setting null clears its
     * activity too.
     */
    var currentActivity: Activity?
        get() = controller.activity
        set(value) {
            controller.activity = value
        }

    /** Starts watching the downloads once the download manager is initialised. */
    suspend fun initialize(context: Context) = controller.observeInitialisedState(context)
}
