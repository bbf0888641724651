package com.veltavo.luna.domain.usecases.bootstrap

/** Sets the home territory hint the bootstrap sends, as the bootstrap feature hands it on (no member is called yet). */
interface SetHomeTerritoryHintUseCase
