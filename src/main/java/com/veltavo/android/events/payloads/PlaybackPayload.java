/*
 * Builds one playback event in a single constructor call. That call fixes the video, stream and
 * playback type, the action, the pause flag and the timer. The positions, the playback id and the
 * two offline flags can change afterwards. The position setters return the payload, so they chain,
 * as in payload.setContentPosition(12.5).setStreamPosition(42.0). Its event type is "playback".
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.enums.PlaybackType;
import com.veltavo.android.events.payloads.enums.StreamType;
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

/**
 * One playback event for the event stream: what happened (action), to which video and playback,
 * the time played so far (playbackTimer, ms) and the content and stream positions in seconds.
 */
public class PlaybackPayload implements IDiscoveryPayload {
    private final String videoId;
    /**
     * Unlike the fields around it, this one is not final, so setPlaybackId can replace it after
     * construction.
     */
    private String playbackId;
    private final StreamType streamType;
    private final PlaybackType playbackType;
    private final ActionType action;
    private final boolean paused;
    /**
     * This is in milliseconds and fixed at construction, while the positions are seconds held as
     * doubles. A span of 90 seconds is 90000 here but 90.0 in the position fields.
     */
    private final long playbackTimer;
    private double contentPosition;
    private double streamPosition;
    /**
     * Neither flag is a constructor argument, so both read false unless a setter runs.
     */
    private boolean offlineViewing;
    private boolean downloadedContent;

    public PlaybackPayload(String videoId, String playbackId, StreamType streamType, PlaybackType playbackType,
                           ActionType action, boolean paused, long playbackTimer, double contentPosition,
                           double streamPosition) {
        this.videoId = videoId;
        this.playbackId = playbackId;
        this.streamType = streamType;
        this.playbackType = playbackType;
        this.action = action;
        this.paused = paused;
        this.playbackTimer = playbackTimer;
        this.contentPosition = contentPosition;
        this.streamPosition = streamPosition;
    }

    public String getVideoId() { return videoId; }
    public String getPlaybackId() { return playbackId; }
    public void setPlaybackId(String playbackId) { this.playbackId = playbackId; }
    public StreamType getStreamType() { return streamType; }
    public PlaybackType getPlaybackType() { return playbackType; }
    public ActionType getAction() { return action; }
    public boolean isPaused() { return paused; }
    public long getPlaybackTimer() { return playbackTimer; }
    public double getContentPosition() { return contentPosition; }
    public double getStreamPosition() { return streamPosition; }
    public boolean getOfflineViewing() { return offlineViewing; }
    public void setOfflineViewing(boolean offlineViewing) { this.offlineViewing = offlineViewing; }
    public boolean getDownloadedContent() { return downloadedContent; }
    public void setDownloadedContent(boolean downloadedContent) { this.downloadedContent = downloadedContent; }

    /**
     * Returns this instead of void, so the call chains. The value is taken as seconds and stored
     * with no rounding or range check.
     */
    public PlaybackPayload setContentPosition(double seconds) {
        this.contentPosition = seconds;
        return this;
    }

    public PlaybackPayload setStreamPosition(double seconds) {
        this.streamPosition = seconds;
        return this;
    }

    public enum ActionType {
        STREAM_START, START, PROGRESS, PAUSE_START, PAUSE_STOP, RESUME, BUFFER_START, BUFFER_STOP,
        SEEK_START, SEEK_STOP, COMPLETE, STOP, STREAM_COMPLETE
    }
}
