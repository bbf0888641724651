package com.veltavo.plus.adtech.publishers

import com.veltavo.luna.features.videoplugins.VideoPluginData

/** The metadata an ad publisher hands to the player's plugins, under the id they read it by; the data is the item itself. */
sealed class AdPublisherData(private val metadataId: String) : VideoPluginData {
    override fun getId(): String = metadataId

    override fun getData(): Any = this

    /** The device's advertising id, whether it limits ad tracking, and the market's locale. */
    data class Device(val advertisingId: String, val isAdTrackingLimited: Boolean, val locale: String) : AdPublisherData("adTechDevice")

    /** The viewer: signed in or not, the active profile, a child's or not, and the account's email. */
    data class User(val profileId: String, val isAnonymous: Boolean, val isChildDirected: Boolean, val email: String?) : AdPublisherData("adTechUser")
}
