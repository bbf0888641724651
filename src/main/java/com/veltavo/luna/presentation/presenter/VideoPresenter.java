package com.veltavo.luna.presentation.presenter;

/**
 * Presenter for the video screen.
 */
public interface VideoPresenter {
    final class DefaultImpls {
        /**
         * Bit 0 of the mask means the video id was omitted and bit 1 means the flag was omitted.
         */
        public static void loadVideo$default(VideoPresenter presenter, String videoId, boolean z, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadVideo");
            }
            if ((mask & 1) != 0) {
                // An omitted video id becomes null, so loadVideo must handle a null id.
                videoId = null;
            }
            if ((mask & 2) != 0) {
                // An omitted flag defaults to false.
                z = false;
            }
            presenter.loadVideo(videoId, z);
        }
    }

    void loadVideo(String videoId, boolean z);
}
