package com.veltavo.plus.presentation.fragments

import com.veltavo.plus.di.awaitMain
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.utils.ApplicationInitializer
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.presentation.arkose.LunaArkoseActivity
import com.veltavo.plus.di.AppModules
import com.veltavo.plus.di.koinModules
import com.veltavo.plus.di.modules as featureModules
import com.veltavo.plus.presentation.activities.ResetPasswordActivity
import com.veltavo.plus.presentation.activities.SignInActivity
import com.veltavo.stubs.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/**
 * Account job: the sign-in and forgot-password screens with their view models from the app's own
 * Koin lists, the Arkose challenge stand-in and the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFormsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn
    private lateinit var koin: Koin

    @Before
    fun startApp() {
        backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        // The module lists BaseApplication starts the app with.
        koin = startKoin { androidContext(app); modules(AppModules.getModules() + koinModules + featureModules) }.koin
        // As LocalizedApplication joins the SDK's own definitions to the started container.
        ApplicationInitializer(RuntimeEnvironment.getApplication()).initialize()
        koin.get<LunaSdk>().initRealm(
            LunaSdk.InitArgs.Realm(backend.start(), "dplusapac", "artemis-android", "android-client", "dplus_apac", "17.6.4", "dplus")
        ).blockingAwait()
    }

    @After
    fun stopApp() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun signInPassesTheChallengeSignsInAtTheBackendAndReturnsToTheSplash() {
        // The device is online (the sign-in screen goes back to the splash then, not straight home).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork!!, internet)
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // The splash graph the launcher hosts the sign-in screen in; its destinations are only recorded here.
        val navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            setGraph(R.navigation.splash_navigation)
            navigate(R.id.signInFragment)
        }
        Navigation.setViewNavController(activity.requireViewById(R.id.signInFragment), navController)

        activity.requireViewById<EditText>(R.id.signInEmail).setText("viewer@example.com")
        activity.requireViewById<EditText>(R.id.signInPassword).setText("secret-pass")
        activity.requireViewById<android.view.View>(R.id.signInContinue).performClick()
        passChallenge(activity)

        awaitMain { navController.currentDestination?.id == R.id.splashFragment }
        assertTrue(koin.get<LoginFeature>().getLoginState().isLoggedIn)
    }

    @Test
    fun forgotPasswordSendsTheResetMailAndShowsWhereItWent() {
        val intent = Intent(app, ResetPasswordActivity::class.java).putExtra("email", "viewer@example.com")
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<android.view.View>(R.id.emailMeButton).performClick()
        passChallenge(activity)

        val host = activity.supportFragmentManager.findFragmentById(R.id.resetPasswordHostFragment) as NavHostFragment
        awaitMain { host.navController.currentDestination?.id == R.id.resetPasswordCompletedFragment }
        assertEquals(listOf("viewer@example.com"), backend.sentPasswordResetMails())
        assertFalse(activity.isFinishing)
    }

    /** Runs the challenge the screen started and hands its result back to the screen. */
    private fun passChallenge(activity: FragmentActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LunaArkoseActivity::class.java.name, started.intent.component?.className)
        val challenge = Robolectric.buildActivity(LunaArkoseActivity::class.java, started.intent).setup().get()
        (challenge.requireViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(challenge).resultCode)
        shadowOf(activity).receiveResult(started.intent, shadowOf(challenge).resultCode, shadowOf(challenge).resultIntent)
    }


    /** Stands for the fragment navigator: keeps the destinations without creating their fragments. */
    @Navigator.Name("fragment")
    private class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: android.os.Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
        override fun popBackStack() = true
    }
}
