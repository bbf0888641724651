package com.veltavo.plus.kotlin.configs.models

import com.veltavo.plus.common.config.data.mappers.VersionMapper

/** Reads the version names configs carry ("17.6.4") into comparable versions; null when unreadable. */
object ConfigModels {
    private val versions = VersionMapper()

    fun fromString(version: String?): VersionMapper.Version? = versions.toVersion(version)

    /** The same reading, as the config checks call it. */
    fun convert(data: String?): VersionMapper.Version? = fromString(data)
}
