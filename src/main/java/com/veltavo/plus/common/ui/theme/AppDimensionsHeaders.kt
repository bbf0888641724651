/*
 * Holds the profile and section header sizes and scales both by one factor.
 */
package com.veltavo.plus.common.ui.theme

/**
 * Header-specific dimensions
 */
data class AppDimensionsHeaders(
    val profileHeader: HeaderDimension,
    val sectionHeader: HeaderDimension
) {
    fun scale(factor: Float) = AppDimensionsHeaders(
        profileHeader = profileHeader.scale(factor),
        sectionHeader = sectionHeader.scale(factor)
    )
}
