/*
 * Declares the cast operations as an interface, so callers depend only on these methods and not on
 * how they reach a device. Commands such as startCasting, loadMedia and seekCastTo act on the
 * session. The Observable methods report devices, routes, availability and cast events for callers
 * to subscribe to.
 */
package com.veltavo.cast;

import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;

import com.veltavo.player.cast.data.CastMediaRequest;
import com.veltavo.player.cast.data.CastTrack;

import io.reactivex.Observable;

import java.util.List;

/** The cast session as the player facade drives it: devices, connection, remote playback and its events. */
public interface CastManager {
    void initialize();

    void attachFragment(FragmentActivity activity);

    void bindRouteButton(MediaRouteButton customCastButton);

    void startCasting();

    void stopCasting();

    void endSession();

    void disconnect();

    boolean isConnected();

    boolean isCastPlaying();

    long getPosition();

    void seekCastTo(long position);

    void loadMedia(CastMediaRequest request);

    void setRouteId(String routeId);

    void setCastTitle(String title);

    void setSubtitle(String languageCode, boolean enabled);

    void setMuted(String routeId, boolean isMuted);

    String getDeviceName();

    /**
     * getDevices and getRoutes emit whole lists of CastTrack, while getCurrentDevice and
     * getSelectedDevice emit one CastTrack each.
     */
    Observable<List<CastTrack>> getDevices();

    Observable<List<CastTrack>> getRoutes();

    Observable<CastTrack> getCurrentDevice();

    Observable<CastTrack> getSelectedDevice();

    /**
     * These methods share the CastEvent type; only observePositionChanges and observeDeviceChanges
     * narrow it to a subtype.
     */
    Observable<CastEventObserver.CastEvent> observeCastEvents();

    Observable<CastEventObserver.CastEvent> observeSessionStarting();

    Observable<CastEventObserver.CastEvent> observeSessionEnded();

    Observable<CastEventObserver.CastEvent> observeMediaLoaded();

    /**
     * The only stream here that emits a Boolean rather than a device or a CastEvent.
     */
    Observable<Boolean> observeCastAvailable();

    Observable<CastEventObserver.CastEvent> observePlaybackState();

    Observable<CastEventObserver.CastEvent> observeStateChanges();

    /**
     * Typed as PositionChanged, so subscribers read the event without a cast.
     */
    Observable<CastEventObserver.CastEvent.PositionChanged> observePositionChanges();

    Observable<CastEventObserver.CastEvent.DeviceChanged> observeDeviceChanges();

    Observable<CastEventObserver.CastEvent> observeErrors();
}
