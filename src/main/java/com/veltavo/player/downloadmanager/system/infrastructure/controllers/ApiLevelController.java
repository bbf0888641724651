/*
 * Reports whether the device's Android API level is below 26. For example, a device on API 25
 * gives true and one on API 26 gives false.
 */
package com.veltavo.player.downloadmanager.system.infrastructure.controllers;

import android.os.Build;

public final class ApiLevelController implements ApiLevelCheck {
    public final int minSdkVersion = 26;
    /**
     * Read once per instance; Build.VERSION.SDK_INT is the API level of the device running the
     * app.
     */
    public final int sdkVersion = Build.VERSION.SDK_INT;

    @Override // com.veltavo.player.downloadmanager.system.infrastructure.controllers.ApiLevelCheck
    public boolean isBelowMinApi() {
        return this.sdkVersion < this.minSdkVersion;
    }
}
