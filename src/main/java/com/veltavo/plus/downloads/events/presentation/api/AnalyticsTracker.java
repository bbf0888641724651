package com.veltavo.plus.downloads.events.presentation.api;

public interface AnalyticsTracker
{
    void setCurrentScreen(String screen, boolean isOffline);

    void triggerClickEvent(String elementName, String elementId, String screenName, String contentId, int position,
            String section, String contentType, String contentTitle, String destination, String destinationId,
            boolean isOffline);

    void triggerBrowseEvent(long startTime, long endTime, String screenName);

    /**
     * Fills in defaults for omitted arguments from a bitmask; bit k set means parameter k
     * (counting the receiver's first argument as bit 0) takes its default.
     */
    public final class DefaultImpls
    {
        public static void setCurrentScreen(AnalyticsTracker $this, String screen, boolean isOffline, int mask, Object handler) {
            // A non-null handler marks a super call with defaults, which this form cannot serve,
            // so it throws.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCurrentScreen");
            }
            // Bit 2 covers the second argument; with it set, isOffline defaults to false.
            if ((mask & 2) != 0) {
                isOffline = false;
            }
            $this.setCurrentScreen(screen, isOffline);
        }

        public static void triggerBrowseEvent(AnalyticsTracker $this, long startTime, long endTime, String screenName, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerBrowseEvent");
            }
            // Bit 4 is the third argument, so only screenName has a default here; both times must
            // always be given.
            if ((mask & 4) != 0) {
                screenName = "";
            }
            $this.triggerBrowseEvent(startTime, endTime, screenName);
        }

        /**
         * elementName has no default, which is why bit 1 is never tested; every other argument has
         * one.
         */
        public static void triggerClickEvent(AnalyticsTracker $this, String elementName, String elementId, String screenName,
                String contentId, int position, String section, String contentType, String contentTitle,
                String destination, String destinationId, boolean isOffline, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerClickEvent");
            }
            // Defaults differ by field: some become null, others the empty string, and position
            // becomes 0.
            if ((mask & 2) != 0) {
                elementId = null;
            }
            if ((mask & 4) != 0) {
                screenName = "";
            }
            if ((mask & 8) != 0) {
                contentId = null;
            }
            if ((mask & 0x10) != 0) {
                position = 0;
            }
            if ((mask & 0x20) != 0) {
                section = "";
            }
            if ((mask & 0x40) != 0) {
                contentType = null;
            }
            if ((mask & 0x80) != 0) {
                contentTitle = null;
            }
            if ((mask & 0x100) != 0) {
                destination = "";
            }
            if ((mask & 0x200) != 0) {
                destinationId = null;
            }
            if ((mask & 0x400) != 0) {
                isOffline = false;
            }
            $this.triggerClickEvent(elementName, elementId, screenName, contentId, position, section, contentType,
                    contentTitle, destination, destinationId, isOffline);
        }
    }
}
