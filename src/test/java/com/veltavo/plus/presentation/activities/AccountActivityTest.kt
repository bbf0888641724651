/*
 * Drives the account screen through Robolectric against the backend the base class serves, after a
 * real sign-in through the login feature held by Koin. signedInAccountScreen signs in, asks
 * AccountActivity to launch itself from the application and builds the activity from the intent
 * that call recorded, so each test sees the screen as the app starts it. awaitStarted and
 * awaitMain poll the main thread until a condition holds, because the menu, the profile list and
 * the dialogs load asynchronously. The sign-out test installs answerSignOutAsTheGiScript before
 * opening the screen, so the coreGILogout event emitted during sign-out gets an answer.
 */
package com.veltavo.plus.presentation.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.gi.GiRegistry
import com.veltavo.gi.GiReactPackage
import com.veltavo.gi.module.GiAuthenticationModule
import com.veltavo.gi.module.GiEventBusModule
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.mobile.presentation.dialog.LunaDialogActivity
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.presentation.events.PlaybackEvent
import com.veltavo.plus.presentation.fragments.AccountFragment
import com.veltavo.plus.splash.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/** The account job's modal screen from the app's start: its menu, sign out, its profile screens and its up button. */
class AccountActivityTest : AppOnBackendTest() {
    /**
     * A getter, so each use reads the application Robolectric holds for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun openTheRealm() {
        // Runs before each test, so every test starts with the realm open before the login feature
        // or any screen is touched.
        openRealm()
    }

    /** The account screen as the app opens it, for a signed-in user. */
    private fun signedInAccountScreen(): AccountActivity {
        // blockingAwait holds the test thread until the sign-in completes, so the screen is built
        // for a logged-in session.
        koin.get<LoginFeature>().loginWithArkose("site-key", "token", "viewer@example.com", "secret-pass").blockingAwait()
        AccountActivity.launch(app)
        // launch only records the intent with the shadow application, and nextStartedActivity
        // takes it off that queue. The flag check proves the screen starts in a new task, which
        // Android requires when an activity is started from a non-activity context.
        val intent = shadowOf(app).nextStartedActivity
        assertTrue((intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK) != 0)
        // setup drives create, start and resume on the intent the app built, so whatever launch
        // put into it reaches the activity.
        return Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
    }

    /** Waits until a screen is started that [wanted] picks (the others started meanwhile are passed over). */
    private fun awaitStarted(wanted: (Intent) -> Boolean): Intent {
        var started: Intent? = null
        // Each poll drains the intents queued so far and keeps the first match. Intents drained
        // before the match are lost to later calls, while firstOrNull stops at the match, so
        // intents queued after it stay for the next awaitStarted.
        awaitMain { started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(wanted); started != null }
        return started!!
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theMenuOfASignedInUserSignsOutThroughItsConfirmationBackToTheSplash() {
        answerSignOutAsTheGiScript()
        val activity = signedInAccountScreen()
        // A phone keeps the account screen in portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // The fragment's view model is read directly so the test can wait on its screen state and,
        // on failure, report its auth event and last failed request.
        val menu = (activity.supportFragmentManager.findFragmentById(R.id.account_fragment) as AccountFragment).viewModel
        // Waits past both null, when nothing has been posted yet, and Loading, so the Loaded
        // assertion is not raced by the initial load.
        awaitMain { menu.screenStatesLiveData.value.let { it != null && it != PlaybackEvent.Loading } }
        assertEquals(PlaybackEvent.Loaded, menu.screenStatesLiveData.value)
        // Loaded: the error view's retry is hidden with it.
        assertFalse(activity.requireViewById<View>(R.id.errorRetry).isShown)
        val links = activity.requireViewById<RecyclerView>(R.id.linksRecyclerView)
        // Both counts must agree so every row is laid out as a child; otherwise the last child
        // clicked below could be missing.
        awaitMain { (links.adapter?.itemCount ?: 0) > 0 && links.childCount == links.adapter!!.itemCount }
        // Signed in: Account first, Sign out last.
        assertEquals(activity.getString(R.string.sign_out), texts(links.children.last()).first())

        // texts lists a row's labels in layout order, so the last row's first text is its label.
        links.children.last().performClick()
        // The confirmation dialog's screen, started for its result (after the account screen's own start).
        val dialogName = LunaDialogActivity::class.java.name
        // The last non-null intent is kept across polls because each nextStartedActivityForResult
        // call removes it from the queue. The loop stops once the kept intent targets the dialog
        // activity.
        var pending: ShadowActivity.IntentForResult? = null
        awaitMain {
            pending = shadowOf(activity).nextStartedActivityForResult ?: pending
            pending?.intent?.component?.className == dialogName
        }
        val confirm = pending!!
        // The dialog activity is built by hand from the recorded intent. Its dialog shows only
        // after setup, hence the wait before clicking the positive button.
        val dialogActivity = Robolectric.buildActivity(LunaDialogActivity::class.java, confirm.intent).setup().get()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitMain { dialogActivity.isFinishing }
        // Hands the dialog's result code back to the account screen as the system would. Sign-out
        // only continues once this result is delivered.
        shadowOf(activity).receiveResult(confirm.intent, shadowOf(dialogActivity).resultCode, null)

        // Every started class name is collected so that, if the splash never starts, the failure
        // message shows what opened instead, together with the view model's state and the login
        // state.
        val started = mutableListOf<String?>()
        runCatching {
            awaitMain {
                generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it.component?.className }
                SplashActivity::class.java.name in started
            }
        }.onFailure { throw AssertionError("started=$started finishing=${activity.isFinishing} event=${menu.authEventsLiveData.value?.peekContent()} failed=${menu.lastFailedRequest} loggedIn=${koin.get<LoginFeature>().getLoginState()}", it) }
        assertTrue(activity.isFinishing)
        // The session now runs on the anonymous token the GI script handed back, which signs no user in.
        assertFalse(koin.get<LoginFeature>().getLoginState().isLoggedIn)
    }

    /** The menu's backend links (under the profiles, on a phone's screen): About opens the about screen, Help the help page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theMenusAboutAndHelpLinksOpenTheAboutScreenAndTheHelpPage() {
        val activity = signedInAccountScreen()
        val links = activity.requireViewById<RecyclerView>(R.id.linksRecyclerView)
        awaitMain { (links.adapter?.itemCount ?: 0) > 0 && links.childCount == links.adapter!!.itemCount }
        // single fails if the label is missing or repeated, so each link must appear exactly once.
        links.children.single { texts(it).firstOrNull() == "About" }.performClick()
        awaitStarted { it.component?.className == AboutActivity::class.java.name }
        links.children.single { texts(it).firstOrNull() == "Help" }.performClick()
        // The help link is matched by the page load URL packed into the page arguments bundle, not
        // by an activity class.
        awaitStarted { PageArguments.fromBundle(it.getBundleExtra("luna_page_arguments")).pageLoadRequest.url == "/help" }
    }

    /** Profiles: Manage profiles opens profile management, the profiles' add entry the add screen. */
    @Test
    fun manageProfilesAndTheAddEntryOpenTheirProfileScreens() {
        val activity = signedInAccountScreen()
        // Waits for the next ProfileActivity intent, builds that activity and returns the
        // destination its nav host started on. That destination tells which profile flow the
        // intent asked for.
        fun openedDestination(): Int? {
            val intent = awaitStarted { it.component?.className == ProfileActivity::class.java.name }
            val screen = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
            return (screen.supportFragmentManager.findFragmentById(R.id.profileHostFragment) as NavHostFragment).navController.currentDestination?.id
        }
        activity.requireViewById<View>(R.id.manageProfiles).performClick()
        assertEquals(R.id.manageProfilesNav, openedDestination())
        val profiles = activity.requireViewById<RecyclerView>(R.id.profilesRecyclerView)
        // The last child is clicked as the add entry, so the list must be fully laid out first.
        awaitMain { profiles.childCount > 0 && profiles.childCount == profiles.adapter!!.itemCount }
        profiles.children.last().performClick()
        assertEquals(R.id.addProfileNav, openedDestination())
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp")
    fun tabletFollowsRotationAndTheUpButtonCloses() {
        // Built without an intent or a sign-in, because only orientation and the toolbar are
        // checked.
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        val toolbar = activity.findViewById<Toolbar>(R.id.accountModalToolbar)!!
        assertTrue(toolbar.title.isNullOrEmpty())
        // The toolbar's first ImageButton child is clicked as the up button; the activity
        // finishing shows that it closes the screen.
        toolbar.children.filterIsInstance<ImageButton>().first().performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * The GI sign-in script's part (its JavaScript runtime is not served): asked to sign out, it signs
     * the session out at the backend and hands back the anonymous token, then posts its logout action.
     */
    private fun answerSignOutAsTheGiScript() {
        // lateinit because the emitter built inside the context reads this map, and the map can
        // only be made from that same context below.
        lateinit var modules: Map<String, Any>
        val context = object : ReactApplicationContext(app) {
            // Every JavaScript module request gets an emitter. Emitting coreGILogout gives the
            // authentication module a fresh anonymous token and makes the event bus post a logout
            // event; other event names are ignored.
            override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
                jsInterface.cast(DeviceEventManagerModule.RCTDeviceEventEmitter { name, _ ->
                    if (name == "coreGILogout") {
                        (modules.getValue("GIAuthenticationBridge") as GiAuthenticationModule).updateToken(anonymousToken())
                        (modules.getValue("GIEventBus") as GiEventBusModule).postEvent("""{"type":"authentication","payload":{"action":"logout"}}""")
                    }
                })
        }
        // single fails unless exactly one package of that type is registered. Modules are keyed by
        // name so the emitter can find the two it calls.
        modules = GiRegistry.reactApplication.reactNativeHost.reactInstanceManager.packages.filterIsInstance<GiReactPackage>().single()
            .createNativeModules(context).associateBy { it.name }
    }

    /**
     * Fetches the backend's token path and pulls the value out with a regex. For a body holding
     * "token":"abc" it returns abc, and the !! fails the test when there is no token field.
     */
    private fun anonymousToken(): String = java.net.URL(backend.baseUrl() + "token").openStream().use {
        Regex("\"token\":\"([^\"]+)\"").find(it.readBytes().decodeToString())!!.groupValues[1]
    }

    /**
     * A TextView yields its text, a ViewGroup the texts of all its descendants in child order, and
     * any other view yields nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }
}
