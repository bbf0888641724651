/*
 * Works with offline DRM licences. Fetching is a flow of DrmLicense values for a licence URL,
 * content id and track format. Release and duration lookup are suspend calls keyed by the raw
 * licence token bytes.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.drm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense;
import com.google.android.exoplayer2.Format;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DrmLicenseSource {

    /**
     * selectedFormat is the track format whose licence is fetched.
     */
    @NonNull
    Flow<DrmLicense> fetchLicense(@NonNull String licenseUrl,
                               @NonNull String contentId,
                               Format selectedFormat);

    /**
     * Takes the token bytes, not a DrmLicense, so callers must keep those bytes to release a
     * licence later.
     */
    @Nullable
    Object releaseLicense(@NonNull byte[] licenseToken,
                          @NonNull Continuation<? super Unit> completion);

    /**
     * Resumes with a Kotlin Pair of two Long values instead of a single number.
     */
    @Nullable
    Object getLicenseDuration(@NonNull byte[] licenseToken,
                              @NonNull Continuation<? super Pair<Long, Long>> continuation);
}
