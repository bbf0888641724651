/*
 * Carries a list of content ratings together with an optional list of image strings.
 */
package com.veltavo.plus.downloads.downloader.data.repository.models

import com.veltavo.plus.downloads.downloader.domain.models.ContentRating

data class RatingsParam(
    val images: List<String>?,
    val ratings: List<ContentRating>,
)
