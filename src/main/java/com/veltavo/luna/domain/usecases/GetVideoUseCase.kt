/*
 * Delegates video lookup by id straight to the repository unchanged.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository

class GetVideoUseCase(private val sonicRepository: SonicRepository) {
    fun getVideo(videoId: String) = sonicRepository.getVideo(videoId)
}
