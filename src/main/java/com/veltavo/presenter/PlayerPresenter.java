/*
 * Presenter contract for a video player view. Commands such as loadContent, play, pauseContent,
 * seekTo, setVolume and setPlaybackSpeed drive playback, and Observable getters expose control
 * clicks, position, duration, title, error text and other display values to subscribers.
 * Fullscreen control and an ad-event subject come from the two parent interfaces. The nested
 * helper lets callers invoke toggleFullscreen without giving an orientation.
 */
package com.veltavo.presenter;

import com.veltavo.playerview.PlayerViewConfig;
import com.veltavo.videoplayer.common.ads.AdEventSource;
import com.veltavo.videoplayer.common.contentmodel.MediaItem2;
import com.veltavo.videoplayer.common.core.FullScreenMode;
import com.veltavo.videoplayer.common.core.FullscreenControl;

import io.reactivex.Observable;

public interface PlayerPresenter extends FullscreenControl, AdEventSource {
   void play();

   void dispose();

   PlayerViewConfig getAttributes();

   /**
    * Subscribers get Boolean ready-state values from this stream rather than polling isPlaying.
    */
   Observable<Boolean> getReadyStateObservable();

   boolean isPlaying();

   void loadContent(MediaItem2.MediaItemDetails details);

   void pauseContent();

   void resetPlayer();

   void setPlaybackPosition(long position);

   void setPlaybackSpeed(int speed);

   void setVolume(int volume);

   void start();

   /**
    * Every click getter returns a stream of ControlEvents.ClickEvent for its own control, so each
    * handler subscribes only to the button it cares about.
    */
   Observable<ControlEvents.ClickEvent> getPlayClickObservable();

   Observable<ControlEvents.ClickEvent> getPauseClickObservable();

   Observable<Long> getPositionObservable();

   Observable<ControlEvents.ClickEvent> getRewindClickObservable();

   void hideControls();

   void showControls();

   Observable<Long> getDurationObservable();

   Observable<String> getTitleObservable();

   Observable<ControlEvents.ClickEvent> getFastForwardClickObservable();

   Observable<ControlEvents.ClickEvent> getNextClickObservable();

   Observable<ControlEvents.ClickEvent> getPreviousClickObservable();

   Observable<ControlEvents.ClickEvent> getRestartClickObservable();

   Observable<ControlEvents.ClickEvent> getSkipIntroClickObservable();

   Observable<ControlEvents.ClickEvent> getSkipRecapClickObservable();

   Observable<ControlEvents.ClickEvent> getCaptionsClickObservable();

   Observable<ControlEvents.ClickEvent> getSettingsClickObservable();

   /**
    * The orientation is a plain int; PlayerPresenterDefaults fills in 6 when a caller leaves it
    * out.
    */
   void toggleFullscreen(int orientation);

   Observable<ControlEvents.ClickEvent> getBackClickObservable();

   Observable<ControlEvents.ClickEvent> getCloseClickObservable();

   void retry();

   Observable<String> getSubtitleObservable();

   Observable<ControlEvents.ClickEvent> getMuteClickObservable();

   Observable<ControlEvents.ClickEvent> getUnmuteClickObservable();

   Observable<ControlEvents.ClickEvent> getCastClickObservable();

   Observable<String> getErrorMessageObservable();

   Observable<ControlEvents.ClickEvent> getInfoClickObservable();

   Observable<String> getDescriptionObservable();

   Observable<ControlEvents.ClickEvent> getShareClickObservable();

   Observable<ControlEvents.ClickEvent> getUpNextClickObservable();

   void setContentTitle(String title);

   /**
    * Unlike the click getters, this stream carries a FullScreenMode value instead of a ClickEvent.
    */
   Observable<FullScreenMode> getFullscreenButtonClickObservable();

   Observable<FullScreenMode> getFullscreenModeObservable();

   Observable<ControlEvents.ClickEvent> getLiveClickObservable();

   Observable<Long> getBufferedPositionObservable();

   void onDestroy();

   void stop();

   void seekTo(long position);

   Observable<String> getRatingObservable();

   Observable<String> getPositionTextObservable();

   Observable<String> getDurationTextObservable();

   Observable<ControlEvents.ClickEvent> getLockClickObservable();

   Observable<ControlEvents.ClickEvent> getRetryClickObservable();

   /**
    * Static helper that stands in for a default argument on toggleFullscreen; the mask tells it
    * which arguments the caller left out.
    */
   public static final class PlayerPresenterDefaults {
      // Default-argument bridge: the orientation defaults to 6 when bit 1 of the mask is set.
      public static void toggleFullscreen(PlayerPresenter presenter, int orientation, int mask, Object handler) {
         // A non-null handler asks for a super call, which this helper rejects with
         // UnsupportedOperationException instead of dispatching.
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toggleFullscreen");
         } else {
            // Example: mask 1 with orientation 0 sends 6 to the presenter, and mask 0 with
            // orientation 2 sends 2 unchanged.
            if ((mask & 1) != 0) {
               orientation = 6;
            }

            // The call goes through the interface, so the presenter's own implementation gets the
            // resolved orientation.
            presenter.toggleFullscreen(orientation);
         }
      }
   }
}
