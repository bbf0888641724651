/*
 * Returns the ViewModelStore of the owner produced at call time, running the producer again on
 * every invocation.
 */
package com.veltavo.plus.downloads.navigation.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner): (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
