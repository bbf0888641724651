/*
 * Base fragment that times screen loading and reports screen views and interactions through a
 * shared AnalyticsTrackingViewModel. initBrowseEvent starts the content-load timer, records the
 * orientation as the screen index and, unless told not to, stores and tracks the screen name.
 * onContentLoaded then stores the content-load time and starts the paint timer, and
 * reportScreenPaint sends both times in one browse event, so the three are meant to run in that
 * order. onShow tracks the stored screen name again, and onDestroy flushes pending events.
 */
package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.luna.lifecycle.infrastructure.api.ShowListener
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import org.koin.androidx.viewmodel.ext.android.viewModel

@Instrumented
open class TrackedFragment : Fragment(), ShowListener, TraceFieldInterface {

    /**
     * Created lazily, so it exists from the first timer call, normally in initBrowseEvent.
     */
    protected val screenLoadTimer by lazy { ScreenLoadTimer() }
    /**
     * Stays 0 until onContentLoaded or setContentLoadTime runs, and reportScreenPaint sends
     * whatever value is here.
     */
    private var contentLoadTime = 0L

    // Whether pending analytics events are sent when this fragment is destroyed
    internal open var trackingEnabled: Boolean = true

    internal open val viewModel: AnalyticsTrackingViewModel by viewModel()
    /**
     * Set only by initBrowseEvent when preventScreenTracking is false, so the readers check
     * isInitialized first, because reading an unset lateinit throws.
     */
    internal lateinit var currentScreenName: String

    // The trace New Relic's agent hands to the classes it instruments (TraceFieldInterface).
    private var nrTrace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        nrTrace = trace
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        if (trackingEnabled) {
            // Events are flushed only when a screen name was both set and non-empty.
            if (::currentScreenName.isInitialized && currentScreenName.isNotEmpty()) {
                viewModel.sendPendingEvents()
            }
        }
        super.onDestroy()
    }

    override fun onShow(isFirstTime: Boolean, message: Bundle?) {
        // A show that happens before initBrowseEvent has named the screen tracks nothing.
        if (::currentScreenName.isInitialized) {
            viewModel.trackScreenIfChanged(currentScreenName)
        }
    }

    internal fun reportScreenPaint() {
        val screenPaintTime = screenLoadTimer.screenPaintTime
        viewModel.triggerBrowseEvent(
            contentLoadTime,
            screenPaintTime
        )
    }

    internal fun initBrowseEvent(
        screenName: AnalyticsScreen,
        preventScreenTracking: Boolean = false
    ) {
        screenLoadTimer.setContentLoadStartTimestamp()
        viewModel.setScreenIndex(resources.configuration.orientation)
        // When tracking is prevented, currentScreenName keeps any earlier value, and onShow and
        // onDestroy act on that value.
        if (!preventScreenTracking) {
            currentScreenName = screenName.value
            viewModel.trackScreenIfChanged(
                screenName = currentScreenName,
                shouldTrack = true
            )
        }
    }

    protected fun onContentLoaded() {
        // Store the measured content load time and start timing the screen paint
        contentLoadTime = screenLoadTimer.contentLoadTime
        screenLoadTimer.setScreenPaintStartTimestamp()
    }

    internal fun setContentLoadTime(contentLoadTime: Long) {
        this.contentLoadTime = contentLoadTime
    }

    internal fun trackElementLink(
        elementType: PayloadElementType,
        targetScreen: AnalyticsScreen,
        linkText: String
    ) {
        viewModel.trackInteraction(
            actionTaken = elementType.value,
            targetScreen = targetScreen.value,
            elementText = linkText
        )
    }
}
