package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository

/** The page a route url leads to (the page loaders take it). */
class GetPageFromUrlUseCase(private val sonicRepository: SonicRepository)
