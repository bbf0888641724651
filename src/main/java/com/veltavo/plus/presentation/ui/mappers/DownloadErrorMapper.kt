/*
 * Builds the alert dialog models shown for download errors, filling titles, messages and button
 * labels from string resources. createBottomSheet first picks a dialog by the error's type, and
 * errors of any other type fall through to mapDownloadError, which picks by the error's message
 * text and ends in a generic unknown-failure dialog. In the storage and Wi‑Fi cases the close-side
 * callback opens a settings screen before it forwards to the caller's callback. No state is kept
 * between calls.
 */
package com.veltavo.plus.presentation.ui.mappers

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.common.ui.mobile.MobileDialogFactory
import com.veltavo.plus.downloads.downloader.domain.models.DownloadFailureReason
import com.veltavo.plus.downloads.downloader.domain.models.NetworkErrorCode
import com.veltavo.plus.downloads.downloader.domain.models.message
import com.veltavo.plus.downloads.downloader.domain.models.errors.DownloadError
import com.veltavo.plus.downloads.settings.common.navigation.ui.AppSettingsDownloadsActivity
import com.veltavo.plus.presentation.dialogs.models.AlertDialogModel

class DownloadErrorMapper : MobileDialogFactory {
    /**
     * Keeps every field of the given dialog and replaces only its two button labels with the
     * cancel and update strings.
     */
    override fun createDialog(
        context: Context,
        state: AlertDialogModel.AlertDialog
    ): AlertDialogModel.AlertDialog {
        return state.copy(
            negativeButtonLabel = context.getString(R.string.cancel),
            positiveButtonLabel = context.getString(R.string.update)
        )
    }

    /**
     * Builds a fresh dialog from the error carried in state rather than copying state, so only the
     * callbacks come from the caller; the first matching type check wins.
     */
    override fun createBottomSheet(
        context: Context,
        state: AlertDialogModel.ErrorAlertDialog
    ): AlertDialogModel.AlertDialog {
        return when (val error = state.error) {
            is DownloadError.AssetFailure -> {
                // Asset failures get their own texts, and both callbacks are passed through as
                // given.
                AlertDialogModel.AlertDialog(
                    message = context.getString(R.string.download_error_state_asset_failed_message),
                    title = context.getString(R.string.download_error_state_asset_failed_title),
                    negativeButtonLabel = context.getString(R.string.download_error_state_asset_failed_button_close_label),
                    positiveButtonLabel = "",
                    negativeButtonCallback = state.negativeButtonCallback,
                    positiveButtonCallback = state.positiveButtonCallback
                )
            }
            is DownloadError.LicenseAcquisitionFailure, is DownloadError.UnknownDownloadError -> {
                // License-acquisition and unknown errors share the generic unknown-failure texts,
                // the same ones mapDownloadError uses as its last fallback.
                AlertDialogModel.AlertDialog(
                    message = context.getString(R.string.download_error_state_unknown_failed_message),
                    title = context.getString(R.string.download_error_state_unknown_failed_title),
                    negativeButtonLabel = context.getString(R.string.download_error_state_unknown_failed_button_close_label),
                    positiveButtonLabel = "",
                    negativeButtonCallback = state.negativeButtonCallback,
                    positiveButtonCallback = state.positiveButtonCallback
                )
            }
            is DownloadError.NoInternalStorageSpaceLeft -> {
                // Same texts and behaviour as the INSUFFICIENT_SPACE case in mapDownloadError: the
                // close-labelled button first opens the system internal storage settings, then
                // calls the caller's negative callback with the same argument.
                AlertDialogModel.AlertDialog(
                    message = context.getString(R.string.download_error_state_storage_message),
                    title = context.getString(R.string.download_error_state_storage_title),
                    negativeButtonLabel = context.getString(R.string.download_error_state_storage_button_close_label),
                    positiveButtonLabel = context.getString(R.string.download_error_state_storage_button_action_label),
                    negativeButtonCallback = {
                        context.startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
                        state.negativeButtonCallback(it)
                    },
                    positiveButtonCallback = state.positiveButtonCallback
                )
            }
            else -> {
                // Any other error type is matched by its message text instead of its type.
                mapDownloadError(state, context)
            }
        }
    }

    /**
     * Returns false for a null message; otherwise true when the message contains, anywhere inside
     * it, the text of any of the four listed NetworkErrorCode values. For example, a longer
     * message that embeds the TIMED_OUT code's text counts as a network error.
     */
    fun isNetworkError(errorMessage: String?): Boolean {
        return errorMessage != null && (
            errorMessage.contains(NetworkErrorCode.UNABLE_TO_RESOLVE.message) ||
                errorMessage.contains(NetworkErrorCode.FAILED_TO_CONNECT.message) ||
                errorMessage.contains(NetworkErrorCode.TIMED_OUT.message) ||
                errorMessage.contains(NetworkErrorCode.TIMEOUT.message)
            )
    }

    /**
     * Chooses a dialog from the error's message alone, so errors of any type get the same texts
     * here when their message matches.
     */
    fun mapDownloadError(
        state: AlertDialogModel.ErrorAlertDialog,
        context: Context
    ): AlertDialogModel.AlertDialog {
        // Branches are tried top to bottom: three exact comparisons against DownloadFailureReason
        // messages come before the looser substring test, so a message equal to one of those
        // reasons never reaches isNetworkError.
        return when {
            // Waiting for Wi‑Fi: the close-labelled button opens the app's downloads settings
            // screen, then forwards to the caller's negative callback.
            state.error.message == DownloadFailureReason.WAITING_FOR_WIFI.message -> {
                AlertDialogModel.AlertDialog(
                    message = context.getString(R.string.download_error_state_wifi_message),
                    title = context.getString(R.string.download_error_state_wifi_title),
                    negativeButtonLabel = context.getString(R.string.download_error_state_wifi_button_close_label),
                    positiveButtonLabel = context.getString(R.string.download_error_state_wifi_button_action_label),
                    negativeButtonCallback = {
                        context.startActivity(Intent(context, AppSettingsDownloadsActivity::class.java))
                        state.negativeButtonCallback(it)
                    },
                    positiveButtonCallback = state.positiveButtonCallback
                )
            }
            // Waiting for any network gives the network dialog, the same one the substring check
            // below produces.
            state.error.message == DownloadFailureReason.WAITING_FOR_NETWORK.message -> {
                AlertDialogModel.AlertDialog(
                    message = context.getString(R.string.download_error_state_network_message),
                    title = context.getString(R.string.download_error_state_network_title),
                    negativeButtonLabel = context.getString(R.string.download_error_state_network_button_action_label),
                    positiveButtonLabel = "",
                    negativeButtonCallback = state.negativeButtonCallback,
                    positiveButtonCallback = state.positiveButtonCallback
                )
            }
            // Repeats the NoInternalStorageSpaceLeft dialog from createBottomSheet for errors
            // whose type differs but whose message is the insufficient-space reason.
            state.error.message == DownloadFailureReason.INSUFFICIENT_SPACE.message -> {
                AlertDialogModel.AlertDialog(
                    message = context.getString(R.string.download_error_state_storage_message),
                    title = context.getString(R.string.download_error_state_storage_title),
                    negativeButtonLabel = context.getString(R.string.download_error_state_storage_button_close_label),
                    positiveButtonLabel = context.getString(R.string.download_error_state_storage_button_action_label),
                    negativeButtonCallback = {
                        context.startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
                        state.negativeButtonCallback(it)
                    },
                    positiveButtonCallback = state.positiveButtonCallback
                )
            }
            // Catches messages that match none of the exact reasons but contain a network error
            // code's text.
            isNetworkError(state.error.message) -> {
                AlertDialogModel.AlertDialog(
                    message = context.getString(R.string.download_error_state_network_message),
                    title = context.getString(R.string.download_error_state_network_title),
                    negativeButtonLabel = context.getString(R.string.download_error_state_network_button_action_label),
                    positiveButtonLabel = "",
                    negativeButtonCallback = state.negativeButtonCallback,
                    positiveButtonCallback = state.positiveButtonCallback
                )
            }
            else -> {
                // Fallback for any other message, using the generic unknown-failure texts.
                AlertDialogModel.AlertDialog(
                    message = context.getString(R.string.download_error_state_unknown_failed_message),
                    title = context.getString(R.string.download_error_state_unknown_failed_title),
                    negativeButtonLabel = context.getString(R.string.download_error_state_unknown_failed_button_close_label),
                    positiveButtonLabel = "",
                    negativeButtonCallback = state.negativeButtonCallback,
                    positiveButtonCallback = state.positiveButtonCallback
                )
            }
        }
    }
}
