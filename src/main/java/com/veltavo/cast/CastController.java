package com.veltavo.cast;

import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;

import com.veltavo.player.cast.data.CastMediaRequest;
import com.veltavo.player.cast.data.CastTrack;

import io.reactivex.Observable;

import java.util.List;

/**
 * This interface provides options to control the Chromecast features available for the current player session.
 */
public interface CastController extends CastEventObserver {

    /**
     * Binds the given fragment.
     */
    void attachFragment(FragmentActivity fragment);

    /**
     * Binds the given route button.
     */
    void bindRouteButton(MediaRouteButton button);

    /**
     * Start casting to the device.
     */
    void startCasting();

    /**
     * Stop casting.
     */
    void stopCasting();

    /**
     * @return whether a casting device is connected
     */
    boolean isConnected();

    /**
     * Disconnect from the casting device.
     */
    void disconnectCast();

    /**
     * Selects the device by route id.
     */
    void setRouteId(String routeId);

    /**
     * Set media title.
     */
    void setCastTitle(String title);

    /**
     * Set media to the player on remote device.
     */
    void loadMedia(CastMediaRequest request);

    /**
     * @return boolean is playing or not
     */
    boolean isCastPlaying();

    /**
     * @return current playback position
     */
    long getPosition();

    /**
     * Seeks to the given position.
     */
    void seekCastTo(long position);

    /**
     * @return available media devices
     */
    Observable<List<CastTrack>> getDevices();

    /**
     * @return name of the underlying device
     */
    String getDeviceName();

    /**
     * @return available device routes
     */
    Observable<List<CastTrack>> getRoutes();

    /**
     * @return selected device
     */
    public Observable<CastTrack> getSelectedDevice();

    /**
     * @return current device
     */
    public Observable<CastTrack> getCurrentDevice();

    /**
     * set chromecast subtitles
     */
    void setSubtitle(String lang, boolean visible);

    /**
     * Changes mute state for chromecast device
     */
    void setMuted(String trackKey, boolean muted);
}
