/*
 * Four callbacks for an alert dialog's outcomes: cancel, negative, neutral, positive.
 */
package com.veltavo.luna.presentation.dialog;

public interface AlertDialogCallbacks {
    void onCanceled();

    void onNegative();

    void onNeutral();

    void onPositive();
}
