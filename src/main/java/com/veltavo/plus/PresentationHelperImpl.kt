package com.veltavo.plus

import android.content.Context
import android.content.Intent
import com.veltavo.plus.presentation.utils.PresentationHelper
import com.veltavo.plus.splash.ui.SplashActivity

/**
 * Applies a changed language to the whole app by starting it again from the splash, which reads
 * the language-changed flag; the screens open before are closed, so none keeps the old language.
 */
class PresentationHelperImpl(private val context: Context) : PresentationHelper {
    override fun notifyLanguageChanged() {
        context.startActivity(
            Intent(context, SplashActivity::class.java)
                .putExtra("HAS_LANGUAGE_CHANGED", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
        )
    }
}
