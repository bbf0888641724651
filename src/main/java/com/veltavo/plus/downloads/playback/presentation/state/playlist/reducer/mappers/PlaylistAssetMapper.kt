/*
 * Turns each domain Image into an Icon whose image state comes from DownloadImageMapper, keeping
 * the list's order and size, so an empty list gives an empty list.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers

import com.veltavo.plus.components.presentation.models.icons.Icon
import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.kotlin.mapper.Mapper

class PlaylistAssetMapper(
    private val imageLoaderStateMapper: DownloadImageMapper
) : Mapper<List<Image>, List<Icon>> {
    override fun map(param: List<Image>) = param.map {
        Icon(imageState = imageLoaderStateMapper.map(it))
    }
}
