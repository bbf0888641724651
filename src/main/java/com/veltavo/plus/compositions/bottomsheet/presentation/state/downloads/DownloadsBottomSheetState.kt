package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads

import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
import com.veltavo.plus.presentation.state.StateStore

/**
 * The downloads sheet's store: sheet actions in, the sheet's model out.
 */
interface DownloadsBottomSheetState : StateStore<DownloadBottomSheetModel, DownloadsSheetState>
