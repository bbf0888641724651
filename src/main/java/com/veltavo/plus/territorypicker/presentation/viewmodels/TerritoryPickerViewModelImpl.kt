package com.veltavo.plus.territorypicker.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.hometerritory.data.HomeTerritoryRepository
import com.veltavo.plus.splash.domain.usecases.ResolveContentRegionUseCase
import com.veltavo.plus.territorypicker.presentation.models.TerritoryPickerState
import com.veltavo.sonicclient.SonicClientProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Offers the territories the backend lets the user pick from (its territory picker document) and
 * keeps the chosen one as the user's home territory. The backend is reached through the app's
 * realm, so the realm is opened first (no territory is kept by that while none is known).
 */
class TerritoryPickerViewModelImpl(
    private val resolveContentRegion: ResolveContentRegionUseCase,
    private val sonicClientProvider: SonicClientProvider,
    private val homeTerritoryRepository: HomeTerritoryRepository,
) : TerritoryPickerViewModel() {
    private val state = MutableStateFlow(TerritoryPickerState())

    init {
        viewModelScope.launch {
            runCatching {
                resolveContentRegion().getOrThrow()
                sonicClientProvider.getSonicService().getTerritoryPicker().territories.orEmpty()
            }.onSuccess { territories -> state.update { it.copy(territories = territories) } }
                .onFailure(Timber::e)
        }
    }

    override fun getTerritories(): Flow<TerritoryPickerState> = state

    override fun selectTerritory(territory: String) {
        viewModelScope.launch {
            homeTerritoryRepository.saveTerritory(territory)
            state.update { it.copy(selectedTerritory = territory) }
        }
    }
}
