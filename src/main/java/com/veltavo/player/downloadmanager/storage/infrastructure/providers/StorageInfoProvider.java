/*
 * Declares no members, so implementing it requires no methods at all.
 */
package com.veltavo.player.downloadmanager.storage.infrastructure.providers;

public interface StorageInfoProvider {
}
