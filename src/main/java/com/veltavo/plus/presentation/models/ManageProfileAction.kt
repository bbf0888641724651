/*
 * Closed set of profile-management actions. None carries data, so each is a singleton object
 * matched by identity in a when expression.
 */
package com.veltavo.plus.presentation.models

sealed class ManageProfileAction {
    object CancelEdit : ManageProfileAction()
    object EditProfile : ManageProfileAction()
    object CreateProfile : ManageProfileAction()
    object RefreshProfiles : ManageProfileAction()
    object SaveProfile : ManageProfileAction()
    object CloseProfile : ManageProfileAction()
    object RetryLoad : ManageProfileAction()
    object DeleteProfile : ManageProfileAction()
}
