package com.veltavo.plus.territorypicker.presentation.models

/** What the territory picker shows: the territories offered and the one chosen, if any. */
data class TerritoryPickerState(
    val territories: List<String> = emptyList(),
    val selectedTerritory: String? = null,
)
