/*
 * Final class with no members beyond its implicit default constructor.
 */
package com.veltavo.player.downloadmanager.storage.data.mappers;

public final class StorageDataMapper {
}
