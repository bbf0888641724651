/*
 * Closed set of signals that reset, refresh, start or stop the profile flow.
 */
package com.veltavo.plus.presentation.models

sealed class ProfileEvent2 {
    object ResetProfileFlow : ProfileEvent2()
    object RefreshProfileFlow : ProfileEvent2()
    object StartProfileFlow : ProfileEvent2()
    object StopProfileFlow : ProfileEvent2()
}
