/*
 * A closed set of event names. Each object holds the string that an event class passes as its name
 * to BaseAnalyticsEvent, and both PageReLoad and PageShown reuse the PageLoad name.
 */
package com.veltavo.luna.analytics

sealed class PageEvent(val pageName: String) {
    object AccountCreated : PageEvent("accountCreated")
    object PageLoad : PageEvent("page-load")
    object PageLoadError : PageEvent("page-load-error")
    object PaymentSuccess : PageEvent("paymentSuccess")
    object PaymentFailure : PageEvent("paymentFailure")
    object RestoreAction : PageEvent("restoreAction")
    object RestoreSuccess : PageEvent("restoreSuccess")
    object RestoreFailure : PageEvent("restoreFailure")
    object PiPEnter : PageEvent("PiPEnter")
    object PiPExit : PageEvent("PiPExit")
}
