/*
 * Models what the device can play, sent with each playback resources request: hardware and player,
 * decoding and display abilities, and the user's quality choice.
 */
package com.veltavo.player.resolver.gps.api.model

/** What the device can play, sent with each playback resources request. */
data class DeviceMediaCapabilities(
    val device: Device,
    val deviceInfo: DeviceInfo,
    val userPreference: UserPreference
) {
    data class Device(
        val brand: String,
        val model: String,
        val os: String,
        val osVersion: String,
        val platform: String,
        val player: Player,
        val type: String
    ) {
        data class Player(val name: String, val version: String)
    }

    /**
     * The codec and display format lists are sent as given; an empty list adds nothing.
     */
    data class DeviceInfo(
        val drmSupported: Boolean,
        val displayFormats: List<String>,
        val videoCodecs: List<String>,
        val audioCodecs: List<String>,
        val screen: Size,
        val maxScreen: Size
    ) {
        /**
         * Width and height in pixels, for the current screen and the largest one.
         */
        data class Size(val width: Int, val height: Int)
    }

    data class UserPreference(val videoQuality: VideoQuality)
}
