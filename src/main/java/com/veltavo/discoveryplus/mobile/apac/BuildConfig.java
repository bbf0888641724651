package com.veltavo.discoveryplus.mobile.apac;

/**
 * The app's build constants (the Android build generates this class). This Maven build is the
 * release build, as for the GI SDK's BuildConfig.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {
    }
}
