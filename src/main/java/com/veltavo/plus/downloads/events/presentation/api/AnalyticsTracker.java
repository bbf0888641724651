/*
 * Declares analytics calls for screen views, clicks and browse spans. DefaultImpls supplies static
 * helpers that fill in default arguments before delegating to the tracker instance. Each helper
 * takes a bitmask in which bit value 1 << i marks argument i, counting from zero after the
 * receiver, as omitted. It replaces each omitted value with its default and then calls the
 * matching interface method. A non-null handler makes the helper throw
 * UnsupportedOperationException instead.
 */
package com.veltavo.plus.downloads.events.presentation.api;

public interface AnalyticsTracker
{
    void setCurrentScreen(String screenName, boolean isTrackScreenViewEvent);

    /**
     * Bit values in the matching helper run from 2 for contentId up to 0x400 for personalized, one
     * per parameter in declaration order.
     */
    void triggerClickEvent(String element, String contentId, String universalId, String title, int position,
            String locationContainer, String location, String locationDetail, String linkText, String subtitle,
            boolean personalized);

    void triggerBrowseEvent(long startTime, long endTime, String contentId);

    public final class DefaultImpls
    {
        /**
         * Example: a mask of 2 calls setCurrentScreen(screenName, false) whatever flag was passed,
         * while a mask of 0 passes the given flag through.
         */
        public static void setCurrentScreen(AnalyticsTracker $this, String screenName, boolean isTrackScreenViewEvent, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCurrentScreen");
            }
            // Bit 2 covers the second argument; with it set, isTrackScreenViewEvent defaults to false.
            if ((mask & 2) != 0) {
                isTrackScreenViewEvent = false;
            }
            $this.setCurrentScreen(screenName, isTrackScreenViewEvent);
        }

        public static void triggerBrowseEvent(AnalyticsTracker $this, long startTime, long endTime, String contentId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerBrowseEvent");
            }
            // Bit 4 is the third argument, so only contentId has a default here; both times must
            // always be given.
            if ((mask & 4) != 0) {
                contentId = "";
            }
            $this.triggerBrowseEvent(startTime, endTime, contentId);
        }

        /**
         * element has no default, which is why bit 1 is never tested; every other argument has
         * one.
         */
        public static void triggerClickEvent(AnalyticsTracker $this, String element, String contentId, String universalId,
                String title, int position, String locationContainer, String location, String locationDetail,
                String linkText, String subtitle, boolean personalized, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerClickEvent");
            }
            // Defaults differ by field: contentId, title, location, locationDetail and subtitle
            // become null, while universalId, locationContainer and linkText become empty strings.
            if ((mask & 2) != 0) {
                contentId = null;
            }
            if ((mask & 4) != 0) {
                universalId = "";
            }
            if ((mask & 8) != 0) {
                title = null;
            }
            if ((mask & 0x10) != 0) {
                position = 0;
            }
            if ((mask & 0x20) != 0) {
                locationContainer = "";
            }
            if ((mask & 0x40) != 0) {
                location = null;
            }
            if ((mask & 0x80) != 0) {
                locationDetail = null;
            }
            if ((mask & 0x100) != 0) {
                linkText = "";
            }
            if ((mask & 0x200) != 0) {
                subtitle = null;
            }
            if ((mask & 0x400) != 0) {
                personalized = false;
            }
            // Example: mask 0x14 resets universalId to an empty string and position to 0, leaving
            // every other argument as passed.
            $this.triggerClickEvent(element, contentId, universalId, title, position, locationContainer, location,
                    locationDetail, linkText, subtitle, personalized);
        }
    }
}
