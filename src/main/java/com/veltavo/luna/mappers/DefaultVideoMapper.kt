package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.Video
import com.veltavo.sonicclient.model.SVideo

/** The SDK's [VideoMapper]: a Sonic video as the SDK's [Video]. */
class DefaultVideoMapper : VideoMapper {
    override fun map(param: SVideo): Video = Video.from(param)
}
