/*
 * Contract for reporting sports content clicks and impressions, with a nested defaults helper that
 * substitutes fixed values for arguments marked as omitted in a bit mask before calling the
 * tracker.
 */
package com.veltavo.plus.sports.events.presentation;

public interface SportsEventTracker {
    void triggerClickEvent(String element, String contentId, String universalId, String title, int position, String locationContainer, String location, String locationDetail, String linkText, String subtitle, boolean isLive);

    void triggerImpressionEvent(String contentId, int position, String locationContainer, String locationDetail, String network, boolean isLive, String targetText, boolean personalized, String collectionId);

    public static final class SportsEventTrackerDefaults {
        /**
         * Bits 2 through 1024 each mark one argument after element as omitted: contentId, title,
         * location, locationDetail and subtitle become null, universalId, locationContainer and
         * linkText become empty, position becomes 0 and isLive false. For example mask 10 (8 + 2)
         * nulls title and contentId and passes the rest unchanged.
         */
        public static void triggerClickEvent(SportsEventTracker sportsEventTracker, String element, String contentId, String universalId, String title, int position, String locationContainer, String location, String locationDetail, String linkText, String subtitle, boolean isLive, int mask, Object handler) {
            // A non-null last argument is rejected before the tracker is called.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerClickEvent");
            }
            sportsEventTracker.triggerClickEvent(element, (mask & 2) != 0 ? null : contentId, (mask & 4) != 0 ? "" : universalId, (mask & 8) != 0 ? null : title, (mask & 16) != 0 ? 0 : position, (mask & 32) != 0 ? "" : locationContainer, (mask & 64) != 0 ? null : location, (mask & 128) != 0 ? null : locationDetail, (mask & 256) == 0 ? linkText : "", (mask & 512) == 0 ? subtitle : null, (mask & 1024) == 0 ? isLive : false);
        }

        /**
         * Each mask bit from 2 to 256 marks an omitted argument after the first. For example mask
         * 6 replaces the position with 0 and the locationContainer with an empty string; a non-null
         * last argument is rejected.
         */
        public static void triggerImpressionEvent(SportsEventTracker sportsEventTracker, String contentId, int position, String locationContainer, String locationDetail, String network, boolean isLive, String targetText, boolean personalized, String collectionId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerImpressionEvent");
            }
            // Omitted defaults are position 0, isLive and personalized false, network and
            // collectionId null, and the other strings empty; contentId is always passed through
            // unchanged.
            sportsEventTracker.triggerImpressionEvent(contentId, (mask & 2) != 0 ? 0 : position, (mask & 4) != 0 ? "" : locationContainer, (mask & 8) != 0 ? "" : locationDetail, (mask & 16) != 0 ? null : network, (mask & 32) != 0 ? false : isLive, (mask & 64) != 0 ? "" : targetText, (mask & 128) != 0 ? false : personalized, (mask & 256) == 0 ? collectionId : null);
        }
    }
}
