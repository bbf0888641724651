/*
 * Looks up content by alias through the repository and returns its one-shot Single of Link
 * unchanged.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Link
import com.veltavo.plus.data.repositories.LunaContentRepository
import io.reactivex.Single

class ContentByAliasUseCase(
    private val contentRepository: LunaContentRepository
) {
    fun getContentByAlias(alias: String): Single<Link> {
        return contentRepository.getAliasSingle(alias)
    }
}
