/*
 * Lists the actions the PIN request screen can send: thirteen argument-free singleton objects and
 * one data class carrying a URL to display.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin.models

internal sealed class RequestPinAction {
    object Back : RequestPinAction()
    object Submit : RequestPinAction()
    object Cancel : RequestPinAction()
    object Retry : RequestPinAction()
    object ForgotPin : RequestPinAction()
    object Done : RequestPinAction()
    object Confirm : RequestPinAction()
    object ShowHelp : RequestPinAction()
    object Skip : RequestPinAction()
    object Next : RequestPinAction()
    object Resend : RequestPinAction()
    object Verify : RequestPinAction()
    object Edit : RequestPinAction()
    /**
     * Data class, so two instances with equal url strings compare equal.
     */
    data class DisplayManageProfilesUrl(val url: String) : RequestPinAction()
}
