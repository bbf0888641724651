/*
 * Turns download failures and download-exception states into error bottom sheets and emits them on
 * alertDialogs for a UI collector to show. observeInitialisedState collects the download manager's
 * initialised flag through ShowOnAuthCollector, which on a true value runs observeFailedDownloads
 * and then observeDownloadEvents. Because each collect suspends until its flow ends,
 * exception-state dialogs start only after the failed-downloads flow completes or fails. The
 * activity field is set from outside and gates failure dialogs only.
 */
package com.veltavo.plus.infrastructure.controller

import android.app.Activity
import android.content.Context
import android.util.Log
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
import kotlinx.coroutines.flow.catch

class DownloadErrorDialogViewController(
    private val downloadMangerProvider: DownloadManagerProvider,
    private val observeFailedDownloadsUseCase: ObserveDownloadSummaryUseCase,
    private val alertDialogStringMapper: MobileDialogFactory,
    private val reasonToErrorMapper: DownloadErrorMapper,
    private val alertDialogEventReducer: StateStore<DownloadEventModel, DownloadEventAction>,
    private val errorReporter: ErrorReporter,
) {
    /**
     * Has no replay or buffer, so emit suspends until every current subscriber takes the dialog,
     * and a dialog emitted with no subscriber is lost.
     */
    val alertDialogs: MutableSharedFlow<AlertDialogModel.AlertDialog> = MutableSharedFlow()
    /**
     * Failure dialogs are built on this activity; while it is null, failed downloads are consumed
     * without any dialog.
     */
    var activity: Activity? = null

    suspend fun observeInitialisedState(context: Context) {
        downloadMangerProvider.getInitialisedState().collect(ShowOnAuthCollector(this, context))
    }

    internal suspend fun observeDownloadEvents(context: Context) {
        alertDialogEventReducer.state.collect { state ->
            when (state) {
                is DownloadEventModel.DownloadExceptionEvent -> {
                    // Builds the dialog on the passed context rather than on activity, so
                    // exception dialogs still appear while activity is null.
                    val alertDialogFactory = alertDialogStringMapper.createBottomSheet(
                        context,
                        AlertDialogModel.ErrorAlertDialog(
                            error = state.error,
                            positiveButtonCallback = EmptyClickAction,
                            negativeButtonCallback = EmptyDismissAction,
                        ),
                    )
                    alertDialogs.emit(alertDialogFactory)
                }
                DownloadEventModel.NoDownloadEvent -> {
                    // no-op
                }
            }
        }
    }

    internal suspend fun observeFailedDownloads() {
        observeFailedDownloadsUseCase()
            .catch {
                errorReporter.reportHandledException(
                    it,
                    mapOf(
                        "source" to DownloadErrorDialogViewController::class.java.simpleName,
                        "location" to "observeFailedDownloads"
                    )
                )
                Log.e("DownloadErrorDialogViewController", "observeFailedDownloads failed")
            }
            .collect { failedDownload ->
                activity?.let { activity ->
                    val alertDialogFactory = alertDialogStringMapper.createBottomSheet(
                        activity,
                        AlertDialogModel.ErrorAlertDialog(
                            error = reasonToErrorMapper.mapError(failedDownload),
                            positiveButtonCallback = FailureActionNoOp,
                            negativeButtonCallback = DismissActionNoOp,
                        ),
                    )
                    alertDialogs.emit(alertDialogFactory)
                }
            }
    }
}
