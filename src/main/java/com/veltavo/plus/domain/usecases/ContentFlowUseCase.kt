/*
 * Exposes the repository's channel stream as a ContentByIdUseCase, dropping null emissions so
 * collectors only receive present channels.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.plus.data.repositories.LunaContentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class ContentFlowUseCase(private val contentRepository: LunaContentRepository) :
    ContentByIdUseCase {

    override fun invoke(param: String): Flow<Channel> = contentRepository.observeChannel(param).filterNotNull()
}
