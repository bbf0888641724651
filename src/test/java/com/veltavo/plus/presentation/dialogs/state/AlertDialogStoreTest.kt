/*
 * Tests the dialog state store bound by the dialog Koin module. Koin starts with that module and a
 * dispatcher provider on Dispatchers.Unconfined, and the store is fetched by its qualifier. The
 * test then dispatches an error state, an alert state and the no-dialog state in turn, reading the
 * model after each.
 */
package com.veltavo.plus.presentation.dialogs.state

import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import com.veltavo.plus.presentation.dialogs.models.AlertDialogModel
import com.veltavo.plus.presentation.dialogs.state.di.DialogStateQualifiers
import com.veltavo.plus.presentation.state.StateStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The dialog job: the store the dialog module binds turns each dialog request into its model. */
class AlertDialogStoreTest {

    @After
    fun tearDown() {
        // Koin's global context allows only one running start, so each test must stop it for the
        // next startKoin to succeed.
        stopKoin()
    }

    @Test
    fun errorRequestShowsErrorDialogAndNoDialogClearsIt() = runBlocking {
        val dispatchers = dispatchersOn(Dispatchers.Unconfined)
        val koin = startKoin {
            modules(DialogStateQualifiers.module, module { single<DispatcherProvider> { dispatchers } })
        }.koin
        // StateStore is generic, so the qualifier is what selects the dialog store's binding.
        val store = koin.get<StateStore<AlertDialogModel, DialogState>>(DialogStateQualifiers.qualifier())
        assertSame(AlertDialogModel.NoAlertDialog, store.state.first())

        val error = IllegalStateException("payment failed")
        store.dispatch(DialogState.DisplayErrorDialog(error, {}, {}))
        // The cast throws if the store mapped the error request to any other model.
        assertEquals(error, (store.state.first() as AlertDialogModel.ErrorAlertDialog).error)

        store.dispatch(DialogState.DisplayAlertDialog("Title", "Message", {}, {}))
        val alert = store.state.first() as AlertDialogModel.AlertDialog
        // The request passes no button labels, so the positive label is expected to be empty.
        assertEquals("Title" to "", alert.title to alert.positiveButtonLabel)

        store.dispatch(DialogState.NoDialogState)
        assertSame(AlertDialogModel.NoAlertDialog, store.state.first())
    }
}
