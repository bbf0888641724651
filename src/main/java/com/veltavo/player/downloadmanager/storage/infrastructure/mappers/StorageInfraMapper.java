/*
 * Final class with no members beyond its implicit default constructor.
 */
package com.veltavo.player.downloadmanager.storage.infrastructure.mappers;

public final class StorageInfraMapper {
}
