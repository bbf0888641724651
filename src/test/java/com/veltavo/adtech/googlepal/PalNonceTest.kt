/*
 * Checks that the nonce adapter built by PalComponentFactory follows the tracking consent pushed
 * through the session subject. With consent it gives a nonce carrying the ppid kept in the "pal"
 * shared preferences. Without consent it fails and the stored ppid is removed. Each test pushes a
 * SessionMetadata, lets the main looper run, and only then asks the adapter for a nonce, so the
 * session must be set before nonce() is called.
 */
package com.veltavo.adtech.googlepal

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import com.veltavo.adtech.common.models.Platform
import com.veltavo.adtech.common.models.SiteId
import com.veltavo.adtech.core.models.PrivacySettings
import com.veltavo.adtech.core.models.SessionMetadata
import com.veltavo.adtech.core.services.PreferencesProvider
import com.veltavo.adtech.googlepal.adapter.PalException
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PalNonceTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("pal", Context.MODE_PRIVATE)
    /**
     * Each test feeds privacy settings to the component through this subject. As a BehaviorSubject
     * it also holds the latest value for any later subscriber.
     */
    private val session = BehaviorSubject.create<SessionMetadata>()
    private val component = PalComponentFactory.create(
        Platform.ANDROID_MOBILE, SiteId.UK, context, session,
        object : PreferencesProvider { override fun getPreferences(): SharedPreferences = prefs }, null,
    )

    /**
     * Runs the main looper's pending work first, so the session update is handled before the
     * adapter's Single is awaited with blockingGet.
     */
    private fun nonce(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return component.adapter.nonce().blockingGet()
    }

    @Test
    fun consentedSessionGetsNonceWithStablePpid() {
        session.onNext(SessionMetadata(PrivacySettings(hasTrackingConsent = true)))
        val first = nonce()!!
        // The ppid is read from the preference key the component writes. The !! fails the test if
        // the first nonce stored none.
        val ppid = prefs.getString("com.veltavo.adtech.googlepal.ppid", null)!!
        assertTrue(first.contains("ppid=$ppid"))
        // A second nonce must carry the same ppid, which shows the stored id is reused and not
        // made anew for each request.
        assertTrue(nonce()!!.contains("ppid=$ppid"))
    }

    @Test
    fun withdrawnConsentDropsPpidAndRefusesNonce() {
        // An old ppid is stored before consent is withdrawn, so that its removal can be checked.
        prefs.edit().putString("com.veltavo.adtech.googlepal.ppid", "old").commit()
        session.onNext(SessionMetadata(PrivacySettings(hasTrackingConsent = false)))
        shadowOf(Looper.getMainLooper()).idle()
        // test() records the Single's outcome without throwing, so the error type can be asserted.
        component.adapter.nonce().test().assertError(PalException.ConsentRequiredException::class.java)
        assertNull(prefs.getString("com.veltavo.adtech.googlepal.ppid", null))
    }
}
