/*
 * Clock backed by System.currentTimeMillis and shared through the single INSTANCE. Values are
 * epoch milliseconds and can jump if the device clock is changed.
 */
package com.veltavo.player.downloadmanager.system.infrastructure.providers;

public final class SystemClock2 implements Clock {
    public static final SystemClock2 INSTANCE = new SystemClock2();

    @Override // com.veltavo.player.downloadmanager.system.infrastructure.providers.Clock
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
