/*
 * Yields the ViewModelStore of the owner the producer returns, and asks the producer afresh each
 * time it is invoked.
 */
package com.veltavo.plus.presentation.dialogs

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ItemInfoDialogStoreProvider2(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
