/*
 * Before every test, GiRegistry.configuration is replaced, then the package's native modules are
 * built fresh and keyed by name. The test also checks that there are exactly eight modules and no
 * view managers. Most calls go through that map. Some tests instead call GiEventBusModule,
 * GiAuthenticationModule and GiEventEmitterModule by name directly, so the token is read back from
 * the registry's configuration that setup replaced. The main looper is idled before results are
 * read.
 */
package com.veltavo.gi

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.veltavo.gi.config.GiConfiguration
import com.veltavo.gi.extensions.launchWithNull
import com.veltavo.gi.module.GiAuthenticationModule
import com.veltavo.gi.module.GiErrorModule
import com.veltavo.gi.module.GiEventBusModule
import com.veltavo.gi.module.GiEventEmitterModule
import com.veltavo.gi.module.GiModalModule
import com.veltavo.gi.module.GiUIModule
import com.veltavo.gi.module.GiUiBusModule
import com.veltavo.gi.module.GiUtilModule
import com.veltavo.gi.module.SignInEvent
import com.veltavo.gi.presentation.ResultLauncherFactory
import com.veltavo.gi.presentation.contracts.ContractResult
import com.veltavo.gi.presentation.navigation.NavIntent
import com.veltavo.gi.presentation.react.GiReactActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Does the React Native host's part: builds GiReactPackage over the app's context, takes its modules
 * and calls them as the JavaScript side would. The JS event emitter records what reaches it.
 */
@RunWith(RobolectricTestRunner::class)
class GiReactPackageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val toJs = mutableListOf<Pair<String, Any?>>()
    /**
     * Every emitter a module asks for records the event name and data into toJs, so no JS runtime
     * is needed.
     */
    private val context = object : ReactApplicationContext(app) {
        override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
            jsInterface.cast(DeviceEventManagerModule.RCTDeviceEventEmitter { name, data -> toJs += name to data })
    }
    private lateinit var modules: Map<String, NativeModule>

    @Before
    fun hostLoadsThePackage() {
        // A fresh configuration means a token stored by an earlier test is not seen.
        GiRegistry.configuration = GiConfiguration(GiEventEmitterModule)
        val pkg = GiReactPackage()
        modules = pkg.createNativeModules(context).associateBy { it.name }
        assertEquals(
            setOf("GIAuthenticationBridge", "GIEventBus", "GIModalModule", "GIUIBusModule", "GIUtilModule",
                "GIErrorModule", "GIUIModule", "GIEventEmitter"),
            modules.keys
        )
        assertTrue(pkg.createViewManagers(context).isEmpty())
    }

    /**
     * T is reified, so the cast is checked at the call site and the wrong module type throws
     * ClassCastException there.
     */
    private inline fun <reified T> module(name: String) = modules.getValue(name) as T

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun signOutRoundTripsThroughTheEmitterEventBusAndToken() {
        val results = mutableListOf<Result<String>>()
        // signOut first sends coreGILogout with no data toward JS, and completes only after JS
        // answers.
        SignOutHandler(module<GiEventEmitterModule>("GIEventEmitter")).signOut { results += it }
        assertEquals(listOf("coreGILogout" to null), toJs)

        // JS answers: the token it holds, then the logout action on the event bus.
        assertTrue(module<GiAuthenticationModule>("GIAuthenticationBridge").updateToken("token-1"))
        // Text that is not JSON is ignored on the bus, and no result arrives.
        module<GiEventBusModule>("GIEventBus").postEvent("not json")
        assertTrue(results.isEmpty())
        module<GiEventBusModule>("GIEventBus").postEvent("""{"type":"authentication","payload":{"action":"logout"}}""")
        // Any work posted to the main looper runs here, before the results are read.
        idle()

        // The token pushed before the logout event becomes both the sign-out result and the
        // configuration's token.
        assertEquals(listOf(Result.success("token-1")), results)
        assertEquals("token-1", GiRegistry.configuration.token)
    }

    @Test
    fun signOutFailureFromJsIsReportedAsFailure() {
        val results = mutableListOf<Result<String>>()
        SignOutHandler(GiEventEmitterModule).signOut { results += it }
        // Here the failure event comes before the token, and the result is still a failure.
        GiEventBusModule.postEvent("""{"type":"authentication","payload":{"action":"logoutFailure"}}""")
        GiAuthenticationModule.updateToken("token-2")
        idle()

        assertTrue(results.single().isFailure)
    }

    @Test
    fun uiBusPassesKnownSignInEventsOnly() {
        val seen = GiUiBusModule.loginEvents.test()
        module<GiUiBusModule>("GIUIBusModule").postLoginEvent("sign_in_success")
        module<GiUiBusModule>("GIUIBusModule").postLoginEvent("something_else")
        module<GiUiBusModule>("GIUIBusModule").postLoginEvent("forgot_password_clicked")
        // Unknown event names are dropped, so only the two recognised events reach the stream.
        seen.assertValues(SignInEvent.SignInSuccess, SignInEvent.ForgotPasswordClicked)
    }

    @Test
    fun navigationIntentStartsTheReactActivityWithItsComponent() {
        module<GiUIModule>("GIUIModule").navigateToComponent(
            JavaOnlyMap.of(
                "componentName", "InAppPurchaseFlow",
                "presentAsModal", true,
                "launchOptions", JavaOnlyMap.of("videoAssetId", "v-1"),
                "backStackOptions", JavaOnlyMap.of("popToComponent", "LoginFlow")
            )
        )
        idle()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(GiReactActivity::class.java.name, started.component?.className)
        // The start must carry FLAG_ACTIVITY_NEW_TASK, which is checked with a bit mask.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val navIntent = NavIntent.fromBundle(started.getBundleExtra("extra_nav_intent")!!)
        assertEquals("InAppPurchaseFlow", navIntent.componentName)
        assertTrue(navIntent.presentAsModal)
        assertEquals("v-1", navIntent.launchOptions?.getString("videoAssetId"))
        assertEquals("LoginFlow", navIntent.backStackOptions?.popToComponent)
        // popToComponentInclusive stays null when the map leaves it out.
        assertNull(navIntent.backStackOptions?.popToComponentInclusive)
        // The screen shows its theme's header (GiFlagIds.resId), whose up button closes it.
        val screen = Robolectric.buildActivity(GiReactActivity::class.java, started).setup().get()
        screen.findViewById<View>(GiViewIds.buttonViewId)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun modalAnswersThePressedButtonAndErrorRecoveryClosesTheReactActivity() {
        val activity = Robolectric.buildActivity(GiReactActivity::class.java).setup().get()
        // Makes activity the React context's current activity, so the modal has something to show
        // its dialog over.
        context.onHostResume(activity)
        val pressed = mutableListOf<Any?>()

        module<GiModalModule>("GIModalModule").showAlert(
            "Title", "Message", JavaOnlyMap.of("positive_button_label", "OK"), { args -> pressed.addAll(args) }
        )
        idle()
        // The dialog shown is the AppCompat AlertDialog, not android.app.AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Pressing the positive button answers the callback with positive_button_pressed.
        assertEquals(listOf<Any?>("positive_button_pressed"), pressed)

        // An empty map is enough for recoverFromError to finish the resumed activity.
        module<GiErrorModule>("GIErrorModule").recoverFromError(JavaOnlyMap())
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun utilModuleStoresValuesAndSigns() {
        val util = module<GiUtilModule>("GIUtilModule")
        val answers = mutableListOf<Any?>()
        util.save("value-1", "key-1") { }
        util.get("key-1") { answers += it[0] }
        util.removeKey("key-1") { }
        // After removeKey, get answers with an empty string rather than null.
        util.get("key-1") { answers += it[0] }
        // The result is HMAC-SHA256 with the key "key" over the sentence, expected as uppercase
        // hex.
        util.sha256hmac("key", "The quick brown fox jumps over the lazy dog") { answers += it[0] }
        util.bundleId { answers += it[0] }

        assertEquals(
            listOf("value-1", "", "F7BC83F430538424B13298E6AA6FB143EF4D59A14946175997479DBC2D1A3CD8", app.packageName),
            answers
        )
    }

    @Test
    fun loginFlowReturnsTheTokenOnceJsReportsLogin() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val caller = controller.get()
        val results = mutableListOf<ContractResult<String>>()
        // Registration happens before start(), since an activity result launcher must be
        // registered before the caller reaches STARTED.
        val launcher = ResultLauncherFactory().registerLoginFlow(caller) { results += it }
        controller.start().resume()
        launcher.launchWithNull()

        // Robolectric records the request rather than running it, so the flow activity is built
        // from its intent by hand.
        val request = shadowOf(caller).nextStartedActivityForResult
        val flow = Robolectric.buildActivity(GiReactActivity::class.java, request.intent).setup().get()
        // A login event followed by a token makes the flow activity finish.
        GiEventBusModule.postEvent("""{"type":"authentication","payload":{"action":"login"}}""")
        GiAuthenticationModule.updateToken("token-3")
        idle()
        assertTrue(flow.isFinishing)

        val result = shadowOf(flow)
        // The finished activity's code and intent are handed back to the caller by hand, which is
        // how the launcher's callback receives token-3.
        shadowOf(caller).receiveResult(request.intent, result.resultCode, result.resultIntent)
        assertEquals(listOf<ContractResult<String>>(ContractResult.Success("token-3")), results)
        assertEquals(Activity.RESULT_OK, result.resultCode)
    }
}
