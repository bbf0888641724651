package com.veltavo.plus.presentation.fragments

import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.luna.presentation.arkose.LunaArkoseActivity
import com.veltavo.luna.presentation.viewmodel.AuthMode
import com.veltavo.plus.presentation.activities.CreateAccountActivity
import com.veltavo.plus.presentation.activities.ResetPasswordActivity
import com.veltavo.plus.presentation.activities.SignInActivity
import com.veltavo.plus.presentation.activities.SubscriptionJourneySelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Account job, from the app's start: the sign-in, create-account and forgot-password screens with
 * the app's Koin graph, the Arkose challenge stand-in and the backend stand-in.
 */
class AccountFormsTest : AppOnBackendTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun openTheRealm() {
        openRealm()
    }

    /** The sign-in screen (SignInActivity, as the missing-entitlement screen opens it). */
    private fun signInScreen() = Robolectric.buildActivity(SignInActivity::class.java).also { it.get().setTheme(MATERIAL) }.setup().get()

    /** Signs in on the sign-in screen; its layout's graph goes on to the splash. */
    private fun signIn(email: String, password: String): Pair<SignInActivity, NavController> {
        // The device is online (the sign-in screen goes back to the splash then, not straight home).
        goOnline()
        val activity = signInScreen()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.signInHostFragment) as NavHostFragment).navController
        activity.requireViewById<EditText>(R.id.signInEmail).setText(email)
        activity.requireViewById<EditText>(R.id.signInPassword).setText(password)
        activity.requireViewById<android.view.View>(R.id.signInContinue).performClick()
        passChallenge(activity)
        return activity to navController
    }

    @Test
    fun signInPassesTheChallengeSignsInAtTheBackendAndReturnsToTheSplash() {
        val (_, navController) = signIn("viewer@example.com", "secret-pass")
        awaitMain { navController.currentDestination?.id == R.id.splashFragment }
        assertTrue(koin.get<LoginFeature>().getLoginState().isLoggedIn)
    }

    @Test
    fun aWrongPasswordShowsTheSignInErrorWithItsSignUpChoice() {
        val (activity, navController) = signIn("viewer@example.com", "wrong")
        // The backend refuses it as "unauthorized": the view model's login error, not a server error.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.signin_error_message), dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(activity.getString(R.string.signin_error_signup), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        assertEquals(R.id.signInFragment, navController.currentDestination?.id)
        assertFalse(koin.get<LoginFeature>().getLoginState().isLoggedIn)
    }

    @Test
    fun theSignInScreensSignUpLinkOpensTheSubscriptionJourney() {
        val activity = signInScreen()
        // The link is the part of the prompt that names it (a prompt without the link's words has none).
        val prompt = activity.requireViewById<TextView>(R.id.signInSignUp)
        (prompt.text as Spanned).getSpans(0, prompt.text.length, ClickableSpan::class.java).single().onClick(prompt)
        assertEquals(SubscriptionJourneySelectorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun createAccountRegistersAtTheBackendAndSignsTheNewUserIn() {
        // The login feature's create-account mode opens the form (AuthModeNavigator, the app's callback).
        koin.get<LoginFeature>().launchLoginMode(app, AuthMode.CreateAccount)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CreateAccountActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java, intent).also { it.get().setTheme(MATERIAL) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<EditText>(R.id.createAccountEmail).setText("new.viewer@example.com")
        activity.requireViewById<EditText>(R.id.createAccountPassword).setText("new-secret")
        activity.requireViewById<android.view.View>(R.id.createAccountContinue).performClick()
        passChallenge(activity)

        awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(koin.get<LoginFeature>().getLoginState().isLoggedIn)
        // The new account signs in again with its password.
        koin.get<LoginFeature>().loginWithArkose("site-key", "token", "new.viewer@example.com", "new-secret").blockingAwait()
    }

    /** With a price plan picked for purchase, the create-account form shows what the plan's product sells. */
    @Test
    fun createAccountShowsThePickedPricePlansDescription() {
        koin.get<PurchaseFeature>().purchaseProduct(app, "plan-premium-monthly")
        while (shadowOf(app).nextStartedActivity != null) Unit
        koin.get<LoginFeature>().launchLoginMode(app, AuthMode.CreateAccount)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java, intent).also { it.get().setTheme(MATERIAL) }.setup().get()

        val label = activity.requireViewById<TextView>(R.id.createAccountPricePlanLabel)
        awaitMain { label.text.toString() == "All shows, no ads." }
    }

    @Test
    fun theSignInScreensForgotPasswordLinkSendsTheResetMailAndShowsWhereItWent() {
        val signIn = signInScreen()
        assertEquals(signIn.getString(R.string.signin_restore_purchase), signIn.requireViewById<TextView>(R.id.signInRestorePurchase).text.toString())
        signIn.requireViewById<EditText>(R.id.signInEmail).setText("viewer@example.com")
        val link = signIn.requireViewById<TextView>(R.id.signInForgotPassword)
        assertEquals(signIn.getString(R.string.signin_forgot_password), link.text.toString())
        link.performClick()
        val intent = shadowOf(signIn).nextStartedActivity
        assertEquals(ResetPasswordActivity::class.java.name, intent.component?.className)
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


    private companion object {
        /** The Material theme the screens' manifest entries are asked to give them (their dialogs are Material ones). */
        val MATERIAL = com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    }
}
