package com.veltavo.plus.presentation.viewmodel.model

import com.veltavo.plus.gi.common.ContentIdentifier

/** Where the player's event overlay sends the viewer. */
sealed class NavigationEvent {
    object Back : NavigationEvent()

    data class OpenUrl(val url: String) : NavigationEvent()

    /** The GI page of an asset, or of a catalogue entry. */
    data class GiAssetRoute(val id: ContentIdentifier) : NavigationEvent()

    data class GiCatRoute(val id: ContentIdentifier) : NavigationEvent()

    object Catalog : NavigationEvent()

    /** The overlay closes. */
    object Dismiss : NavigationEvent()
}
