/*
 * Supplies an activity's ViewModelStore as a function, reading it from the activity on each call.
 */
package com.veltavo.luna.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
