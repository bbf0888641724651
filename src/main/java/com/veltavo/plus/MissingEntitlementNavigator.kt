/*
 * Opens the missing-entitlement screen when the purchase feature reports that an entitlement is
 * missing.
 */
package com.veltavo.plus

import android.content.Context
import android.content.Intent
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.presentation.activities.MissingEntitlementActivity

class MissingEntitlementNavigator : PurchaseFeature.MissingEntitlementCallback {
    override fun navigateToMissingEntitlement(context: Context) {
        // The application context is not an Activity, so starting from it needs the new-task flag.
        val intent = Intent(context.applicationContext, MissingEntitlementActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.applicationContext.startActivity(intent)
    }
}
