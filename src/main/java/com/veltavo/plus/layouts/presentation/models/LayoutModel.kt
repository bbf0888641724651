package com.veltavo.plus.layouts.presentation.models

/**
 * The width class of the window a screen lays out in: below 600dp SMALL (phones), below 840dp
 * MEDIUM (small tablets, phones in landscape), else LARGE.
 */
enum class LayoutModel {
    SMALL,
    MEDIUM,
    LARGE;

    companion object {
        fun fromWidthDp(widthDp: Int): LayoutModel = when {
            widthDp < 600 -> SMALL
            widthDp < 840 -> MEDIUM
            else -> LARGE
        }
    }
}
