/*
 * Converts content metadata to and from JSON with Gson, passing the class token so the erased type
 * T can be rebuilt when decoding.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.converters

import com.google.gson.Gson

internal class GsonMetaDataConverter<T>(
    private val gson: Gson,
    private val klass: Class<T>
) : OfflineMetaDataConverter<T> {
    override suspend fun serialize(contentMetaData: T): String = gson.toJson(contentMetaData, klass)

    override suspend fun deserialize(json: String): T = gson.fromJson(json, klass)
}
