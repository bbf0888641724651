package com.veltavo.luna.domain.usecases.language

import io.reactivex.Single

/** The user's default audio languages (the older, flat player preferences). */
interface GetDefaultAudioLanguagesUseCase {
    fun getDefaultAudioLanguages(): Single<List<String>>
}
