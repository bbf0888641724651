/*
 * Builds the connection metadata a cast receiver needs for a session. The receiver URL, country,
 * brand, brand version and realm come from the configuration store, the auth token from login
 * storage, and the skin from meta storage. Every value is read when the method is called, so the
 * result reflects what is stored at that moment.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.LunaConfigurationDataStore
import com.veltavo.player.cast.data.CastMediaRequest
import com.veltavo.player.cast.data.SonicCastConnectionMetadata
import java.net.URI

class GetCastConnectionMetadataUseCase(
    private val loginPersistentDataSource: com.veltavo.luna.data.login.LoginPersistentDataSource,
    private val lunaConfigurationDataStore: LunaConfigurationDataStore,
    private val metaPersistentDataSource: com.veltavo.luna.data.meta.MetaPersistentDataSource
) {
    fun createCastConnectionMetadata(isThatChannel: Boolean): SonicCastConnectionMetadata {
        // Only the host of this URL is sent as wirelessURL. URI throws URISyntaxException on a
        // malformed value, and host is null when the URL has no authority part.
        val receiverApplicationUrl = lunaConfigurationDataStore.getReceiverApplicationUrl()
        // The skin is lowercased before sending. mediaType is "CHANNEL" when isThatChannel is true
        // and "VIDEO" otherwise.
        return SonicCastConnectionMetadata(
            wirelessURL = URI(receiverApplicationUrl).host,
            authToken = loginPersistentDataSource.getToken(),
            country = lunaConfigurationDataStore.getCountry(),
            skin = metaPersistentDataSource.getMetaValue().lowercase(),
            brand = lunaConfigurationDataStore.getBrand(),
            brandVersion = lunaConfigurationDataStore.getBrandVersion(),
            realm = lunaConfigurationDataStore.getRealm(),
            mediaType = if (isThatChannel) {
                "CHANNEL"
            } else {
                "VIDEO"
            }
        )
    }

    companion object
}
