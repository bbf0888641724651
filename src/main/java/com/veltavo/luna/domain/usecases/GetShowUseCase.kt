package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository

/** A show by its id (the content feature takes it; none of its members is called yet). */
class GetShowUseCase(private val sonicRepository: SonicRepository)
