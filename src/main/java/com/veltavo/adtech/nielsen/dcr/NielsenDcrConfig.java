/*
 * Lists the settings a Nielsen DCR setup reads, from site, platform and channel details to retry
 * and timeout limits; the nested Defaults class supplies fixed fallbacks for the last three.
 */
package com.veltavo.adtech.nielsen.dcr;

import com.veltavo.adtech.common.Duration;
import com.veltavo.adtech.common.models.Platform;
import com.veltavo.adtech.common.models.SiteId;

import java.util.concurrent.TimeUnit;

public interface NielsenDcrConfig {

    SiteId getAppInfo();

    Platform getSessionInfo();

    String getClientId();

    String getChannelName();

    String getSubbrand();

    String getGenre();

    String getSourceId();



    int getMaxRetries();

    Duration getSessionTimeout();

    Duration getRequestTimeout();

    final class Defaults {

        /**
         * Ignores its argument and returns 1,500,000 ms, which is 25 minutes.
         */
        public static Duration getSessionTimeout(NielsenDcrConfig config) {
            return new Duration(1500000L, TimeUnit.MILLISECONDS);
        }

        /**
         * Returns 10,000 ms, or 10 seconds, whatever config is passed.
         */
        public static Duration getRequestTimeout(NielsenDcrConfig config) {
            return new Duration(10000L, TimeUnit.MILLISECONDS);
        }

        public static int getMaxRetries(NielsenDcrConfig config) {
            return 25;
        }

    }
}
