package com.veltavo.plus.presentation.dialogs.state.di

import com.veltavo.plus.presentation.dialogs.models.AlertDialogModel
import com.veltavo.plus.presentation.dialogs.models.DownloadEventModel
import com.veltavo.plus.presentation.dialogs.state.AlertDialogStore
import com.veltavo.plus.presentation.dialogs.state.DialogState
import com.veltavo.plus.presentation.dialogs.state.DownloadEventAction
import com.veltavo.plus.presentation.dialogs.state.DownloadEventStore
import com.veltavo.plus.presentation.state.StateStore
import com.veltavo.plus.presentation.viewmodel.SelectableItemsViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * The dialog state stores, each bound under its own qualifier: the alert dialog store (failed
 * payment and error dialogs) and the download event store the video cards dispatch to; and the
 * season selection that the season selector sheet and the show page's season selector share.
 */
object DialogStateQualifiers {
    private val alertDialogStore = StringQualifier("alertDialogStore")
    private val downloadEventStore = StringQualifier("downloadEventStore")

    @JvmStatic
    fun qualifier(): Qualifier = alertDialogStore

    @JvmStatic
    fun dialogStateQualifier(): Qualifier = downloadEventStore

    @JvmStatic
    val module: Module = module {
        single<StateStore<AlertDialogModel, DialogState>>(alertDialogStore) { AlertDialogStore(get()) }
        single<StateStore<DownloadEventModel, DownloadEventAction>>(downloadEventStore) { DownloadEventStore(get()) }
        single { SelectableItemsViewModel() }
    }
}

/** The qualifier of the store the download error dialogs are dispatched to. */
val commonDialogStateQualifier: Qualifier
    get() = DialogStateQualifiers.dialogStateQualifier()
