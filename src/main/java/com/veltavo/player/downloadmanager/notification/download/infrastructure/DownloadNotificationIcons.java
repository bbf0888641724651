package com.veltavo.player.downloadmanager.notification.download.infrastructure;

/**
 * Holds constants only, so the class is final and never instantiated.
 */
public final class DownloadNotificationIcons {

    // Resource id of the download notification icon.
    public static final int DOWNLOAD_ICON = 2131231124;

}
