package com.veltavo.plus.components.presentation.state.text.downloads.mappers

import java.util.Locale

/**
 * Formats a download's size in decimal units, as storage is shown: under a gigabyte in whole
 * megabytes ("700 MB"), from a gigabyte on with one decimal ("1.2 GB").
 */
class FileSizeMapper {
    fun formatBytes(bytes: Long): String =
        if (bytes >= GIGABYTE) {
            String.format(Locale.getDefault(), "%.1f GB", bytes / GIGABYTE.toDouble())
        } else {
            String.format(Locale.getDefault(), "%d MB", Math.round(bytes / MEGABYTE.toDouble()))
        }

    private companion object {
        const val MEGABYTE = 1_000_000L
        const val GIGABYTE = 1_000_000_000L
    }
}
