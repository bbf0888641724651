package com.veltavo.plus.adtech.config.data.infrastructure.api.mappers

/** Names the platform whose ad-tech config is read, and the source that maps it. */
interface AdTechConfigMapper {
    fun getPlatformName(): String

    fun getMapping(): AdTechConfigSource
}

/** The ad-tech config sources, one per platform. */
sealed class AdTechConfigSource {
    object ArtemisFireTv : AdTechConfigSource()
}
