package com.veltavo.plus.gi.main;

/**
 * The build's type, which picks the GI SDK environment. This Maven build is the release build.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {
    }
}
