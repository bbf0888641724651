/*
 * Exposes content lookups from the Luna SDK's content feature, which is fetched once at
 * construction. Channel and video lookups are turned from reactive streams into coroutine Flows
 * with asFlow, collection and alias lookups are returned in the feature's own types, and
 * postRequest suspends on the feature's removeFromContinueWatching call.
 */
package com.veltavo.plus.data.repositories

import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.features.ContentFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import retrofit2.Response

class LunaContentRepository(lunaSDK: LunaSdk) {
    private val lunaFeature: ContentFeature = lunaSDK.contentFeature()

    fun observeChannel(channelId: String): Flow<Channel?> = lunaFeature.getChannel(channelId).asFlow()

    /**
     * Makes the same getCollection call as getCollection below, so both return the same result
     * type for an alias.
     */
    fun getAliasObservable(alias: String) = lunaFeature.getCollection(alias)

    fun getCollection(alias: String) = lunaFeature.getCollection(alias)

    fun getAliasSingle(alias: String) = lunaFeature.getLinkByAlias(alias)

    fun observeVideo(videoId: String): Flow<Video?> = lunaFeature.getVideo(videoId).asFlow()

    suspend fun postRequest(requestBody: String?): Response<Void> =
            lunaFeature.removeFromContinueWatching(requestBody)

}
