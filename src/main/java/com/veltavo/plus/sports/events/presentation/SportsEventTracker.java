package com.veltavo.plus.sports.events.presentation;

public interface SportsEventTracker {
    void triggerClickEvent(String pageName, String driverLocation, String infoLocation, String deepLink, int adSlot, String contentType, String contentID, String callName, String adID, String destinationUrl, boolean isLive);

    void triggerImpressionEvent(String contentType, int index, String duration, String driverLocation, String contentID, boolean describedContent, String callName, boolean pageName, String lineupInfo);

    public static final class SportsEventTrackerDefaults {
        /**
         * Each mask bit from 2 to 1024 marks an omitted argument after the first, in order.
         * Omitted text defaults to null or an empty string, the number to 0 and the flag to false;
         * the first argument is always passed through.
         */
        public static void triggerClickEvent(SportsEventTracker sportsEventTracker, String str, String str2, String str3, String str4, int i, String str5, String str6, String str7, String str8, String str9, boolean z, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerClickEvent");
            }
            sportsEventTracker.triggerClickEvent(str, (i2 & 2) != 0 ? null : str2, (i2 & 4) != 0 ? "" : str3, (i2 & 8) != 0 ? null : str4, (i2 & 16) != 0 ? 0 : i, (i2 & 32) != 0 ? "" : str5, (i2 & 64) != 0 ? null : str6, (i2 & 128) != 0 ? null : str7, (i2 & 256) == 0 ? str8 : "", (i2 & 512) == 0 ? str9 : null, (i2 & 1024) == 0 ? z : false);
        }

        /**
         * Each mask bit from 2 to 256 marks an omitted argument after the first. For example mask
         * 6 replaces the index with 0 and the first text with an empty string; a non-null last
         * argument is rejected.
         */
        public static void triggerImpressionEvent(SportsEventTracker sportsEventTracker, String str, int i, String str2, String str3, String str4, boolean z, String str5, boolean z2, String str6, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerImpressionEvent");
            }
            sportsEventTracker.triggerImpressionEvent(str, (i2 & 2) != 0 ? 0 : i, (i2 & 4) != 0 ? "" : str2, (i2 & 8) != 0 ? "" : str3, (i2 & 16) != 0 ? null : str4, (i2 & 32) != 0 ? false : z, (i2 & 64) != 0 ? "" : str5, (i2 & 128) != 0 ? false : z2, (i2 & 256) == 0 ? str6 : null);
        }
    }
}
