/*
 * Registers activity result launchers for the login and in-app purchase React flows, each built on
 * UserTokenContract, and forwards the parsed ContractResult to the given callback. AndroidX
 * requires these registrations before the caller reaches STARTED, so they belong in setup code.
 */
package com.veltavo.gi.presentation

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher

import com.veltavo.gi.model.PurchaseResult
import com.veltavo.gi.presentation.adapters.AssetBundleMapper
import com.veltavo.gi.presentation.contracts.ContractResult
import com.veltavo.gi.presentation.contracts.UserTokenContract

class ResultLauncherFactory {

    fun registerLoginFlow(context: ActivityResultCaller, callback: (ContractResult<String>) -> Unit): ActivityResultLauncher<Void> {
        return context.registerForActivityResult(UserTokenContract<Void>("LoginFlow")) { result ->
            callback(result)
        }
    }

    fun registerInAppPurchaseFlow(
        context: ActivityResultCaller,
        callback: (ContractResult<String>) -> Unit
    ): ActivityResultLauncher<PurchaseResult?> {
        // AssetBundleMapper turns the PurchaseResult input into launch options, while the login
        // flow has no adapter, so its launchOptions are null.
        return context.registerForActivityResult(
            UserTokenContract<PurchaseResult?>(
                "InAppPurchaseFlow", AssetBundleMapper()
            )
        ) { result ->
            callback(result)
        }
    }
}
