package com.veltavo.plus;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeatureFlags {
    public static final Boolean FLAG_OFF;
    public static final Boolean FLAG_OFF_ALIAS;
    public static final Boolean FLAG_ON;
    /** This is the Google Play build: not Amazon's Fire OS. */
    public static final Boolean amazonOS;
    /** A phone or tablet build (the flag the handheld/set-top choices read). */
    public static final Boolean mobileFormFactor;

    static {
        // This AtomicBoolean is built and then thrown away, so it has no effect.
        new AtomicBoolean(false);
        Boolean bool = Boolean.FALSE;
        FLAG_OFF = bool;
        // Both off flags refer to the same Boolean.FALSE instance.
        FLAG_OFF_ALIAS = bool;
        FLAG_ON = Boolean.TRUE;
        amazonOS = FLAG_OFF;
        mobileFormFactor = FLAG_ON;
    }

}
