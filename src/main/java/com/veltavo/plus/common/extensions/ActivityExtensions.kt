package com.veltavo.plus.common.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import timber.log.Timber

/**
 * Opens [url] in the app that handles it (a browser or the store); outside an activity the app is
 * opened in a task of its own. A url nothing handles is logged and dropped.
 */
fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e, "No app opens %s", url)
    }
}

/** The same for callers that name the receiver as an argument. */
object ActivityExtensions {
    fun openUrl(context: Context, url: String) = context.openUrl(url)
}

/** Shows [message] in a short toast. */
fun Context.showToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
