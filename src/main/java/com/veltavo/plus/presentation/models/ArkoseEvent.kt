/*
 * Closed set of events for an Arkose check, covering start, loading, success, failure, timeout,
 * cancel, retry and dismissal.
 */
package com.veltavo.plus.presentation.models

sealed class ArkoseEvent {
    object ArkoseStart: ArkoseEvent()
    object ArkoseVerified: ArkoseEvent()
    object ArkoseComplete: ArkoseEvent()
    object ArkoseShown: ArkoseEvent()
    object ArkoseFailed: ArkoseEvent()

    /**
     * The only variant that carries data: the site key used to launch the check.
     */
    data class LaunchArkose(val siteKey: String) : ArkoseEvent()
    object ArkoseLoading: ArkoseEvent()
    object ArkoseSuccess: ArkoseEvent()
    object ArkoseReset: ArkoseEvent()
    object ArkoseError: ArkoseEvent()
    object ArkoseTimeout: ArkoseEvent()
    object ArkoseCancel : ArkoseEvent()
    object ArkoseRetry : ArkoseEvent()
    object ArkoseDismissed: ArkoseEvent()
}
