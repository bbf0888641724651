package com.veltavo.luna.domain.usecases.language

import io.reactivex.Completable

/** Sets the user's default audio language (the older, flat player preferences). */
interface UpdateDefaultAudioLanguageUseCase {
    fun updateDefaultAudioLanguage(language: String): Completable
}
