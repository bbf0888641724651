package com.veltavo.plus.subscription.journey.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.veltavo.plus.layouts.presentation.models.LayoutModel
import com.veltavo.plus.presentation.activities.BaseActivity
import com.veltavo.plus.subscription.journey.controllers.PurchaseController
import com.veltavo.plus.subscription.journey.presentation.viewmodels.JourneyViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base of the subscription journey's screens: the journey's view model, whose state the screen
 * shows (the screen closes when the journey does, and starts the store purchase of each plan it asks
 * for), and the width class of the window it lays out in.
 */
abstract class JourneyBaseActivity : BaseActivity() {

    private val journey: JourneyViewModel by viewModel()
    private val purchaseController: PurchaseController by inject()

    fun getJourneyViewModel(): JourneyViewModel = journey

    protected val windowSize: LayoutModel
        get() = LayoutModel.fromWidthDp(resources.configuration.screenWidthDp)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            journey.closed.first { it }
            finish()
        }
        lifecycleScope.launch {
            journey.purchases.collect { purchaseController.startPurchase(this@JourneyBaseActivity, it.productDetails.productId, it.id) }
        }
    }
}
