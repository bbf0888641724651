/*
 * Builds the PurchaseFeature.PurchaseOption, pairing the current billing client from
 * AppStateProvider with three activity intents and the missing-entitlement navigator. It
 * implements PurchaseOptionProvider, an alias for PurchaseProvider, and EntitlementListener is an
 * alias for MissingEntitlementNavigator.
 */
package com.veltavo.plus.presentation.providers

import android.content.Context
import android.content.Intent
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.presentation.activities.PurchaseConfirmationActivity
import com.veltavo.plus.presentation.activities.PurchaseStateWatcherActivity
import com.veltavo.plus.presentation.activities.SubscriptionJourneySelectorActivity
import com.veltavo.plus.presentation.PurchaseProvider as PurchaseOptionProvider
import com.veltavo.plus.MissingEntitlementNavigator as EntitlementListener

internal class PurchaseNavigationProvider(
    private val context: Context,
    private val missingEntitlementNavigator: EntitlementListener,
    private val appStateProvider: AppStateProvider
) : PurchaseOptionProvider {

    /**
     * Rebuilt on each read, so the billing config and intents reflect the current
     * AppStateProvider state.
     */
    override fun getPurchaseOption(): PurchaseFeature.PurchaseOption {
            val billingOption = appStateProvider.getBillingClient()
            // The arguments are positional, so the billing client, the watcher, selector and
            // confirmation intents, and the navigator must stay in the order PurchaseOption's
            // constructor expects.
            return PurchaseFeature.PurchaseOption(
                billingOption,
                Intent(context, PurchaseStateWatcherActivity::class.java).apply {
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a
                    // non-Activity Context, and the injected context need not be an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                },
                Intent(context, SubscriptionJourneySelectorActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Only the selector intent carries ACTION_CHOOSER. Its component is still set
                    // explicitly, so it resolves to SubscriptionJourneySelectorActivity.
                    action = Intent.ACTION_CHOOSER
                },
                Intent(context, PurchaseConfirmationActivity::class.java).apply {
                    // Same flag as the other two intents, for the same non-Activity Context
                    // reason.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                },
                missingEntitlementNavigator
            )
        }
}
