/*
 * Returns the fragment it was constructed with, unchanged, on every call.
 */
package com.veltavo.plus.presentation.dialogs

import androidx.fragment.app.Fragment

class ItemInfoDialogHostSupplier(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
