package com.veltavo.luna.domain.usecases.language

import com.veltavo.luna.core.models.data.Language
import com.veltavo.luna.data.SonicRepository
import io.reactivex.Single

/** The languages the backend offers; tags without code are left out. */
class GetSupportedLanguagesUseCase(private val sonicRepository: SonicRepository) {
    fun execute(): Single<List<Language>> =
        sonicRepository.getSupportedLanguages().map { tags -> tags.mapNotNull(Language::from) }
}
