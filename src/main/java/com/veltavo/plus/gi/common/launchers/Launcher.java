package com.veltavo.plus.gi.common.launchers;

import com.veltavo.plus.gi.common.ContentIdentifier;

public abstract interface Launcher {

    public final class DefaultImpls {
        /**
         * Applies default arguments: bit 0 of i set means the caller omitted contentIdentifier, so
         * null is used; a non-null obj always throws.
         */
        public static void launch(Launcher launcher, ContentIdentifier contentIdentifier, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: launch");
            } else if ((i & 1) != 0) {
                contentIdentifier = null;
            }
            launcher.launch(contentIdentifier);
        }
    }

    void launch(ContentIdentifier contentIdentifier);
}
