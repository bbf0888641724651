package com.veltavo.plus.presentation.viewmodel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.veltavo.plus.BuildConfig;

/**
 * What the app info screen shows: the app's version and build number, the device and its OS
 * version.
 */
public final class AppInfoState {
    private final String appVersion;
    private final String buildNumber;
    private final String device;
    private final String osVersion;

    public AppInfoState(String appVersion, String buildNumber, String device, String osVersion) {
        this.appVersion = appVersion;
        this.buildNumber = buildNumber;
        this.device = device;
        this.osVersion = osVersion;
    }

    /**
     * The app's version (as the about screen shows it), the installed package's version code as
     * the build number, and this device's maker, model and Android release.
     */
    public static AppInfoState of(Context context) {
        String build = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            build = String.valueOf(info.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException ignored) {
            // Not installed under its own name: no build number to show.
        }
        return new AppInfoState(BuildConfig.VERSION_NAME, build, Build.MANUFACTURER + " " + Build.MODEL, Build.VERSION.RELEASE);
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public String getDevice() {
        return device;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
