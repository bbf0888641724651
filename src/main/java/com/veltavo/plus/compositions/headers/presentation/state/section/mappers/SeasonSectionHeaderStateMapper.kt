/*
 * Builds a SeasonSectionHeaderState that wraps a plain section header state, reusing
 * SectionHeaderStateMapper for the inner part.
 */
package com.veltavo.plus.compositions.headers.presentation.state.section.mappers

import com.veltavo.plus.compositions.headers.presentation.models.section.SeasonSectionHeaderState
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.models.collection.spacing.CollectionSpacing

class SeasonSectionHeaderStateMapper(
    private val sectionHeaderStateMapper: SectionHeaderStateMapper
) : Mapper<Pair<String, String>, SeasonSectionHeaderState> {
    override fun map(param: Pair<String, String>): SeasonSectionHeaderState {
        // Only the first element is taken, and it becomes the outer id; the whole pair still goes
        // to the inner mapper, so for ("S1", "Season 1") both outer and inner ids are "S1".
        val (title) = param
        return SeasonSectionHeaderState(
            id = title,
            spacing = CollectionSpacing.IdSpacing(""),
            sectionHeaderState = sectionHeaderStateMapper.map(param)
        )
    }
}
