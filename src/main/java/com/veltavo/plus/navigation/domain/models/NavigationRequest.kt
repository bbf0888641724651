package com.veltavo.plus.navigation.domain.models

/**
 * One item of the app's navigation as the backend describes it: the template key picks the
 * navigation factory that builds its nav bar item from this request.
 */
data class NavigationRequest(
    val id: String,
    val alias: String,
    val name: String,
    val title: String,
    val accessibilityTitle: String? = null,
    val icon: String,
    val selectedIcon: String? = null,
    val pageUrl: String = "",
    /** The icon's image, when the backend sends it. */
    val imageBlob: ByteArray? = null,
    /** Extra data of the item, passed on with the nav bar item. */
    val extras: ByteArray? = null,
)
