/*
 * Declares click analytics for the video player and for casting. DefaultImpls lets
 * triggerCastEvent be called with details and playbackType left out.
 */
package com.veltavo.plus.analytics.domain.usecases.click;

import com.veltavo.android.events.payloads.VideoPlayerPayload;
import com.veltavo.android.events.payloads.enums.PlaybackType;

public interface ClickEventTracker {

    // Applies the Kotlin default values for the arguments flagged in mask.
    public static final class DefaultImpls {
        public static void triggerCastEvent$default(ClickEventTracker tracker, VideoPlayerPayload.ActionType actionType, String details, PlaybackType playbackType, int mask, Object marker) {
            if (marker == null) {
                // Omitted arguments are reassigned in place before one forwarding call. Bit 2
                // clears details to null and bit 4 sets playbackType to USER_INITIATED. Example:
                // mask 6 forwards the caller's actionType with null details and USER_INITIATED.
                if ((mask & 2) != 0) {
                    details = null;
                }
                if ((mask & 4) != 0) {
                    playbackType = PlaybackType.USER_INITIATED;
                }
                tracker.triggerCastEvent(actionType, details, playbackType);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerCastEvent");
            }
        }
    }

    void triggerVideoPlayerEvent(String videoId, Boolean enabled, VideoPlayerPayload.ActionType actionType, PlaybackType playbackType, String details);

    void triggerCastEvent(VideoPlayerPayload.ActionType actionType, String details, PlaybackType playbackType);
}
