package com.veltavo.compositions.dboard.presentation.models

/**
 * An action key of the board (not a letter).
 */
sealed class ItemModel {
    object Space : ItemModel()
}
