package com.veltavo.plus;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeatureFlags {
    public static final Boolean FLAG_OFF;
    public static final Boolean FLAG_OFF_ALIAS;
    public static final Boolean FLAG_ON;

    static {
        // This AtomicBoolean is built and then thrown away, so it has no effect.
        new AtomicBoolean(false);
        Boolean bool = Boolean.FALSE;
        FLAG_OFF = bool;
        // Both off flags refer to the same Boolean.FALSE instance.
        FLAG_OFF_ALIAS = bool;
        FLAG_ON = Boolean.TRUE;
    }

}
