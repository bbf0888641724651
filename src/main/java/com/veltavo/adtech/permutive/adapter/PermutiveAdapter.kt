/*
 * Implements PermutiveModule over a Permutive client. Segment and identity calls pass straight
 * through to the client. A subscribed stream of ModuleOutputEvents drives sessions: each
 * DurationEvent replaces the current session, and each TrackEvent is recorded against whichever
 * session is open. Track events that arrive before any DurationEvent are therefore dropped.
 * release clears subscriptions before stopping the session, so no late event can reopen one.
 */
package com.veltavo.adtech.permutive.adapter

import com.veltavo.adtech.common.TimeSpan
import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.permutive.module.ModuleOutputEvent
import com.veltavo.adtech.permutive.module.PermutiveModule
import com.permutive.android.EventProperties
import com.permutive.android.Permutive
import com.permutive.android.n
import com.permutive.android.v
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

public class PermutiveAdapter(
    private val permutive: Permutive,
) : PermutiveModule {

    /**
     * Holds the result of the last startSession. It is null before the first DurationEvent and
     * after stopSession, and trackEvent relies on that to skip events.
     */
    private var currentSession: n? = null
    private val disposables = CompositeDisposable()

    override fun getSegmentIds(): List<Int> = permutive.currentSegments

    override fun subscribe(events: Observable<ModuleOutputEvent>) {
        // Each call adds another subscription to disposables, so two streams feed the same session
        // until release.
        events
            .subscribe { onModuleOutputEvent(it) }
            .addTo(disposables)
    }

    override fun setWorkspaceId(identity: String) {
        permutive.setIdentity(identity)
    }

    private fun onModuleOutputEvent(output: ModuleOutputEvent) {
        when (output) {
            is ModuleOutputEvent.DurationEvent -> startSession(output.duration)
            is ModuleOutputEvent.TrackEvent -> trackEvent(output.name.value, output.properties)
        }
    }

    /**
     * A new DurationEvent stops the previous session before replacing the reference, so release
     * only has the latest one left to stop.
     */
    private fun startSession(duration: TimeSpan) {
        stopSession()
        // Starts a Permutive tracker for the given duration, all other arguments left at their defaults
        currentSession = v.a.a(permutive, duration.inMilliseconds, null, null, null, null, 30, null)
    }

    private fun stopSession() {
        currentSession?.stop()
        currentSession = null
    }

    private fun trackEvent(eventName: String, properties: Map<String, Any>) {
        // With no open session the event is discarded, not queued for a later session.
        currentSession?.r(
            eventName,
            EventPropertiesHelper
                .addProperties(EventProperties.Builder(), properties)
                .build()
        )
    }

    override fun release() {
        disposables.clear()
        stopSession()
    }
}
