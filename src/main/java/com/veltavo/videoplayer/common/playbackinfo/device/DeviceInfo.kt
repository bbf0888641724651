package com.veltavo.videoplayer.common.playbackinfo.device

/** The device and player a playback request comes from. */
data class DeviceInfo(
    val deviceLanguage: String,
    val brand: String,
    val manufacturer: String,
    val model: String,
    val os: String,
    val player: PlayerInfo,
    val deviceType: String
) {
    data class PlayerInfo(val name: String, val version: String)

    enum class DeviceKind(private val type: String) {
        ANDROID_TV("androidtv"),
        FIRE_OS("fireos"),
        FIRE_TV("firetv"),
        ANDROID_TABLET("androidtablet"),
        ANDROID_PHONE("androidphone");

        fun typeName(): String = type
    }

    enum class Store(private val store: String) {
        ANDROID_TV("Android TV"),
        KINDLE("Kindle"),
        FIRE_TV("Fire TV"),
        GOOGLE_PLAY("Google Play");

        fun storeName(): String = store
    }
}

/** The playback resolvers describe the device with the same model. */
typealias PlaybackDevice = DeviceInfo
