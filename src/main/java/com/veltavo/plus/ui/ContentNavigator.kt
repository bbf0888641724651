/*
 * Stateless helpers for navigation at the level of the activity. One installs a toolbar as the
 * support action bar, with no title and an up arrow. The other opens a deep link through an
 * ACTION_VIEW intent. When no link is given, it instead starts a splash screen chosen by device
 * type. Both act only on the activity that is passed in.
 */
package com.veltavo.plus.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.plus.splash.ui.SplashActivity
import com.veltavo.plus.splash.ui.SplashPortraitActivity
import timber.log.Timber

object ContentNavigator {

    fun setupToolbar(toolbarId: Int, activity: Activity?): Toolbar? {
        val toolbar = activity?.findViewById<Toolbar>(toolbarId)
        (activity as AppCompatActivity).let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        return toolbar
    }

    /**
     * @param deepLink: action parameter for opening in targeted activity
     * @param context : current activity
     */
    fun openDeepLink(deepLink: String?, context: Activity, hasLanguageChanged: Boolean = false) {
        // TextUtils.isEmpty treats both null and an empty string as no link, and either one leads
        // to the splash branch.
        if (!TextUtils.isEmpty(deepLink)) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW
                    ).setData(Uri.parse(deepLink))
                )
            } catch (exception: ActivityNotFoundException) {
                // When no installed activity handles the URI, the failure is only logged and the
                // current screen stays.
                Timber.e(exception, "Deeplink couldn't open the targeted activity")
            }
        } else {
            context.let { it ->
                val appContext = it.applicationContext
                // Tablets start SplashActivity and carry the language-change flag, while phones
                // start SplashPortraitActivity without it, so hasLanguageChanged matters only on
                // tablets.
                if (DeviceUtils2.isTablet(appContext)) {
                    val intent = Intent(it, SplashActivity::class.java)
                    intent.putExtra("HAS_LANGUAGE_CHANGED", hasLanguageChanged)
                    it.startActivity(intent)
                } else it.startActivity(Intent(it, SplashPortraitActivity::class.java))
            }
        }
    }
}
