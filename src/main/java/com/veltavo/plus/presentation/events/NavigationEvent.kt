/*
 * Closed set of navigation requests and outcomes; most parameterless cases are singleton objects,
 * while cases that carry data are data classes compared by value.
 */
package com.veltavo.plus.presentation.events

sealed class NavigationEvent {
    /**
     * Refresh is a plain class, not an object, so each new instance is unequal to every other and
     * two refreshes never compare as the same event.
     */
    class Refresh : NavigationEvent()

    object Back : NavigationEvent()
    object Close : NavigationEvent()
    object Login : NavigationEvent()
    object Settings : NavigationEvent()
    object Search : NavigationEvent()
    object Logout : NavigationEvent()
    object Home : NavigationEvent()

    /**
     * Holds the same two strings as ProfileSelected, name and id.
     */
    data class PinValidationRequired(
        val profileName: String,
        val profileId: String
    ) : NavigationEvent()

    /**
     * alias is nullable here, unlike ExternalLink's alias, which must be non-null.
     */
    data class OpenWebView(
        val url: String,
        val title: String,
        val alias: String?
    ) : NavigationEvent()

    /** The account menu's outcomes and destinations (AccountMenuViewModel). */
    object LogoutSuccess : NavigationEvent()
    object LogoutFailed : NavigationEvent()
    object AboutPage : NavigationEvent()
    object SignOut : NavigationEvent()
    object Account : NavigationEvent()
    object AppSettings : NavigationEvent()
    object SwitchProfileFailed : NavigationEvent()
    data class ExternalLink(val url: String, val title: String, val alias: String) : NavigationEvent()
    /** A PIN-protected profile was picked: navigation asks for its PIN first. */
    data class ProfileSelected(val profileName: String, val profileId: String) : NavigationEvent()
}
