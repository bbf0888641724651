package com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads

import com.veltavo.plus.presentation.models.item.Item

/**
 * What the downloads sheet shows: nothing (a shown sheet closes), the download being loaded, a
 * running download that can be cancelled, or a download's status with the actions it offers.
 */
sealed class DownloadBottomSheetModel : Item {
    object DismissEvent : DownloadBottomSheetModel()

    data class Loading(
        val contentId: String,
        val sourcePage: DownloadSourcePage,
    ) : DownloadBottomSheetModel()

    /**
     * A running download that can be cancelled, as the downloads plugin names it; the reducer gives a
     * running download a Cancelled status, whose buttons cancel it.
     */
    data class Cancel(
        val title: String,
        val onCancel: () -> Unit,
        val onGoToDownloads: () -> Unit,
    ) : DownloadBottomSheetModel()

    /**
     * A download's status with the callbacks of the buttons the sheet's actions
     * (DownloadBottomSheetActions.BottomSheetContent) draw for it: the Active family, for a sheet
     * opened on the downloads screens, leads to the show, the Inactive one, opened elsewhere, to the
     * downloads.
     */
    sealed class DownloadStatus : DownloadBottomSheetModel() {
        abstract val title: String

        sealed class Active : DownloadStatus() {
            data class InProgress(override val title: String, val onPlay: () -> Unit, val onGoToShowSecondary: () -> Unit, val onDelete: () -> Unit) : Active()
            data class Paused(override val title: String, val onRenew: () -> Unit, val onGoToShowSecondary: () -> Unit, val onDelete: () -> Unit) : Active()
            data class Failed(override val title: String, val onGoToShow: () -> Unit, val onCancel: () -> Unit) : Active()
            data class Expired(override val title: String, val onGoToShow: () -> Unit, val onCancel: () -> Unit) : Active()
            data class Cancelled(override val title: String, val onGoToShow: () -> Unit, val onCancel: () -> Unit) : Active()
            data class Completed(override val title: String, val onRetry: () -> Unit, val onGoToShowSecondary: () -> Unit, val onDelete: () -> Unit) : Active()
        }

        sealed class Inactive : DownloadStatus() {
            data class Queued(override val title: String, val onPlay: () -> Unit, val onGoToDownloads: () -> Unit, val onDelete: () -> Unit) : Inactive()
            data class Ready(override val title: String, val onRenew: () -> Unit, val onGoToDownloads: () -> Unit, val onDelete: () -> Unit) : Inactive()
            data class Failed(override val title: String, val onGoToDownloads: () -> Unit, val onCancel: () -> Unit) : Inactive()
            data class Expired(override val title: String, val onGoToDownloads: () -> Unit, val onCancel: () -> Unit) : Inactive()
            data class Cancelled(override val title: String, val onGoToDownloads: () -> Unit, val onCancel: () -> Unit) : Inactive()
            data class Completed(override val title: String, val onRetry: () -> Unit, val onGoToDownloads: () -> Unit, val onDelete: () -> Unit) : Inactive()
        }
    }

    /**
     * A download as the sheet's previews draw it (DownloadsPreviewFixtures): its state and size
     * lines, whether it can be played, its title and subtitle, and its watched and full minutes.
     */
    data class Item(
        val id: String,
        val primary: Primary,
        val secondary: Secondary,
        val isPlayable: Boolean,
        val title: String,
        val subtitle: String?,
        val watchedMinutes: Int,
        val durationMinutes: Int,
    ) {
        sealed class Primary {
            data class Downloaded(val value: Int) : Primary()
        }

        sealed class Secondary {
            data class Size(val value: Int) : Secondary()
        }
    }
}
