/*
 * Delegates channel lookup by id straight to the repository without any transformation.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository

class GetChannelUseCase(private val sonicRepository: SonicRepository) {
    fun getChannel(channelId: String) = sonicRepository.getChannel(channelId)
}
