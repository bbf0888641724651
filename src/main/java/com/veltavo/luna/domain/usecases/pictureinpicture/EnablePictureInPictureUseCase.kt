package com.veltavo.luna.domain.usecases.pictureinpicture

import android.content.SharedPreferences

/** Turns picture-in-picture on: the switch that [PictureInPictureUseCase] reads. */
class EnablePictureInPictureUseCase(private val preferences: SharedPreferences) {
    operator fun invoke() = preferences.edit().putBoolean(PictureInPictureUseCase.KEY, true).apply()
}
