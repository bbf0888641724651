package com.veltavo.errors;

/**
 * Shows or hides the error view and the loading indicator.
 */
public interface ErrorView {

    void showErrorView(boolean shouldShow);
    void showLoading();
    void hideLoading();

    /**
     * Applies the default argument of {@link ErrorView#showErrorView(boolean)} when bit 1 of the mask is set.
     */
    final class Defaults {
        /**
         * A non-null marker is rejected, because super calls with default arguments are not
         * supported here.
         */
        public static void showErrorView(ErrorView view, boolean shouldShow, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showErrorView");
            }
            // When the mask value 1 is set, shouldShow is replaced with true. Otherwise the passed
            // value is used.
            view.showErrorView((mask & 1) != 0 ? true : shouldShow);
        }
    }
}
