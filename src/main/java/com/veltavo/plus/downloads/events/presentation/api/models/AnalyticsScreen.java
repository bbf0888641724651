/*
 * Enumerates three screens, each carrying a fixed lowercase, hyphenated name string exposed
 * through value and getValue.
 */
package com.veltavo.plus.downloads.events.presentation.api.models;

public enum AnalyticsScreen {
    PLAYBACK("playback"),
    DOWNLOAD_HOME_SCREEN("download-home-screen"),
    DOWNLOAD_VIDEO_SCREEN("download-video-screen");
    

    public final String value;
    public final String getValue() {
        return this.value;
        }


    private AnalyticsScreen(String value) {
        this.value = value;
    }
}
