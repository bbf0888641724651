/*
 * Tracks the Google Cast state for the UI as a LiveData of a local CastState, and sends a
 * cast-success analytics event when a session connects. The state is computed once in init. After
 * that, a CastStateListener recomputes it on each framework change, unless showOverlay has pinned
 * it to SHOWING_OVERLAY; only refreshCastState moves it off that value. The listener registered in
 * init is removed in onCleared.
 */
package com.veltavo.plus.presentation.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.plus.analytics.models.events.AnalyticsEvent
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.cast.CastContextProvider
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.feedback.model.FavoriteState
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.CastState as GoogleCastState

class CastViewModel(
    private val sharedPreferences: SharedPreferences,
    castContextProvider: CastContextProvider,
    private val analyticsService: AnalyticsFacade,
    private val feedbackTracker: FeedbackTracker,
) : ViewModel() {

    /**
     * FIRST_TIME_CASTING and SHOWING_OVERLAY are UI-only steps with no framework counterpart; the
     * other values come from mapCastState.
     */
    enum class CastState {
        FIRST_TIME_CASTING, SHOWING_OVERLAY, UNAVAILABLE, NOT_CONNECTED, CONNECTING, CONNECTED
    }

    val castContext: CastContext? = castContextProvider.getCastContext()
    private val _castState = MutableLiveData<CastState?>()
    /**
     * Last raw framework state seen by handleCastState; -1 matches no framework value, so a first
     * callback reporting CONNECTED still counts as a new connection.
     */
    private var lastCastState = -1
    private val castStateListener = CastStateListener { onCastStateChanged(it) }

    val castState: LiveData<CastState?>
        get() = _castState

    /**
     * Runs after the field initializers above, so the listener object exists before it is
     * registered.
     */
    init {
        _castState.value = computeCastState()
        castContext?.addCastStateListener(castStateListener)
    }

    private fun onCastStateChanged(castState: Int) {
        // While the overlay is showing, framework changes do not replace it, but the analytics
        // check below still runs.
        if (_castState.value != CastState.SHOWING_OVERLAY) {
            _castState.value = computeCastState()
        }

        handleCastState(castState)
    }

    private fun computeCastState(): CastState {
        // Until the intro has been shown, any state other than NO_DEVICES_AVAILABLE yields
        // FIRST_TIME_CASTING; for example, CONNECTED with the flag unset still gives
        // FIRST_TIME_CASTING.
        if (shouldShowIntroOverlay() && castContext?.let(::isCastContextReady) == true) {
            return CastState.FIRST_TIME_CASTING
        }

        return castContext?.let { mapCastState(it.castState) } ?: CastState.UNAVAILABLE
    }

    private fun isCastContextReady(context: CastContext): Boolean {
        return context.castState != GoogleCastState.NO_DEVICES_AVAILABLE
    }

    private fun shouldShowIntroOverlay(): Boolean {
        // The default is false, so a missing key means the intro is still due; this class only
        // reads the flag.
        return !sharedPreferences.getBoolean("googlecast-introOverlayShown", false)
    }

    private fun handleCastState(castState: Int) {
        if (lastCastState != castState && castState == GoogleCastState.CONNECTED) {
            analyticsService.triggerCastEvent(VideoPlayerPayload.ActionType.CAST_SUCCESS)
        }
        lastCastState = castState
    }

    fun trackCastClick(context: Context) {
        val elementType = PayloadElementType.CAST
        analyticsService.triggerClickContext(AnalyticsEvent(elementType.value))
        feedbackTracker.track(context, elementType.value, FavoriteState.Empty)
    }

    fun refreshCastState() {
        // Unlike computeCastState, this skips the intro check and leaves the value null, not
        // UNAVAILABLE, when there is no CastContext.
        _castState.value = castContext?.let { mapCastState(it.castState) }
    }

    fun showOverlay() {
        _castState.value = CastState.SHOWING_OVERLAY
    }

    private fun mapCastState(castState: Int): CastState {
        return when (castState) {
            GoogleCastState.NOT_CONNECTED -> CastState.NOT_CONNECTED
            GoogleCastState.CONNECTING -> CastState.CONNECTING
            GoogleCastState.CONNECTED -> CastState.CONNECTED
            else -> CastState.UNAVAILABLE
        }
    }

    override fun onCleared() {
        super.onCleared()
        castContext?.removeCastStateListener(castStateListener)
    }

    companion object
}
