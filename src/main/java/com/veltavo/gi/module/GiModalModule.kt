/*
 * Shows a native Material alert when JavaScript asks and reports the tapped button back through
 * one callback. The constants tell JS which keys to put in the buttons map and which strings the
 * callback will send, so both sides share one set of names. Up to three buttons are built, each
 * only when its label key is present. The dialog is not cancelable, so back presses and outside
 * taps do not close it.
 */
package com.veltavo.gi.module

import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class GiModalModule(
    context: ReactApplicationContext
) : ReactContextBaseJavaModule(context) {

    private val handler = Handler(Looper.getMainLooper())

    override fun getName(): String = "GIModalModule"

    override fun getConstants(): Map<String, Any> = mutableMapOf(
        "POSITIVE_BUTTON_LABEL" to POSITIVE_BUTTON_LABEL,
        "POSITIVE_BUTTON_PRESSED" to POSITIVE_BUTTON_PRESSED,
        "NEGATIVE_BUTTON_LABEL" to NEGATIVE_BUTTON_LABEL,
        "NEGATIVE_BUTTON_PRESSED" to NEGATIVE_BUTTON_PRESSED,
        "CANCEL_BUTTON_LABEL" to CANCEL_BUTTON_LABEL,
        "CANCEL_BUTTON_PRESSED" to CANCEL_BUTTON_PRESSED,
    )

    @ReactMethod
    fun showAlert(title: String, message: String, buttons: ReadableMap, onPressCallback: Callback) {
        // Show dialog on UI thread
        handler.post {

            val activity = currentActivity
            // With no foreground activity the alert is dropped and the callback never fires.
            if (activity == null) {
                return@post
            }

            val dialog = MaterialAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)

            // Every button calls the same callback with its own pressed constant; for example,
            // tapping the negative button sends "negative_button_pressed".
            buttons.getString(POSITIVE_BUTTON_LABEL)?.let { buttonText ->
                dialog.setPositiveButton(buttonText) { _, _ ->
                    onPressCallback.invoke(POSITIVE_BUTTON_PRESSED)
                }
            }

            buttons.getString(NEGATIVE_BUTTON_LABEL)?.let { buttonText ->
                dialog.setNegativeButton(buttonText) { _, _ ->
                    onPressCallback.invoke(NEGATIVE_BUTTON_PRESSED)
                }
            }

            // The cancel label fills the neutral button slot.
            buttons.getString(CANCEL_BUTTON_LABEL)?.let { buttonText ->
                dialog.setNeutralButton(buttonText) { _, _ ->
                    onPressCallback.invoke(CANCEL_BUTTON_PRESSED)
                }
            }

            dialog.show()
        }
    }

    /**
     * These values are also exported through getConstants, so changing one changes what the JS
     * side must send and expect.
     */
    companion object {
        private const val POSITIVE_BUTTON_LABEL = "positive_button_label"
        private const val POSITIVE_BUTTON_PRESSED = "positive_button_pressed"
        private const val NEGATIVE_BUTTON_LABEL = "negative_button_label"
        private const val NEGATIVE_BUTTON_PRESSED = "negative_button_pressed"
        private const val CANCEL_BUTTON_LABEL = "cancel_button_label"
        private const val CANCEL_BUTTON_PRESSED = "cancel_button_pressed"
    }
}
