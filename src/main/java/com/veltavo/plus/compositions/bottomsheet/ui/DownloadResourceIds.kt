/*
 * Gathers the ids in one object so that the sheet's buttons pick their labels by name.
 */
package com.veltavo.plus.compositions.bottomsheet.ui

import androidx.annotation.StringRes
import com.veltavo.discoveryplus.mobile.apac.R

/** The labels of the downloads sheet's action buttons (DownloadBottomSheetActions). */
object DownloadResourceIds {
    @StringRes val playDownload = R.string.download_sheet_play
    @StringRes val delete = R.string.download_sheet_delete
    @StringRes val retry = R.string.download_sheet_retry
    @StringRes val goToDownloads = R.string.download_sheet_go_to_downloads
    @StringRes val cancel = R.string.download_sheet_cancel
    @StringRes val renew = R.string.download_sheet_renew
    @StringRes val goToShow = R.string.download_sheet_go_to_show
}
