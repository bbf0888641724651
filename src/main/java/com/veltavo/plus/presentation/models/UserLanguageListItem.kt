/*
 * Pairs a language with whether it is selected in a list.
 */
package com.veltavo.plus.presentation.models

import com.veltavo.luna.core.models.data.Language

data class UserLanguageListItem(val language: Language, val isSelected: Boolean)
