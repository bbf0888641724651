package com.veltavo.plus.components.presentation.state.image.downloads.mappers

import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Turns a domain image into the image model the components load.
 */
class DownloadImageMapper : Mapper<Image, ImageModel> {
    override fun map(param: Image): ImageModel = when (param) {
        is Image.ImageUrl -> ImageModel.Url(param.url)
    }
}
