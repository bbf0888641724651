package com.veltavo.luna.analytics

/**
 * An analytics event of the page SDK: its name and the values reported with it.
 */
abstract class BaseAnalyticsEvent(val name: String, open val value: Map<String, String>) {
    /** The values reported with the event, as the app's trackers read them. */
    val attributes: Map<String, String> get() = value
}

data class AccountCreatedEvent(override val value: Map<String, String> = mutableMapOf()) :
    BaseAnalyticsEvent(PageEvent.AccountCreated.pageName, value)

data class PageLoadEvent(override val value: Map<String, String> = mutableMapOf()) :
    BaseAnalyticsEvent(PageEvent.PageLoad.pageName, value)

/** Page load time; reported under the page-load name with the loading time in its values. */
data class PageLoadTimingEvent(override val value: Map<String, String> = mutableMapOf()) :
    BaseAnalyticsEvent(PageEvent.PageLoad.pageName, value)

data class PageLoadErrorEvent(override val value: Map<String, String> = mutableMapOf()) :
    BaseAnalyticsEvent(PageEvent.PageLoadError.pageName, value)

data class PaymentSuccessEvent(override val value: Map<String, String> = mutableMapOf()) :
    BaseAnalyticsEvent(PageEvent.PaymentSuccess.pageName, value)

data class PaymentFailureEvent(override val value: Map<String, String> = mutableMapOf()) :
    BaseAnalyticsEvent(PageEvent.PaymentFailure.pageName, value)

/** An event with no name; trackers send nothing for it. */
data class EmptyEvent(override val value: Map<String, String> = mutableMapOf()) : BaseAnalyticsEvent("", value)

/** A page was shown to the user. */
data class ScreenViewEvent(override val value: Map<String, String> = mutableMapOf()) :
    BaseAnalyticsEvent("screen-view", value)

/** Events built by name. */
class AnalyticsEvent(name: String, value: Map<String, String> = mutableMapOf()) : BaseAnalyticsEvent(name, value) {
    companion object {
        /** A page reloaded because it had to (e.g. the user signed in or out). */
        fun forcedRefresh() = AnalyticsEvent("forced-refresh")
    }
}
