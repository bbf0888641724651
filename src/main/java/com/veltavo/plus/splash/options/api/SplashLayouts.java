/*
 * Holds two int constants, PRIMARY_LAYOUT and SECONDARY_LAYOUT, set once in a static initializer.
 */
package com.veltavo.plus.splash.options.api;

public final class SplashLayouts {
    public static final int PRIMARY_LAYOUT;
    public static final int SECONDARY_LAYOUT;

    static {
        PRIMARY_LAYOUT = 2131427890;
        SECONDARY_LAYOUT = 2131427891;
    }
}
