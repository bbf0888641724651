package com.veltavo.luna.domain.usecases.pictureinpicture

import android.content.SharedPreferences

/** Whether the user allows picture-in-picture; on unless turned off. */
class PictureInPictureUseCase(private val preferences: SharedPreferences) {
    fun isEnabled(): Boolean = preferences.getBoolean(KEY, true)

    internal companion object {
        const val KEY = "picture_in_picture_enabled"
    }
}
