/*
 * Exercises the password and email change screens after a real sign-in made before each test. Each
 * helper builds the activity, fills its fields, clicks save and returns the activity. A test can
 * then wait for the activity to finish, or read the error dialog through latestDialogMessage. A
 * successful change is proven by signing in again with the new credentials, which throws through
 * blockingAwait if the backend refuses them.
 */
package com.veltavo.plus.presentation.activities

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Account job, from the app's start: the signed-in user changes his password and his email at the
 * backend stand-in; a refusal shows the screen's error for it.
 */
class AccountChangesTest : AppOnBackendTest() {
    /**
     * Read from Koin on each use rather than stored.
     */
    private val login get() = koin.get<LoginFeature>()

    @Before
    fun signIn() {
        openRealm()
        login.loginWithArkose("site-key", "token", "viewer@example.com", "secret-pass").blockingAwait()
    }

    private fun changePassword(current: String, new: String): ChangePasswordActivity {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        activity.requireViewById<EditText>(R.id.current_password).setText(current)
        activity.requireViewById<EditText>(R.id.new_password).setText(new)
        // The confirmation field gets the same new value, so the two new-password fields always
        // agree in these tests.
        activity.requireViewById<EditText>(R.id.confirm_new_password).setText(new)
        activity.requireViewById<android.view.View>(R.id.save_changes_btn).performClick()
        return activity
    }

    private fun latestDialogMessage(): String {
        // Waits for a dialog to show, then reads the platform message view that alert dialogs put
        // their text in.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message).text.toString()
    }

    @Test
    fun theRightCurrentPasswordChangesItAndClosesTheForm() {
        val activity = changePassword("secret-pass", "new-secret")
        awaitMain { activity.isFinishing }
        // The new password signs in.
        login.loginWithArkose("site-key", "token", "viewer@example.com", "new-secret").blockingAwait()
    }

    @Test
    fun aWrongCurrentPasswordShowsThePasswordError() {
        val activity = changePassword("wrong", "new-secret")
        assertEquals(activity.getString(R.string.change_password_error_message), latestDialogMessage())
        assertFalse(activity.isFinishing)
    }

    private fun changeEmail(email: String): ChangeEmailActivity {
        val activity = Robolectric.buildActivity(ChangeEmailActivity::class.java).setup().get()
        activity.requireViewById<EditText>(R.id.change_email_edittext).setText(email)
        activity.requireViewById<android.view.View>(R.id.change_email_save_changes_button).performClick()
        return activity
    }

    @Test
    fun aNewAddressBecomesTheUserNameAndTheConfirmationOpens() {
        val activity = changeEmail("new.address@example.com")
        awaitMain { activity.isFinishing }
        assertEquals(ChangeEmailConfirmationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Signing in with the new address proves the backend renamed the user; blockingAwait
        // throws if it did not.
        login.loginWithArkose("site-key", "token", "new.address@example.com", "secret-pass").blockingAwait()
    }

    @Test
    fun anAddressTheBackendRefusesShowsTheInvalidRequestError() {
        val activity = changeEmail("not-an-address")
        // The refusal is recognised by the exact text of change_email_400, and the form stays open
        // afterwards.
        assertEquals(activity.getString(R.string.change_email_400), latestDialogMessage())
        assertFalse(activity.isFinishing)
    }
}
