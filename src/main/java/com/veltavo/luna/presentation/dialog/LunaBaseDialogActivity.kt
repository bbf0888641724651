package com.veltavo.luna.presentation.dialog

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * An activity that shows one alert dialog, built from the string resources of its intent (title,
 * message, button texts; each optional) and whether it can be cancelled. How the dialog ended is
 * the activity's result.
 */
abstract class LunaBaseDialogActivity : AppCompatActivity(), AlertDialogCallbacks {
    val dialogTitle: Int? get() = intent.resourceExtra(EXTRA_TITLE)

    val dialogMessage: Int? get() = intent.resourceExtra(EXTRA_MESSAGE)

    val positiveButtonText: Int? get() = intent.resourceExtra(EXTRA_POSITIVE)

    val negativeButtonText: Int? get() = intent.resourceExtra(EXTRA_NEGATIVE)

    val neutralButtonText: Int? get() = intent.resourceExtra(EXTRA_NEUTRAL)

    val isDialogCancelable: Boolean get() = intent.getBooleanExtra(EXTRA_CANCELABLE, true)

    override fun onPositive() = setResult(RESULT_POSITIVE)

    override fun onNegative() = setResult(RESULT_NEGATIVE)

    override fun onNeutral() = setResult(RESULT_NEUTRAL)

    override fun onCanceled() = setResult(Activity.RESULT_CANCELED)

    private fun Intent.resourceExtra(key: String): Int? = if (hasExtra(key)) getIntExtra(key, 0) else null

    companion object {
        const val EXTRA_TITLE = "luna_dialog_title"
        const val EXTRA_MESSAGE = "luna_dialog_message"
        const val EXTRA_POSITIVE = "luna_dialog_positive"
        const val EXTRA_NEGATIVE = "luna_dialog_negative"
        const val EXTRA_NEUTRAL = "luna_dialog_neutral"
        const val EXTRA_CANCELABLE = "luna_dialog_cancelable"
        const val RESULT_POSITIVE = Activity.RESULT_FIRST_USER
        const val RESULT_NEGATIVE = Activity.RESULT_FIRST_USER + 1
        const val RESULT_NEUTRAL = Activity.RESULT_FIRST_USER + 2

    }
}
