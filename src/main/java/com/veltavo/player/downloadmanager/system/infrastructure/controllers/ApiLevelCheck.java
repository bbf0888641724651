/*
 * Abstraction for asking whether the running device is below a required Android API level.
 */
package com.veltavo.player.downloadmanager.system.infrastructure.controllers;

public interface ApiLevelCheck {
    boolean isBelowMinApi();
}
