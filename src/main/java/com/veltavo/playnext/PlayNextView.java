/*
 * Contract for the play-next overlay. A player is bound and later unbound, and a countdown can be
 * started, shown or hidden. The nested listener receives countdown completion, play-next and
 * replay clicks, plus the next item's title, subtitle, thumbnail URL and extra text.
 */
package com.veltavo.playnext;

import android.view.View;

import com.veltavo.videoplayer.common.core.DrmInfo;
import com.veltavo.videoplayer.common.core.PlayerObservables;
import com.veltavo.videoplayer.common.core.PlaylistController;

public interface PlayNextView {


    <V extends PlayerObservables & PlaylistController & DrmInfo> void bindPlayer(V player);

    void unbindPlayer();

    void cleanUp();
    void startCountdown();
    void setViewVisible(View view, boolean enabled);
    void showCountdown();
    void hideCountdown();


    interface PlayNextViewListener {
        void onCountdownFinished();
        void onPlayNextClicked();
        void onReplayClicked();
        void setNextSubtitle(String playlistTitle);
        void setNextThumbnail(String imageAssetUrl);
        void setNextTitle(String selectedItemTitle);
        void setNextExtraInfo(String extraInfo);
        void setCountdown(int i, long j);
        void show();
        void dismiss();
    }

}
