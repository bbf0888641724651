package com.veltavo.luna.lifecycle.infrastructure.api;

import android.os.Bundle;

/**
 * Listener notified when something is shown.
 */
public interface ShowListener {
    /**
     * Called when shown.
     *
     * @param isCurrentPage whether the caller is part of the current page
     * @param savedInstanceState the saved instance state bundle
     */
    void onShow(
        boolean isCurrentPage,
        final Bundle savedInstanceState
    );

    final class DefaultImpls {
        /**
         * Bit 0 of the mask means isCurrentPage was omitted, bit 1 means savedInstanceState was omitted.
         */
        public static void onShow$default(ShowListener showListener, boolean isCurrentPage, Bundle savedInstanceState, int mask, Object handler) {
            // A non-null marker means a super call, which cannot carry defaults here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onShow");
            }
            if ((mask & 1) != 0) {
                // An omitted isCurrentPage defaults to false.
                isCurrentPage = false;
            }
            if ((mask & 2) != 0) {
                // An omitted savedInstanceState is passed on as null, so implementations must
                // accept null.
                savedInstanceState = null;
            }
            showListener.onShow(isCurrentPage, savedInstanceState);
        }
    }
}
