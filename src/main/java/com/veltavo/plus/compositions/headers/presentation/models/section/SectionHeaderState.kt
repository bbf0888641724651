/*
 * Holds a plain section header: a title, keyed by its id in a collection.
 */
package com.veltavo.plus.compositions.headers.presentation.models.section

import com.veltavo.plus.compositions.headers.presentation.models.CompositionHeaderState

data class SectionHeaderState(
    override val id: String,
    val title: String
) : CompositionHeaderState
