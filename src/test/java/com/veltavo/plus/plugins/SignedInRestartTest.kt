package com.veltavo.plus.plugins

import android.app.Application
import android.app.Instrumentation
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

/**
 * A signed-in user's restart of the app: at the start, before the splash opens the realm, the marketing plugin
 * hands Branch the user's id kept from their sign-in.
 */
@Config(shadows = [SignedInRestartTest.SignedInBefore::class])
class SignedInRestartTest : AppOnBackendTest() {
    @Test
    fun theStartGivesBranchTheSignedInUsersIdentity() {
        awaitMain { branchIdentities().isNotEmpty() }
        assertTrue(branchIdentities().single().endsWith("user-1"))
    }

    /**
     * The device at the restart: a new process (so a new Branch SDK), the INTERNET permission granted at install, and
     * the app's data as the user's sign-in left it.
     */
    @Implements(Instrumentation::class)
    class SignedInBefore : ShadowInstrumentation() {
        @Implementation
        fun callApplicationOnCreate(app: Application) {
            branchAsOnADevice(app)
            app.getSharedPreferences("luna_preferences", 0).edit()
                .putString("luna_user_token", "user-token").putString("luna_user_id", "user-1").commit()
            app.onCreate()
        }
    }
}
