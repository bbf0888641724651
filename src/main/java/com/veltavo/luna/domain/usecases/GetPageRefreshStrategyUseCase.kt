package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository

/** How a page refreshes (the content feature takes it; none of its members is called yet). */
class GetPageRefreshStrategyUseCase(private val sonicRepository: SonicRepository)
