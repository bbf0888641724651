/*
 * Builds analytics event objects from a companion object, so callers need no instance.
 * Page-related events carry a string map keyed "pageUniqueID"; the others fall back to their own
 * empty default payloads.
 */
package com.veltavo.luna.analytics

class EventFactory {
    companion object {

        fun createAccountCreated(pageIAPUid: String): AccountCreatedEvent {
            return AccountCreatedEvent(mutableMapOf("pageUniqueID" to pageIAPUid))
        }

        fun createPageLoad(pageIAPUid: String): PageLoadEvent {
            return PageLoadEvent(mutableMapOf("pageUniqueID" to pageIAPUid))
        }

        fun createPageLoadError(): PageLoadErrorEvent {
            return PageLoadErrorEvent()
        }

        fun createPaymentSuccess(): PaymentSuccessEvent {
            return PaymentSuccessEvent()
        }

        fun createPaymentFailure(): PaymentFailureEvent {
            return PaymentFailureEvent()
        }

        fun createRestoreAction(): RestoreAction {
            return RestoreAction()
        }

        fun createRestoreFailure(): RestoreFailure {
            return RestoreFailure()
        }


        fun createRestoreSuccess(): RestoreSuccess {
            return RestoreSuccess()
        }

        /**
         * Every map value is a String, so loadingTime is stored as its decimal text next to the
         * page and route ids; for example, 1500L becomes "1500".
         */
        fun createPageLoadTiming(pageUid: String, routeId: String, loadingTime: Long): PageLoadTimingEvent {
            return PageLoadTimingEvent(mutableMapOf("pageUniqueID" to pageUid,
                "routeId" to routeId,
                "loadingTime" to loadingTime.toString()))
        }

        fun createEmpty(): EmptyEvent {
            return EmptyEvent(mutableMapOf())
        }

        /**
         * Returns PageReLoad, which is reported under the same "page-load" name as createPageLoad
         * but carries no page id.
         */
        fun createPageReload(): PageReLoad {
            return PageReLoad()
        }
    }
}
