package com.veltavo.luna.presentation;

/**
 * Luna view used to show and dismiss warning, error and info messages
 */
public interface MessageView {

    /**
     * Shows a warning message
     *
     * @param message the message to show
     */
    void showWarning(String message);

    /**
     * Shows an error message
     *
     * @param message the message to show
     */
    void showError(String message);

    /**
     * Shows an info message
     *
     * @param message the message to show
     */
    void showInfo(String message);

    /**
     * Dismiss currently presented message
     */
    void dismiss();
}
