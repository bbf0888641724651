/*
 * Connects the GI SDK wrapper to the Luna login and user features and to analytics. At application
 * start it initializes the wrapper, waits for the first login state before configuring the SDK
 * from theme and local settings, and subscribes to the wrapper's JSON event stream. Events are
 * routed by type to analytics. Register, login and logout actions are the exception: they go to
 * SigningAuthEventsHandler and are only sent when a launcher or access-check callback later
 * flushes them. Launcher callbacks also link the device with the returned token and publish a
 * success or failure status to GiStateSource.
 */
package com.veltavo.plus.gi.main

import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultCaller
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.UserFeature
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.plus.configuration.luna.LunaThemeProvider
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.data.local.config.models.LocalConfig
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.gi.common.GiKitConfiguration
import com.veltavo.plus.gi.common.GiKitPlugin
import com.veltavo.plus.gi.common.GoogleEventSink
import com.veltavo.plus.gi.common.GoogleIapManager
import com.veltavo.plus.gi.common.GoogleStatusTypes
import com.veltavo.plus.gi.common.ResourceIdProvider
import com.veltavo.plus.gi.common.enums.GiStatus
import com.veltavo.plus.gi.common.launchers.Launcher
import com.veltavo.plus.gi.common.launchers.LoginLauncher
import com.veltavo.plus.gi.data.GiStateSource
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

internal class GlobalIdentityController(
    private val giKitWrapper: GoogleIapManager,
    private val lunaSDK: LunaSdk,
    private val globalIdentityAnalytics: GoogleEventSink,
    private val giActivityThemeProvider: ResourceIdProvider,
    private val giLaunchersDataSource: GiStateSource,
    private val configurationDataSource: LunaThemeProvider,
    localConfigDataSource: LocalConfigDataSource,
    private val dispatcherProvider: DispatcherProvider,
    private val signingAuthEventsHandler: SigningAuthEventsHandler
) : GiKitPlugin {

    /**
     * Read once at construction, so every later configuration and user-agent build uses this
     * snapshot.
     */
    private val localConfig: LocalConfig = localConfigDataSource.getLocalConfig()
    private val lunaFeatures: LoginFeature = lunaSDK.loginFeature
    private val userFeatures: UserFeature = lunaSDK.userFeature

    override fun isEnabled(): Boolean = true

    override fun checkAccess(onResult: (Boolean) -> Unit, onFallback: () -> Unit) {
        // On success the device is linked first, then at most one queued login or logout event is
        // sent, and only then is true reported. On failure the result is false and nothing is
        // flushed, so queued login events stay pending.
        giKitWrapper.setCallbacks(
            { token ->
                lunaFeatures.linkDevice(token)
                signingAuthEventsHandler.flushLoginEvent()
                onResult(true)
            },
            {
                onResult(false)
            },
        )
    }

    override fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks? =
        super.getLifecycleCallbacks()

    override fun onApplicationCreate(application: Application) {
        giKitWrapper.initialize(application)
        // take(1) means the SDK is configured once, from the first login state emitted, on an io
        // thread; later login changes do not reconfigure it.
        lunaFeatures
            .observeLoginState()
            .observeOn(Schedulers.io())
            .take(1)
            .subscribe(
                { onLoginStateChanged(application) },
                { logLoginError(it) },
            )

        // Starts right away, independent of the login-state subscription, so events can arrive
        // before configureGiSdk has run.
        subscribeToGiEvents()
    }

    override fun createSignInLauncher(
        activityResultCaller: ActivityResultCaller,
        onSuccess: () -> Unit,
        onFailure: (() -> Unit)?,
        onFallback: () -> Unit,
    ): LoginLauncher = giKitWrapper.createPurchaseLauncher(
        activityResultCaller,
        { token ->
            CoroutineScope(dispatcherProvider.io).launch {
                // The emit runs in a fresh scope on the io dispatcher and is not awaited, so
                // onSuccess may return before the status is delivered.
                giLaunchersDataSource.events.emit(GiStatus.Succeed)
            }
            lunaFeatures.linkDevice(token)
            signingAuthEventsHandler.flushLoginEvent()
            onSuccess()
        },
        {
            CoroutineScope(dispatcherProvider.io).launch {
                giLaunchersDataSource.events.emit(GiStatus.Failed)
            }
            // Failure also flushes, so a queued login or logout event is reported whether sign-in
            // succeeds or fails.
            signingAuthEventsHandler.flushLoginEvent()
            onFailure?.invoke()
        },
    )

    override fun createInAppPurchaseLauncher(
        activityResultCaller: ActivityResultCaller,
        onSuccess: () -> Unit,
        onFailure: (() -> Unit)?,
        onFallback: (ContentIdentifier) -> Unit,
    ): Launcher = giKitWrapper.createLoginLauncher(
        activityResultCaller,
        { token ->
            CoroutineScope(dispatcherProvider.io).launch {
                giLaunchersDataSource.states.emit(GiStatus.Succeed)
            }
            // A queued register event is sent only if Luna already reports a logged-in state; this
            // is checked before linkDevice runs. Otherwise it stays queued.
            if (lunaFeatures.getLoginState().isLoggedIn) {
                signingAuthEventsHandler.flushRegisterEvent()
            }
            lunaFeatures.linkDevice(token)
            onSuccess()
        },
        {
            CoroutineScope(dispatcherProvider.io).launch {
                giLaunchersDataSource.states.emit(GiStatus.Failed)
            }
            onFailure?.invoke()
        },
    )

    private fun getEnvironment(): GoogleStatusTypes {
        // Any build type other than the three named ones maps to Loading.
        return when {
            BuildConfig.BUILD_TYPE == "debug" -> GoogleStatusTypes.Connected.INSTANCE
            BuildConfig.BUILD_TYPE == "enterprise" -> GoogleStatusTypes.Disconnected.INSTANCE
            BuildConfig.BUILD_TYPE == "release" -> GoogleStatusTypes.Failed.INSTANCE
            else -> GoogleStatusTypes.Loading.INSTANCE
        }
    }

    private fun buildClientId(context: Context): String {
        val deviceName = DeviceUtils2.getDeviceName(context)
        val androidVersion = Build.VERSION.RELEASE //Android version
        val gisdkVersion = GI_SDK_VERSION
        val appVersionName = localConfig.appVersionName //App version
        // Produces four colon-separated fields, e.g. "DeviceX:14:<sdk version>:3.2.0".
        return "$deviceName:$androidVersion:$gisdkVersion:$appVersionName"
    }

    private fun configureGiSdk(context: Context) {
        val theme = configurationDataSource.getTheme()
        val server = (theme?.url ?: localConfig.url).substringAfter("https://")
        val region = theme?.region ?: localConfig.region
        val realm = theme?.name ?: localConfig.realm
        // The token is read at configuration time. Because configuration happens once, a later
        // token change is not passed to the SDK.
        val token = userFeatures.getToken()
        val clientId = buildClientId(context = context)
        // The user-agent string from buildUserAgent is what the SDK receives as deviceId.
        val deviceId = buildUserAgent(context = context, region = region)
        val discoParams = buildDiscoParams(theme = theme, realm = realm)
        val environment = getEnvironment()

        val config = GiKitConfiguration(
            server = server,
            clientId = clientId,
            deviceId = deviceId,
            discoParams = discoParams,
            brand = localConfig.brand,
            environment = environment,
            token = token,
            activityTheme = giActivityThemeProvider.getBillingTitle(),
        )

        giKitWrapper.setListener(config)

        Timber.d(
            """
                GI SDK config:
                server = $server
                clientId = $clientId
                deviceId = $deviceId
                environment = $environment
                discoParams = $discoParams
            """.trimIndent(),
        )
    }

    private fun buildDiscoParams(theme: LunaSdk.InitArgs.Realm?, realm: String): String {
        // A theme with isUat gives "realm=r1,uat=true". A non-UAT or null theme gives "realm=r1".
        return theme?.run {
            if (theme.isUat) {
                "realm=$realm,uat=${theme.isUat}"
            } else {
                "realm=$realm"
            }
        } ?: "realm=$realm"
    }

    private fun onLoginStateChanged(application: Application) = configureGiSdk(application)

    private fun logLoginError(throwable: Throwable) {
        Timber.e(throwable, "Error occurred while observing User login state")
    }

    private fun subscribeToGiEvents() {
        giKitWrapper.getPurchaseDetails()
            .observeOn(Schedulers.io())
            .subscribe(
                { handleGiEvent(purchaseDetails = it) },
                { logEventBusError(it) },
            )
    }

    private fun handleGiEvent(purchaseDetails: JSONObject) {
        // optString returns an empty string for a missing type, which lands in the else branch and
        // is only logged.
        when (purchaseDetails.optString("type")) {
            "account" -> {
                // The payload is changed in place, so the object later queued or tracked carries
                // userId. If there is no payload object, nothing is added.
                purchaseDetails.optJSONObject("payload")?.put("userId", userFeatures.getUserId())
                handleAccountEvent(purchaseDetails)
            }

            "authentication" -> {
                handleAuthenticationEvent(purchaseDetails)
            }

            "purchase" -> globalIdentityAnalytics.trackPurchaseJson(purchaseDetails)
            "interaction" -> globalIdentityAnalytics.onPending(purchaseDetails)
            "browse" -> globalIdentityAnalytics.trackBrowseJson(purchaseDetails)
            else -> Timber.w("Unknown event received: $purchaseDetails")
        }
    }

    private fun handleAccountEvent(purchaseDetails: JSONObject) {
        val payload = purchaseDetails.optJSONObject("payload")
        // Register actions are held back until flushRegisterEvent; every other account action,
        // including one with no payload, is tracked at once.
        if (payload?.optString("action") == "register") {
            signingAuthEventsHandler.queueRegisterEvent(purchaseDetails)
        } else {
            globalIdentityAnalytics.trackAccountJson(purchaseDetails)
        }
    }

    private fun handleAuthenticationEvent(purchaseDetails: JSONObject) {
        val payload = purchaseDetails.optJSONObject("payload")
        // Login and logout wait for flushLoginEvent; any other authentication action is tracked
        // immediately.
        if (payload?.optString("action") == "login" || payload?.optString("action") == "logout") {
            signingAuthEventsHandler.queueLoginEvent(purchaseDetails)
        } else {
            globalIdentityAnalytics.trackAuthenticationJson(purchaseDetails)
        }
    }

    private fun logEventBusError(throwable: Throwable) {
        Timber.e(throwable, "Error occurred while subscribed to GIKit EventBus")
    }

    private fun buildUserAgent(context: Context, region: String): String {
        val androidVersion = Build.VERSION.RELEASE
        val deviceType = DeviceUtils2.getPlatformName(context)
        val manufacturer = Build.MANUFACTURER
        val modelName = Build.MODEL
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID,
        )
        val applicationName = localConfig.appName
        val applicationVersion = localConfig.appVersionName
        // Format: "appName/appVersion (manufacturer/model; platform/androidVersion;
        // androidId/region)".
        return "$applicationName/$applicationVersion ($manufacturer/$modelName; $deviceType/$androidVersion; $androidId/$region)"
    }

    companion object {
        /** The GI SDK's version, as the JavaScript side reads it from GiUtilModule.sdkVersion. */
        private const val GI_SDK_VERSION = "0.7.46"
    }
}
