/*
 * Navigation requests as a sealed hierarchy; only OpenUrl carries data, an ExternalLinkPayload.
 */
package com.veltavo.plus.presentation.models

import com.veltavo.plus.domain.model.ExternalLinkPayload

sealed class NavigationAction {
    object NavigateUp : NavigationAction()
    data class OpenUrl(val data: ExternalLinkPayload) : NavigationAction()
    object NavigateBack : NavigationAction()
}
