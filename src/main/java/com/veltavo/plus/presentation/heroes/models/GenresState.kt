/*
 * Holds genre text for display and whether to show it.
 */
package com.veltavo.plus.presentation.heroes.models

data class GenresState(
    val genres: String = "",
    val isGenresVisible: Boolean = false
)
