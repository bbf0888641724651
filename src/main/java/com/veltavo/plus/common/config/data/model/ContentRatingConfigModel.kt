package com.veltavo.plus.common.config.data.model

/** The content rating features the config enables for the user's region. */
data class ContentRatingConfigModel(
    val isAdultSwimEnabled: Boolean,
    val isAdultContentEnabled: Boolean,
    val isManageAdultSwimSectionEnabled: Boolean,
)
