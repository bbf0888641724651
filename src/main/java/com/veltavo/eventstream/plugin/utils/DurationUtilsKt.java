/*
 * Wraps a millisecond count in a Duration2 and returns its toSeconds value as a double.
 */
package com.veltavo.eventstream.plugin.utils;

public final class DurationUtilsKt {

    public static final double toTimestamp(long $this$toTimestamp) {
        return new Duration2($this$toTimestamp, java.util.concurrent.TimeUnit.MILLISECONDS).toSeconds();
    }
}
