package com.veltavo.plus.legacy.consent

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Completable

interface ConsentManager {

    /**
     * An empty companion lets other code attach extension members to ConsentManager.
     */
    companion object

    /**
     * Show consent banner
     * [activity] Activity that is used to show consent banner
     * [onConsent] Function called after consent banner is closed.
     */
    fun showConsentBanner(
        activity: AppCompatActivity,
        onConsent: (() -> Unit)?,
    ): Completable {
        // Unless overridden, the banner call fails with an error Completable, and onConsent is
        // never invoked.
        return Completable.error(Throwable("Implementation not provided for this flavor"))
    }

    /**
     * Open preference center
     */
    fun showPreferenceCenter(activity: AppCompatActivity): Completable {
        // The default fails the same way, so callers must handle the error on flavors that don't
        // override it.
        return Completable.error(Throwable("Implementation not provided for this flavor"))
    }

    /**
     * Waits for the consent flow; the default implementation returns immediately.
     */
    suspend fun awaitConsent() {}
}
