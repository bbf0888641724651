package com.veltavo.newCommons

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.findViewTreeLifecycleOwner

/** Whether the device has a network that reaches the internet. */
fun Context.isOnline(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** A tablet held upright. */
val Context.isTabletPortrait: Boolean
    get() = isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/** A television (by its UI mode). */
val Context.isTelevision: Boolean get() = isTv()

/** The lifecycle owner (fragment or activity) whose view tree holds this view; null before it is attached. */
fun View.getLifecycleFromView(): LifecycleOwner? = findViewTreeLifecycleOwner()

/** Each value of this LiveData mapped by [transform]; the same as [map]. */
fun <T, R> LiveData<T>.mapValue(transform: (T) -> R): LiveData<R> = map(transform)

/** Builds LiveData from other LiveData, for Java-style callers. */
object LiveDataBuilder {
    /** The values of [source] that pass [predicate]. */
    @JvmStatic
    fun <T> filter(source: LiveData<T>, predicate: (T) -> Boolean): LiveData<T> = source.filter(predicate)
}
