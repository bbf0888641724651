/*
 * Holds one channel's display data, exposing title, description, image, url and the season/episode
 * pair through getters while the other fields stay private.
 */
package com.veltavo.plus.data.model

import com.veltavo.luna.core.models.data.ComponentType

/**
 * Data class equality and hashing cover all nine constructor fields, including those with no
 * getter.
 */
data class ChannelDataModel(
    private val type: ComponentType,
    private val id: String,
    private val title: String,
    private val description: String,
    private val image: String,
    private val coverArtImage: String,
    private val longDescription: String?,
    private var url: String,
    private var seasonEpisodeNumber: Pair<Int, Int>?
) {
    fun getTitle() = title

    fun getDescription() = description

    fun getImage() = image

    fun getUrl() = url

    fun getSeasonEpisodeNumber() = seasonEpisodeNumber
}
