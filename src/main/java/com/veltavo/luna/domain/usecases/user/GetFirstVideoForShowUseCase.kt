package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository

/** The first video of a show (the content feature takes it; none of its members is called yet). */
class GetFirstVideoForShowUseCase(private val sonicRepository: SonicRepository)
