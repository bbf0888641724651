package com.veltavo.luna.presentation.presenter;

/**
 * Presenter for the video screen.
 */
public interface VideoPresenter {
    final class DefaultImpls {
        /**
         * Bit 0 of the mask means the string was omitted and bit 1 means the flag was omitted.
         */
        public static void loadVideo$default(VideoPresenter videoPresenter, String str, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadVideo");
            }
            if ((i & 1) != 0) {
                // An omitted string becomes null, so loadVideo must handle a null string.
                str = null;
            }
            if ((i & 2) != 0) {
                // An omitted flag defaults to false.
                z = false;
            }
            videoPresenter.loadVideo(str, z);
        }
    }

    void loadVideo(String str, boolean z);
}
