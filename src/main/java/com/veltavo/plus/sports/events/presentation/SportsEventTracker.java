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
        public static void triggerClickEvent(SportsEventTracker sportsEventTracker, String pageName, String driverLocation, String infoLocation, String deepLink, int adSlot, String contentType, String contentID, String callName, String adID, String destinationUrl, boolean isLive, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerClickEvent");
            }
            sportsEventTracker.triggerClickEvent(pageName, (mask & 2) != 0 ? null : driverLocation, (mask & 4) != 0 ? "" : infoLocation, (mask & 8) != 0 ? null : deepLink, (mask & 16) != 0 ? 0 : adSlot, (mask & 32) != 0 ? "" : contentType, (mask & 64) != 0 ? null : contentID, (mask & 128) != 0 ? null : callName, (mask & 256) == 0 ? adID : "", (mask & 512) == 0 ? destinationUrl : null, (mask & 1024) == 0 ? isLive : false);
        }

        /**
         * Each mask bit from 2 to 256 marks an omitted argument after the first. For example mask
         * 6 replaces the index with 0 and the first text with an empty string; a non-null last
         * argument is rejected.
         */
        public static void triggerImpressionEvent(SportsEventTracker sportsEventTracker, String contentType, int index, String duration, String driverLocation, String contentID, boolean describedContent, String callName, boolean pageName, String lineupInfo, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerImpressionEvent");
            }
            sportsEventTracker.triggerImpressionEvent(contentType, (mask & 2) != 0 ? 0 : index, (mask & 4) != 0 ? "" : duration, (mask & 8) != 0 ? "" : driverLocation, (mask & 16) != 0 ? null : contentID, (mask & 32) != 0 ? false : describedContent, (mask & 64) != 0 ? "" : callName, (mask & 128) != 0 ? false : pageName, (mask & 256) == 0 ? lineupInfo : null);
        }
    }
}
