/*
 * Supplies the current time in milliseconds through an interface instead of a direct system call.
 */
package com.veltavo.player.downloadmanager.system.infrastructure.providers;

public interface Clock {
    long getCurrentTimeMillis();
}
