/*
 * Holds one video player event as a mutable bean: a caller creates it, sets whichever fields apply
 * through the setters and passes it on as an IDiscoveryPayload. Nothing here checks which fields
 * are set or how they fit together. Every reference field starts null and offlineViewing starts
 * false, so an unset field reads as null or false.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.enums.CastType;
import com.veltavo.android.events.payloads.enums.PlaybackType;
import com.veltavo.android.events.payloads.enums.StreamType;
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

/** A video player event (a play click, a cast) for the event stream. */
public class VideoPlayerPayload implements IDiscoveryPayload {

    /**
     * The two kinds of player event this payload can carry; action stays null until setAction is
     * called.
     */
    public enum ActionType { START_CLICK, CAST_SUCCESS }

    private ActionType action;
    private String videoId;
    private String universalId;
    private StreamType streamType;
    /**
     * How the playback was started, from PlaybackType (auto, user initiated, continuous or end
     * card); null until set.
     */
    private PlaybackType playbackType;
    private String screenName;
    private String screenURI;
    /**
     * CastType's only value is CHROMECAST, so this is either that or null.
     */
    private CastType castType;
    /**
     * A primitive, so an event that never sets it reports false, the same as one that sets it to
     * false.
     */
    private boolean offlineViewing;

    public ActionType getAction() { return action; }
    public void setAction(ActionType action) { this.action = action; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getUniversalId() { return universalId; }
    public void setUniversalId(String universalId) { this.universalId = universalId; }
    public StreamType getStreamType() { return streamType; }
    public void setStreamType(StreamType streamType) { this.streamType = streamType; }
    public PlaybackType getPlaybackType() { return playbackType; }
    public void setPlaybackType(PlaybackType playbackType) { this.playbackType = playbackType; }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getScreenURI() { return screenURI; }
    public void setScreenURI(String screenURI) { this.screenURI = screenURI; }
    public CastType getCastType() { return castType; }
    public void setCastType(CastType castType) { this.castType = castType; }
    public boolean getOfflineViewing() { return offlineViewing; }
    public void setOfflineViewing(boolean offlineViewing) { this.offlineViewing = offlineViewing; }
}
