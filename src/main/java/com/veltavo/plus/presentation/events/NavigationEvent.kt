package com.veltavo.plus.presentation.events

sealed class NavigationEvent {
    /**
     * Refresh is a class, not an object, so each instance is distinct; equal-comparing observers
     * never drop a repeated refresh.
     */
    class Refresh : NavigationEvent()

    object Back : NavigationEvent()
    object Close : NavigationEvent()
    object Login : NavigationEvent()
    object Settings : NavigationEvent()
    object Search : NavigationEvent()
    object Logout : NavigationEvent()
    object Home : NavigationEvent()

    data class PinValidationRequired(
        val profileName: String,
        val profileId: String
    ) : NavigationEvent()

    data class OpenWebView(
        val url: String,
        val title: String,
        val alias: String?
    ) : NavigationEvent()
}
