package com.veltavo.plus.parentalControls.presentation.requestPin

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.parentalControls.mobile.databinding.ParentalControlsBinding
import com.veltavo.plus.parentalControls.mobile.databinding.keyboardAnchorView
import com.veltavo.plus.parentalControls.mobile.databinding.pinErrorContainer
import com.veltavo.sonicclient.SonicClientProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Parental PIN job: the request-PIN screen (its view model from the app's start) has the backend
 * (stand-in) check the PIN typed digit by digit by switching to the profile with it: a profile
 * given the PIN 4711 opens with it (also after a wrong one, or typed across a recreation) and stays
 * locked with another.
 */
class RequestPinActivityTest : AppOnBackendTest() {
    /**
     * Id of the profile made in setup; each intent carries it, so the PIN is checked against this
     * profile.
     */
    private lateinit var lockedProfile: String

    @Before
    fun signInWithALockedProfile() {
        openRealm()
        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        // The profile gets the PIN 4711. id!! fails the setup at once if the backend returns no
        // id.
        lockedProfile = koin.get<SonicClientProvider>().getSonicService().postProfile("Kids", null, true, "4711").blockingGet().id!!
    }

    /**
     * Sets up a fresh activity for the locked profile and binds the layout from the content view's
     * first child. It appends each digit with a looper idle in between and returns both the
     * activity and the binding for the checks.
     */
    private fun typePin(pin: String): Pair<Activity, ParentalControlsBinding> {
        val intent = RequestPinActivity.newIntent(RuntimeEnvironment.getApplication(), "Kids", lockedProfile)
        val activity = Robolectric.buildActivity(RequestPinActivity::class.java, intent).setup().get()
        val binding = ParentalControlsBinding.bind((activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
        pin.forEach { binding.keyboardAnchorView.append(it.toString()); shadowOf(android.os.Looper.getMainLooper()).idle() }
        return activity to binding
    }

    @Test
    fun theRightPinOpensTheProfile() {
        val (activity, _) = typePin("4711")
        awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aDigitDeletedWithTheKeyboardIsLeftOutOfThePin() {
        val (activity, binding) = typePin("472")
        // Deletes the third character, the 2, leaving "47", so appending "11" gives "4711".
        binding.keyboardAnchorView.text.delete(2, 3)
        "11".forEach { binding.keyboardAnchorView.append(it.toString()); shadowOf(android.os.Looper.getMainLooper()).idle() }
        // Waits for either outcome, so a refused PIN also ends the wait; the assertion then tells
        // which one happened.
        awaitMain { activity.isFinishing || binding.pinErrorContainer.visibility == View.VISIBLE }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aWrongPinIsRefused() {
        val (activity, binding) = typePin("1234")
        awaitMain { binding.pinErrorContainer.visibility == View.VISIBLE }
        assertFalse(activity.isFinishing)
        // The error message names the profile whose PIN is asked for.
        assertTrue(binding.messageText.text.contains("Kids"))
    }

    @Test
    fun theRightPinTypedAfterAWrongOneOpensTheProfile() {
        val (activity, binding) = typePin("1234")
        awaitMain { binding.pinErrorContainer.visibility == View.VISIBLE }
        "4711".forEach { binding.keyboardAnchorView.append(it.toString()); shadowOf(android.os.Looper.getMainLooper()).idle() }
        awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aPinTypedAcrossARecreationOpensTheProfile() {
        val intent = RequestPinActivity.newIntent(RuntimeEnvironment.getApplication(), "Kids", lockedProfile)
        val screen = Robolectric.buildActivity(RequestPinActivity::class.java, intent).setup()
        // Rebinds on every call, because after recreate screen.get() returns the new activity with
        // new views.
        val type = { digits: String ->
            val anchor = ParentalControlsBinding.bind((screen.get().findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)).keyboardAnchorView
            digits.forEach { anchor.append(it.toString()); shadowOf(android.os.Looper.getMainLooper()).idle() }
        }
        type("47")
        // Recreates mid-entry: the "47" typed before must survive for the "11" after it to
        // complete the PIN.
        screen.recreate()
        type("11")
        awaitMain { screen.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
    }
}
