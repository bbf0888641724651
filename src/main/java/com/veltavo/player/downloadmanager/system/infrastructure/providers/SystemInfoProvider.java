/*
 * Final class implementing SystemInfoSource, which declares no methods, so it has no behaviour.
 */
package com.veltavo.player.downloadmanager.system.infrastructure.providers;

public final class SystemInfoProvider implements SystemInfoSource {
}
