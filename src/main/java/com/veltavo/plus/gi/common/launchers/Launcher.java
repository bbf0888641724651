package com.veltavo.plus.gi.common.launchers;

import com.veltavo.plus.gi.common.ContentIdentifier;

public abstract interface Launcher {

    public final class DefaultImpls {
        /**
         * Applies default arguments: bit 0 of mask set means the caller omitted contentIdentifier, so
         * null is used; a non-null handler always throws.
         */
        public static void launch(Launcher launcher, ContentIdentifier contentIdentifier, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: launch");
            } else if ((mask & 1) != 0) {
                contentIdentifier = null;
            }
            launcher.launch(contentIdentifier);
        }
    }

    void launch(ContentIdentifier contentIdentifier);
}
