/*
 * Lists the two actions HomeToolbarStore handles: show a profile with its click handler, or clear
 * the toolbar.
 */
package com.veltavo.plus.compositions.toolbars.presentation.state.home

import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.presentation.state.StateAction

sealed class HomeToolbarAction : StateAction {
    data class DisplayProfile(val content: Profile, val onClicked: (() -> Unit)) : HomeToolbarAction()
    object Clear : HomeToolbarAction()
}
