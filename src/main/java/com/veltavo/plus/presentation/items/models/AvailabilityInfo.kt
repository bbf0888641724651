package com.veltavo.plus.presentation.items.models

/**
 * An availability message for an item (for example the package it comes with) and its icon.
 */
data class AvailabilityInfo(
    val text: String,
    val iconUrl: String = ""
)
