/*
 * Builds a ProfileHeaderState from a name, image and id triple, passing name and id through and
 * handing only the image to DownloadImageMapper, so the header holds an image state rather than
 * the domain Image.
 */
package com.veltavo.plus.compositions.headers.presentation.state.profile.mappers

import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.compositions.headers.presentation.models.profile.ProfileHeaderState
import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.kotlin.mapper.Mapper

class ProfileHeaderStateMapper(private val imageLoaderStateMapper: DownloadImageMapper) :
    Mapper<Triple<String, Image, String>, ProfileHeaderState> {

    override fun map(param: Triple<String, Image, String>): ProfileHeaderState {
        // Position matters: the first element is the name and the third the id; both are strings,
        // so a caller that swaps them still compiles but mislabels the header.
        val (name, image, id) = param
        return ProfileHeaderState(
            name = name,
            imageState = imageLoaderStateMapper.map(image),
            id = id
        )
    }
}
