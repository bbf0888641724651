package com.veltavo.luna.core.models.data

/** A profile's player preferences as the backend keeps them: audio and subtitle language, subtitles on or off. */
data class PlayerUserData(
    val audioLanguage: String? = null,
    val subtitleLanguage: String? = null,
    val subtitlesEnabled: Boolean? = null,
)

/** A change to a profile's player preferences; a null field is left as it is. */
data class PlayerUserAttributesUpdate(
    val audioLanguage: String? = null,
    val subtitleLanguage: String? = null,
    val subtitlesEnabled: Boolean? = null,
)

/** The player preferences the player cache holds for one id. */
data class PlayerCacheEntry(val playerUserData: PlayerUserData)
