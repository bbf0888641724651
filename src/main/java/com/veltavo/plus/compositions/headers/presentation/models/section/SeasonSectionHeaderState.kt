/*
 * Wraps a titled section header with its own collection id and an explicit spacing value.
 */
package com.veltavo.plus.compositions.headers.presentation.models.section

import com.veltavo.plus.compositions.headers.presentation.models.CompositionHeaderState
import com.veltavo.plus.presentation.models.collection.spacing.CollectionSpacing

data class SeasonSectionHeaderState(
    override val id: String,
    override val spacing: CollectionSpacing,
    val sectionHeaderState: SectionHeaderState
) : CompositionHeaderState
