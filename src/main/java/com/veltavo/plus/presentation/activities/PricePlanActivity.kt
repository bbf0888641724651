/*
 * Shows the activity_price_plan layout and, when destroyed, calls reset() on the injected
 * PurchaseFeature before the base class tears down.
 */
package com.veltavo.plus.presentation.activities

import android.os.Bundle
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.features.purchase.PurchaseFeature
import org.koin.android.ext.android.inject

class PricePlanActivity : BaseActivity() {
    private val planViewModel: PurchaseFeature by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_price_plan)
    }

    override fun onDestroy() {
        planViewModel.reset()
        super.onDestroy()
    }
}
