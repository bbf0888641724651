/*
 * Activity for the downloads settings: launch starts it, and onCreate sets its Compose content to
 * the themed navigation screen.
 */
package com.veltavo.plus.downloads.settings.common.navigation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.veltavo.plus.localization.ui.LocalizedActivity

internal class AppSettingsDownloadsActivity : LocalizedActivity() {
    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, AppSettingsDownloadsActivity::class.java).apply {
                // NEW_TASK lets launch be called with a non-activity context, such as the
                // application context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = NavigationComposables.themedNavigationLambda)
    }
}
