/*
 * Declares three no-argument callbacks, for retry, dismiss and back.
 */
package com.veltavo.errors;

public interface ErrorActions {

    void onRetry();
    void onDismiss();
    void onBack();
}
