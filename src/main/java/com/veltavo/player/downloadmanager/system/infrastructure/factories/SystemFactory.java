/*
 * Declares no members, so implementing it requires no methods at all.
 */
package com.veltavo.player.downloadmanager.system.infrastructure.factories;

public interface SystemFactory {
}
