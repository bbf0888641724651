package com.veltavo.luna.domain.usecases.bootstrap

/** The territories the user may pick from, as the bootstrap feature hands them on (no member is called yet). */
interface GetTerritoryOptionsUseCase
