/*
 * Receives links processed by the Blueshift SDK and, once processing completes, opens the
 * resulting URL through ContentNavigator from this activity; the start and error callbacks only
 * log, so a processing error leads to no navigation.
 */
package com.veltavo.plus.presentation.activities

import android.net.Uri
import com.blueshift.BlueshiftLinksActivity
import com.blueshift.BlueshiftLinksListener
import com.veltavo.plus.ui.ContentNavigator
import timber.log.Timber

class DiscoveryBlueshiftLinksActivity : BlueshiftLinksActivity() {

    override fun getBlueshiftLinksListener(): BlueshiftLinksListener {
        return object : BlueshiftLinksListener {
            override fun onLinkProcessingComplete(uri: Uri?) {
                Timber.i("%s onLinkProcessingComplete with deeplink: %s", TAG, uri.toString())
                // A null uri reaches ContentNavigator as the string "null", because toString on a
                // null Uri? returns that text.
                val action = resolveDeepLinkUrl(uri)
                ContentNavigator.openDeepLink(action, this@DiscoveryBlueshiftLinksActivity)
            }

            override fun onLinkProcessingError(e: Exception?, uri: Uri?) {
                Timber.e(e, "%s onLinkProcessingError with deeplink: %s", TAG, uri.toString())
            }

            override fun onLinkProcessingStart() {
                Timber.i("%s onLinkProcessingStart", TAG)
            }
        }
    }

    private fun resolveDeepLinkUrl(redirectBackUrl: Uri?): String {
        val redirectUrl = redirectBackUrl.toString()
        Timber.i("%s deeplink URL: %s", TAG, redirectUrl)
        return redirectUrl
    }

    private companion object {
        val TAG: String = DiscoveryBlueshiftLinksActivity::class.java.simpleName
    }
}
