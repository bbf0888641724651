/*
 * Builds ExoPlayer OfflineLicenseHelper instances, either with default settings or for a given
 * licence URL and content id.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.factories.drm;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.drm.OfflineLicenseHelper;

public interface DrmHelperFactory {

    @NonNull
    OfflineLicenseHelper createDefaultLicenseHelper();

    @NonNull
    OfflineLicenseHelper createLicenseHelper(@NonNull String licenseUrl, @NonNull String contentId);

}
