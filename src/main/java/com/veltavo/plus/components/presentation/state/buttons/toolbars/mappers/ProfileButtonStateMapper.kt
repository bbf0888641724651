package com.veltavo.plus.components.presentation.state.buttons.toolbars.mappers

import com.veltavo.plus.components.presentation.models.buttons.toolbars.ProfileButtonState
import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Maps the active profile's image to the toolbar's profile button.
 */
class ProfileButtonStateMapper(
    private val imageLoaderStateMapper: DownloadImageMapper,
    private val defaultAction: () -> Unit = {}
) : Mapper<Image, ProfileButtonState> {
    override fun map(param: Image): ProfileButtonState =
        ProfileButtonState(imageLoaderStateMapper.map(param), defaultAction)
}
