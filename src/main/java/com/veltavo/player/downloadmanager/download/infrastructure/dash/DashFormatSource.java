/*
 * Streams ExoPlayer Format values found for a DASH manifest URI.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.dash;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.Format;

import kotlinx.coroutines.flow.Flow;

public interface DashFormatSource {

    @NonNull
    Flow<Format> getFormats(@NonNull String manifestUri);
}
