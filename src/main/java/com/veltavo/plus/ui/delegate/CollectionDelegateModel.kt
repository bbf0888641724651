package com.veltavo.plus.ui.delegate

import com.veltavo.plus.data.model.ChannelDataModel

/**
 * A collection to publish as a home-screen channel: the channel id it is published under, its
 * title and description, its programs and the alias its "see all" link opens.
 */
class CollectionDelegateModel(
    channelID: String,
    val title: String,
    val description: String,
    items: List<ChannelDataModel?>,
    seeAllAlias: String,
) {
    val channelId: String = channelID
    val programs: List<ChannelDataModel?> = items
    val alias: String = seeAllAlias
}
