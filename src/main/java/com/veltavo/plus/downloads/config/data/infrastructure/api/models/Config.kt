/*
 * Carries the video quality and cellular-download flag across the configuration mappers.
 */
package com.veltavo.plus.downloads.config.data.infrastructure.api.models

data class Config(
    val videoQuality: ImageQualityDto,
    val isCellularDownloadEnabled: Boolean,
)
