package com.veltavo.plus.compositions.headers.presentation.state.section.mappers

import com.veltavo.plus.compositions.headers.presentation.models.section.SectionHeaderState
import com.veltavo.plus.kotlin.mapper.Mapper

class SectionHeaderStateMapper : Mapper<Pair<String, String>, SectionHeaderState> {
    /**
     * First element becomes the id, second the title; both are passed through unchanged,
     * including empty strings.
     */
    override fun map(param: Pair<String, String>): SectionHeaderState = SectionHeaderState(
        id = param.first,
        title = param.second
    )
}
