/*
 * Sets the activity's whole UI from Compose content that PlaybackComposables supplies.
 */
package com.veltavo.plus.downloads.playback.ui;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import com.veltavo.plus.localization.ui.LocalizedActivity;

public final class OfflinePlaybackActivity extends LocalizedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class's setup runs before any content is set.
        super.onCreate(savedInstanceState);

        // No parent composition: the content is the activity's own.
        ComponentActivityKt.setContent(
            this,
            null,
            PlaybackComposables.INSTANCE.getThemeContent()
        );
    }
}
