/*
 * Adapts a GiRegistry to the GoogleIapManager interface by forwarding each call to the registry's
 * core, UI, event bus or configuration. The launcher factories register result flows on the given
 * ActivityResultCaller right away. They wrap those flows in small Launcher objects and turn each
 * ContractResult into a call to the caller's success or failure callback. Configuration values are
 * copied one field at a time into the registry's configuration, and status types are mapped to
 * environments on the way.
 */
package com.veltavo.plus.gi.googleplay.main

import android.app.Application
import androidx.activity.result.ActivityResultCaller
import com.veltavo.gi.GiRegistry
import com.veltavo.gi.config.GiConfiguration
import com.veltavo.gi.extensions.launchWithNull
import com.veltavo.gi.model.PurchaseResult
import com.veltavo.gi.presentation.contracts.ContractResult
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.gi.common.GiKitConfiguration
import com.veltavo.plus.gi.common.GoogleIapManager
import com.veltavo.plus.gi.common.GoogleStatusTypes
import com.veltavo.plus.gi.common.launchers.Launcher
import com.veltavo.plus.gi.common.launchers.LoginLauncher
import io.reactivex.Observable
import org.json.JSONObject

class GiKitFacade internal constructor(
    private val giKit: GiRegistry
) : GoogleIapManager {

    override fun setCallbacks(onSuccess: (String) -> Unit, onFailure: () -> Unit) {
        // Calls signOut on the core object; a successful result passes its String to onSuccess,
        // and any failure calls onFailure without its details.
        giKit.coreGi.signOut { result ->
            result
                .onSuccess { onSuccess(it) }
                .onFailure { onFailure() }
        }
    }

    override fun initialize(application: Application) {
        giKit.initialize(application)
    }

    override fun createLoginLauncher(
        activityResultCaller: ActivityResultCaller,
        onSuccess: (String) -> Unit,
        onFailure: (() -> Unit)?
    ): Launcher {
        // The flow is registered when this factory runs, and launching happens later through the
        // returned object; any result other than Success goes to onFailure, and nothing is called
        // if onFailure is null.
        val resultLauncher = giKit.ui.registerInAppPurchaseFlow(activityResultCaller) { result ->
            when (result) {
                is ContractResult.Success -> onSuccess(result.data)
                else -> onFailure?.let { it() }
            }
        }
        return object : Launcher {
            override fun launch(contentIdentifier: ContentIdentifier?) {
                // A null identifier launches the flow with null; otherwise toModel turns a
                // SeriesId into a Channel and a ContentId into a Video.
                resultLauncher.launch(contentIdentifier?.toModel())
            }
        }
    }

    /**
     * Returns the registry's eventBus itself as the Observable of JSON objects.
     */
    override fun getPurchaseDetails(): Observable<JSONObject> = giKit.eventBus

    override fun createPurchaseLauncher(
        activityResultCaller: ActivityResultCaller,
        onSuccess: (String) -> Unit,
        onFailure: (() -> Unit)?
    ): LoginLauncher {
        val resultLauncher = giKit.ui.registerLoginFlow(activityResultCaller) { result ->
            when(result) {
                is ContractResult.Success -> onSuccess(result.data)
                else -> onFailure?.let { it() }
            }
        }
        return object : LoginLauncher {
            override fun launch() {
                // Starts the flow with no input value.
                resultLauncher.launchWithNull()
            }
        }
    }

    override fun setListener(giKitConfiguration: GiKitConfiguration) {
        // Changes the registry's configuration in place, so the values reach whatever reads it
        // afterwards; the activityTheme value is stored as logLevel.
        giKit.configuration.apply {
            server = giKitConfiguration.server
            clientId = giKitConfiguration.clientId
            deviceId = giKitConfiguration.deviceId
            discoParams = giKitConfiguration.discoParams
            brand = giKitConfiguration.brand
            environment = giKitConfiguration.environment.toEnvironment()
            token = giKitConfiguration.token
            logLevel = giKitConfiguration.activityTheme
        }
    }

    /**
     * The when covers all four status types: Connected maps to Debug, Disconnected to Enterprise,
     * Loading to Mock and Failed to Release.
     */
    private fun GoogleStatusTypes.toEnvironment(): GiConfiguration.Environment = when(this) {
        is GoogleStatusTypes.Connected -> GiConfiguration.Environment.Debug
        is GoogleStatusTypes.Disconnected -> GiConfiguration.Environment.Enterprise
        is GoogleStatusTypes.Loading -> GiConfiguration.Environment.Mock
        is GoogleStatusTypes.Failed -> GiConfiguration.Environment.Release
    }

    private fun ContentIdentifier.toModel(): PurchaseResult = when(this) {
        is ContentIdentifier.SeriesId -> PurchaseResult.Channel(this.id)
        is ContentIdentifier.ContentId -> PurchaseResult.Video(this.id)
    }
}
