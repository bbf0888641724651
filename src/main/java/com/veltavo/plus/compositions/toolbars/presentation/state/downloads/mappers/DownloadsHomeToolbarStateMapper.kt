/*
 * Turns a nullable title and an image into the downloads home toolbar state. The profile button's
 * state is built by the injected ProfileButtonStateMapper, and the same defaultAction is attached
 * to every result.
 */
package com.veltavo.plus.compositions.toolbars.presentation.state.downloads.mappers

import com.veltavo.plus.components.presentation.state.buttons.toolbars.mappers.ProfileButtonStateMapper
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.DownloadsHomeToolbarState
import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Maps a title and a profile image to the downloads home toolbar state.
 */
class DownloadsHomeToolbarStateMapper(
    private val profileButtonStateMapper: ProfileButtonStateMapper,
    private val defaultAction: () -> Unit = {}
) : Mapper<Pair<String?, Image>, DownloadsHomeToolbarState> {
    override fun map(param: Pair<String?, Image>): DownloadsHomeToolbarState {
        val (title, image) = param
        // A null title becomes an empty string, so the state never holds null; for example (null,
        // image) maps to the title "".
        return DownloadsHomeToolbarState(title.orEmpty(), profileButtonStateMapper.map(image), defaultAction)
    }
}
