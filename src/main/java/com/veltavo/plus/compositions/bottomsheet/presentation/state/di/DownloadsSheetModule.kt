@file:JvmName("DownloadsSheetModule")

package com.veltavo.plus.compositions.bottomsheet.presentation.state.di

import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsBottomSheetReducer
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsBottomSheetState
import com.veltavo.plus.compositions.bottomsheet.presentation.viewmodel.downloads.DownloadBottomSheetViewModel
import org.koin.dsl.module

/**
 * The downloads sheet: one store shared by the screens that open the sheet and the sheet itself,
 * and the view model the downloads plugin and the sheet fragment observe.
 */
@get:JvmName("getModule")
val downloadsSheetModule = module {
    single<DownloadsBottomSheetState> { DownloadsBottomSheetReducer() }
    single { DownloadBottomSheetViewModel(get(), get(), get(), get(), get()) }
}
