/*
 * Gathers five bootstrap use cases behind one object through Kotlin interface delegation, so each
 * interface call goes straight to the matching constructor argument. It extends BaseFeature with a
 * Unit config and needs nothing from the app.
 */
package com.veltavo.luna.features

import com.veltavo.luna.domain.usecases.bootstrap.BootstrapKeyProvider
import com.veltavo.luna.domain.usecases.bootstrap.BootstrapTokenProvider
import com.veltavo.luna.domain.usecases.bootstrap.BootstrapUseCase
import com.veltavo.luna.domain.usecases.bootstrap.GetTerritoryOptionsUseCase
import com.veltavo.luna.domain.usecases.bootstrap.SetHomeTerritoryHintUseCase

internal class BootstrapFeature(
    getBoostrapInfo: BootstrapUseCase,
    getHomeTerritoryHint: BootstrapKeyProvider,
    setHomeTerritoryHint: SetHomeTerritoryHintUseCase,
    getTerritoryOptions: GetTerritoryOptionsUseCase,
    getMainTerritoryCode: BootstrapTokenProvider
) : BaseFeature<Unit>(),
    BootstrapUseCase by getBoostrapInfo,
    BootstrapKeyProvider by getHomeTerritoryHint,
    SetHomeTerritoryHintUseCase by setHomeTerritoryHint,
    GetTerritoryOptionsUseCase by getTerritoryOptions,
    BootstrapTokenProvider by getMainTerritoryCode {

    /**
     * Initializing at construction means a later configure or applyConfig call throws, because
     * BaseFeature allows one initialization.
     */
    init {
        initialize(Unit)
    }
}
