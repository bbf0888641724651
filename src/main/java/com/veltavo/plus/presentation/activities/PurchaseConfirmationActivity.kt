/*
 * Starts a purchase through PurchaseViewModel as soon as the activity is created, and closes the
 * activity when purchaseLaunched emits.
 */
package com.veltavo.plus.presentation.activities

import android.os.Bundle
import androidx.lifecycle.Observer
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchaseConfirmationActivity: BaseActivity() {

    private val purchaseViewModel: PurchaseViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseViewModel.launchPurchase(this)
        // The observer is registered after the launch call and ignores the emitted Unit value.
        purchaseViewModel.purchaseLaunched.observe(this, Observer(::finishOnPurchase))
    }

    private fun finishOnPurchase(unit: Unit) {
        finish()
    }
}
