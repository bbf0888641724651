package com.veltavo.plus.domain.model;

import com.veltavo.discoveryplus.mobile.apac.R;

/**
 * Object that defines the model for the download preference item.
 */
public final class DownloadsPreferencesItem extends LinkCardLayout {
    /**
     * Uses the parent's default layout for the downloads preferences title.
     */
    public DownloadsPreferencesItem() {
        super(R.string.downloads_preferences_title);
    }
}
