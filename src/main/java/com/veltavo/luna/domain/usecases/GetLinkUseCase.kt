/*
 * Fetches a link by alias from the repository and returns the raw SLink model in a Single without
 * mapping.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SLink
import io.reactivex.Single

class GetLinkUseCase(private val sonicRepository: SonicRepository) {
    fun getLink(alias: String): Single<SLink> {
        return sonicRepository.getLink(alias)
    }
}
