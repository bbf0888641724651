/*
 * Runs the analytics chain from the screen trackers to the transport: ScreenInfoRepository
 * supplies the current screen, the reporters and use cases hand payloads to
 * DiscoveryEventRepository, and that goes through AnalyticsService and a DiscoveryEventManager to
 * the IHttpService held in Koin. Each sendData call is kept as a Batch, so the tests read the
 * events that went out and answer each send themselves through its handler's onSuccess or onError.
 * setUp must start Koin with the transport before anything sends, and tearDown stops it so the
 * next test can start a fresh context.
 */
package com.veltavo.plus.analytics

import com.veltavo.android.events.DiscoveryEvent
import com.veltavo.android.events.DiscoveryEventManager
import com.veltavo.android.events.exceptions.DiscoveryEventsException
import com.veltavo.android.events.exceptions.RecoverableException
import com.veltavo.android.events.interfaces.IDiscoveryEventHandler
import com.veltavo.android.events.interfaces.IHttpService
import com.veltavo.android.events.payloads.BrowsePayload
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.StatePayload
import com.veltavo.android.events.payloads.enums.StateNameType
import com.veltavo.luna.analytics.PageShown
import com.veltavo.luna.analytics.PiPEnter
import com.veltavo.luna.analytics.PiPExit
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.plus.analytics.adapter.PipEventAdapter
import com.veltavo.plus.analytics.domain.usecases.state.PipEndUseCase
import com.veltavo.plus.analytics.domain.usecases.state.PipStartUseCase
import com.veltavo.plus.analytics.plugins.StateEventPlugin
import com.veltavo.plus.analytics.repositories.StateEventRepository2
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.veltavo.plus.analytics.data.AnalyticsQueryParams
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseEventReporter
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorUseCase
import com.veltavo.plus.analytics.repositories.DiscoveryEventRepository
import com.veltavo.plus.analytics.repositories.ScreenInfoRepository
import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.data.reporting.ReportingInteractor
import com.veltavo.plus.infrastructure.providers.DplusApacConfigProvider
import com.veltavo.plus.reporting.api.ErrorReporter
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.errors.PlayerError
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The analytics trackers the screens call send their events through the repositories and the
 * event stream client to the app's events transport (recorded here in place of the HTTP call).
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsEventStreamTest {

    /**
     * One recorded sendData call: the events it carried, the handler a test calls to answer that
     * send, and the timestamp that onSuccess is given back.
     */
    private class Batch(val events: List<DiscoveryEvent>, val handler: IDiscoveryEventHandler, val timestamp: Long)

    /**
     * Appended in send order, so batches[n] is the (n+1)th send, and every index used in a test
     * depends on how many sends came before it.
     */
    private val batches = mutableListOf<Batch>()
    private val transport = object : IHttpService {
        /**
         * Failures are instead simulated by calling a batch's own handler.
         */
        override fun onError(error: DiscoveryEventsException) = Unit

        override fun sendData(items: List<DiscoveryEvent?>?, handler: IDiscoveryEventHandler?, timestamp: Long) {
            // A null list becomes empty and null entries are dropped; the !! makes a send without
            // a handler fail the test with a NullPointerException.
            batches += Batch(items.orEmpty().filterNotNull(), handler!!, timestamp)
        }
    }

    private lateinit var screens: ScreenInfoRepository
    private lateinit var service: AnalyticsService
    private lateinit var repository: DiscoveryEventRepository

    @Before
    fun setUp() {
        // The transport becomes the single IHttpService of a new Koin context; startKoin throws if
        // a context is still running, which is why tearDown stops it.
        startKoin { modules(module { single<IHttpService> { transport } }) }
        screens = ScreenInfoRepository(DplusApacConfigProvider(), AnalyticsQueryParams())
        // The clock always returns 1000, so time values that come from the manager are the same on
        // every run.
        service = AnalyticsService(DiscoveryEventManager(clock = { 1_000L }))
        repository = DiscoveryEventRepository(service)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun browseAndErrorEventsOfAScreenReachTheEventStream() {
        screens.setCurrentScreen("Home", true)
        // Worked example: a screenPaintTime of 0 goes in, but the payload is expected to carry 1
        // (see the check below).
        BrowseEventReporter(screens, repository).triggerBrowseEvent(contentLoadTime = 120, screenPaintTime = 0, contentId = "c1")
        ErrorUseCase(screens, repository).triggerErrorMessage("email is not valid")

        // One send per trigger, since no handler is answered between the two triggers.
        assertEquals(2, batches.size)
        val browse = batches[0].events.single()
        assertEquals("browse", browse.type)
        with(browse.payload as BrowsePayload) {
            assertEquals("home", screenName)
            assertEquals("exampleapp://home", screenURI)
            assertEquals("c1", contentId)
            assertEquals(120L, contentLoadTime)
            assertEquals(1L, screenPaintTime)
        }
        // The browse batch is still awaiting its answer, so it is not sent again with the error.
        val error = batches[1].events.single()
        assertEquals("error", error.type)
        with(error.payload as ErrorPayload) {
            assertEquals("general-form-submission", type)
            assertEquals("validation-error", name)
            assertEquals("inline", display)
            assertEquals("email is not valid", message)
            assertEquals("home", screenName)
        }
    }

    @Test
    fun undeliveredEventsAreRetriedOnlyWhenTheFailureIsRecoverable() {
        // Subscribed before any failure, so the TestObserver sees whatever the service reports
        // from the later refusals.
        val errors = service.getTrackingErrors().test()
        val browse = BrowseEventReporter(screens, repository)
        screens.setCurrentScreen("shows", true)

        browse.triggerBrowseEvent(contentLoadTime = 1, screenPaintTime = 1)
        // A RecoverableException marks the send as retryable, so its event is expected to stay
        // queued.
        batches[0].handler.onError(RecoverableException(java.io.IOException("offline")))
        browse.triggerBrowseEvent(contentLoadTime = 2, screenPaintTime = 1)
        // The event of the failed batch goes out again with the new one.
        assertEquals(listOf(1L, 2L), batches[1].events.map { (it.payload as BrowsePayload).contentLoadTime })

        // Answering with the batch's own timestamp acknowledges it, so the next send is expected
        // to hold only the new event (3).
        batches[1].handler.onSuccess(batches[1].timestamp)
        browse.triggerBrowseEvent(contentLoadTime = 3, screenPaintTime = 1)
        assertEquals(listOf(3L), batches[2].events.map { (it.payload as BrowsePayload).contentLoadTime })

        // A plain DiscoveryEventsException, unlike the recoverable one, is expected to drop event
        // 3 rather than resend it.
        batches[2].handler.onError(DiscoveryEventsException("401 unauthorized"))
        browse.triggerBrowseEvent(contentLoadTime = 4, screenPaintTime = 1)
        // A batch refused for good is dropped and reported.
        assertEquals(listOf(4L), batches[3].events.map { (it.payload as BrowsePayload).contentLoadTime })
        // assertValue requires exactly one emission, so the recoverable failure earlier must not
        // have been reported.
        errors.assertValue("401 unauthorized")
    }

    @Test
    fun playerErrorsGoToTheErrorReporterAndToAnalytics() {
        // Each handled exception, kept with the extra map it was reported with.
        val reported = mutableListOf<Pair<Throwable, Map<String, Any?>?>>()
        val reporter = object : ErrorReporter {
            override fun logEvent(eventName: String, map: Map<String, Any?>?) = Unit
            override fun reportHandledException(th: Throwable, map: Map<String, Any?>?) {
                reported += th to map
            }
            override fun start() = Unit
        }
        screens.setCurrentScreen("videoplayer", true)
        // Observable.just emits these three states in order once subscribed; only the Error among
        // them is expected to give a report and an event.
        val states = Observable.just(
            PlayerState.Playing,
            PlayerState.Error(error = PlayerError.DrmError("drm.license.denied")),
            PlayerState.Paused
        )

        ReportingInteractor(reporter, ErrorUseCase(screens, repository)).observePlayerState(states)

        assertEquals(1, reported.size)
        assertEquals("drm.license.denied", reported[0].first.message)
        assertEquals("DrmError", reported[0].second?.get("errorType"))
        // The nested single() calls also check that exactly one send, holding exactly one event,
        // came out of the three states.
        with(batches.single().events.single().payload as ErrorPayload) {
            assertEquals("player-playback", type)
            assertEquals("DrmError", code)
            assertEquals("drm.license.denied", message)
            assertEquals("fullscreen", display)
            assertEquals(ErrorPayload.ActionType.USER_FACING, action)
        }
    }

    @Test
    fun pictureInPictureFromTheSdkAnalyticsReachesTheEventStreamAsStateEvents() {
        // Unconfined dispatchers run the plugin's work on the calling thread until its first
        // suspension, so the checks can read batches right after the trackEvent calls.
        val direct = dispatchersOn(Dispatchers.Unconfined)
        val states = StateEventRepository2(screens, service)
        val sdkAnalytics = AnalyticsFeature()
        sdkAnalytics.addEventHandlers(
            listOf(
                StateEventPlugin(
                    direct,
                    CoroutineScope(Dispatchers.Unconfined),
                    PipEventAdapter(PipStartUseCase(states), PipEndUseCase(states)),
                ),
            ),
        )
        screens.setCurrentScreen("my-list", true)

        sdkAnalytics.trackEvent(PiPEnter(), null)
        // PageShown between the two PiP events is expected to send nothing; the check below
        // expects exactly two state events.
        sdkAnalytics.trackEvent(PageShown(), null)
        sdkAnalytics.trackEvent(PiPExit(), null)

        val sent = batches.map { it.events.single() }
        assertEquals(listOf("state", "state"), sent.map { it.type })
        // Destructuring takes the first two payloads, in send order: enter, then exit.
        val (enter, exit) = sent.map { it.payload as StatePayload }
        assertEquals(StateNameType.PIP, enter.stateNameType)
        assertEquals(StatePayload.ActionType.START, enter.actionType)
        assertEquals(StatePayload.ActionType.END, exit.actionType)
        assertEquals("my-list", enter.screenName)
    }
}
