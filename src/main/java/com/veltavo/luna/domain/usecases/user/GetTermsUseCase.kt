/*
 * Fetches terms for an optional language code from the repository and maps each raw term, null
 * entries included, into a domain Term.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.Term
import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.STerm
import io.reactivex.Single

class GetTermsUseCase(
    private val sonicRepository: SonicRepository
) {
    fun getTerms(languageCode: String?): Single<List<Term>> = sonicRepository.getTerms(languageCode)
        .map { it.toTermList() }

    private fun List<STerm?>.toTermList(): List<Term> =
        this.map { Term.from(it) }
}
