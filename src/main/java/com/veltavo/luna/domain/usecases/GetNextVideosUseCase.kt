package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository

/** The videos that follow a video (the content feature takes it; none of its members is called yet). */
class GetNextVideosUseCase(private val sonicRepository: SonicRepository)
