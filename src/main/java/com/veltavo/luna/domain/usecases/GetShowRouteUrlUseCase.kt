package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository

/** The route url of a show (the content feature takes it; none of its members is called yet). */
class GetShowRouteUrlUseCase(private val sonicRepository: SonicRepository)
