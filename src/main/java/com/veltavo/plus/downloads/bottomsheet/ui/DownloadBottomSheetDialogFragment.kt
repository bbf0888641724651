/*
 * Shows a download prompt as a bottom sheet whose body is Compose content, driven by two flows
 * from an injected view model. show() adds the sheet under a fixed tag, onCreateView inflates the
 * layout binding, and onViewCreated both listens for dismiss events and sets the Compose content.
 * The pending-state flow decides whether an alert dialog is drawn, and its buttons call actions
 * carried in the state item. Any dismissal ends in viewModel.cancel().
 */
package com.veltavo.plus.downloads.bottomsheet.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSheetItem
import com.veltavo.plus.compositions.bottomsheet.presentation.viewmodel.downloads.DownloadBottomSheetViewModel
import com.veltavo.plus.compositions.bottomsheet.ui.downloads.DownloadSheetContent
import com.veltavo.plus.downloads.bottomsheet.ui.databinding.BottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collect
import org.koin.android.ext.android.inject

class DownloadBottomSheetDialogFragment : BottomSheetDialogFragment() {
    companion object {
        private const val TAG = "DOWNLOAD_BOTTOM_SHEET_TAG"

        fun show(activity: AppCompatActivity) {
            val fragment = DownloadBottomSheetDialogFragment()
            val fragmentManager = activity.supportFragmentManager
            // A new fragment is built on every call but only shown when no fragment with this tag
            // is already in the manager, so repeated calls do not stack sheets.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                fragment.show(fragmentManager, TAG)
            }
        }
    }

    private val viewModel: DownloadBottomSheetViewModel by inject()
    /**
     * Nullable because the view is released in onDestroyView while the fragment itself can outlive
     * it.
     */
    private var binding: BottomSheetBinding? = null

    @Composable
    fun renderState(state: DownloadSheetItem) {
        // HiddenItem draws nothing; only a ShowingItem produces the alert dialog.
        when (state) {
            // State where the View is hidden.
            DownloadSheetItem.HiddenItem -> Unit // No-op

            // Cases where the View is showing.
            is DownloadSheetItem.ShowingItem -> renderEffect(sheetItem = state)
        }
    }

    @Composable
    fun renderEffect(sheetItem: DownloadSheetItem.ShowingItem) {
        // Tapping outside and the dismiss button both call secondaryAction, so both paths behave
        // the same; only the confirm button calls primaryAction.
        AlertDialog(
            onDismissRequest = sheetItem.secondaryAction,
            confirmButton = {
                TextButton(onClick = sheetItem.primaryAction) {
                    Text(stringResource(R.string.download_bottom_sheet_primary_action).uppercase())
                }
            },
            dismissButton = {
                TextButton(onClick = sheetItem.secondaryAction) {
                    Text(stringResource(R.string.download_bottom_sheet_secondary_action).uppercase())
                }
            },
            title = { Text(sheetItem.header) },
            text = { Text(stringResource(R.string.download_bottom_sheet_message)) },
            backgroundColor = AppTheme.colors.onSurface
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        return BottomSheetBinding.inflate(LayoutInflater.from(context), container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, whether from the user or from a DismissEvent collected below.
        viewModel.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted suspends collection while the fragment is below STARTED.
        lifecycleScope.launchWhenStarted {
            // Only DismissEvent closes the sheet, and that close then reaches onDismiss and the
            // cancel call.
            viewModel.dismissFlow.collect { dismissEvent ->
                when (dismissEvent) {
                    is DownloadBottomSheetModel.DismissEvent -> dismiss()
                    else -> Unit
                }
            }
        }
        binding?.composeView?.setContent {
            AppTheme {
                DownloadSheetContent(
                    viewModel.dismissFlow.collectAsState(initial = DownloadBottomSheetModel.DismissEvent).value
                )
                // Starting from HiddenItem means no dialog is drawn until the view model emits a
                // ShowingItem.
                val state = viewModel.pendingStateFlow.collectAsState(initial = DownloadSheetItem.HiddenItem)
                renderState(state = state.value)
            }
        }
    }
}
