package com.veltavo.luna.domain.usecases.pictureinpicture

import android.content.SharedPreferences

/** Turns picture-in-picture off: the switch that [PictureInPictureUseCase] reads. */
class DisablePictureInPictureUseCase(private val preferences: SharedPreferences) {
    operator fun invoke() = preferences.edit().putBoolean(PictureInPictureUseCase.KEY, false).apply()
}
