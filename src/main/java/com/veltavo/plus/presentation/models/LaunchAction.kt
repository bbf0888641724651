/*
 * Lists launch targets as a sealed hierarchy; most are payload-free objects, while LaunchArkose
 * carries a site key and LaunchWeb carries a title and a URL.
 */
package com.veltavo.plus.presentation.models

sealed class LaunchAction {
    object LaunchSignIn : LaunchAction()
    object LaunchSignUp : LaunchAction()
    object LaunchForgotPassword : LaunchAction()
    object LaunchHelp : LaunchAction()
    object LaunchContactUs : LaunchAction()
    object LaunchSupport : LaunchAction()
    data class LaunchArkose(val siteKey: String) : LaunchAction()
    data class LaunchWeb(val title: String, val url: String) : LaunchAction()
    object LaunchLogout : LaunchAction()
    object LaunchSettings : LaunchAction()
    object LaunchHome : LaunchAction()
    object InvalidArkoseToken : LaunchAction()
}
