/*
 * Turns metadata of the generic type into a raw string and back again, with both directions as
 * suspending calls.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.converters;

import kotlin.coroutines.Continuation;

public interface OfflineMetaDataConverter<OfflineContentMetaData> {
    Object deserialize(String raw, Continuation<? super OfflineContentMetaData> continuation);

    Object serialize(OfflineContentMetaData data, Continuation<? super String> continuation);
}
