package com.veltavo.plus;

/**
 * The app module's build constants (the Android build generates this class): this Maven build is
 * the release build of version 17.6.4 for Google Play (not the Amazon OS flavour).
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "17.6.4";
    /** When the build was made, in seconds since the epoch (the time this class is loaded). */
    public static final long BUILD_TIME_SECONDS = System.currentTimeMillis() / 1000L;
    public static final boolean amazonOS = false;

    private BuildConfig() {
    }
}
