/*
 * Gives ViewModelLazy this activity's own view model store, so the PIN view model is kept in that
 * store.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
