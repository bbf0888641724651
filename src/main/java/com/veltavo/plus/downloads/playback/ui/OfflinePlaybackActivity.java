package com.veltavo.plus.downloads.playback.ui;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import com.veltavo.plus.localization.ui.LocalizedActivity;

/**
 * Hosts offline playback, drawing its whole UI through Compose instead of a layout file.
 */
public final class OfflinePlaybackActivity extends LocalizedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The 1 is the default mask that leaves the first argument, a parent composition, at its
        // default.
        ComponentActivityKt.setContent$default(
            this,
            null,
            PlaybackComposables.INSTANCE.getThemeContent(),
            1,
            null
        );
    }
}
