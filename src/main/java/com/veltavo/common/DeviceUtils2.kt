/*
 * Extension helpers for finding the Activity behind a context, searching view trees and
 * classifying the device. platformName combines the manufacturer with the TV UI mode to pick one
 * of four DeviceType names, and osName and isAndroidTablet are derived from that name.
 */
package com.veltavo.common

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.veltavo.common.system.SystemInfo
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

fun Context.activity(): Activity? {
    var ctx = this
    // Unwraps baseContext until an Activity appears; returns null when the chain ends at a context
    // that is not a wrapper.
    while (ctx is ContextWrapper) {
        if (ctx is Activity) {
            return ctx
        }
        ctx = ctx.baseContext
    }
    return null
}

/**
 * Depth-first search in child order that tests each child before descending into it; the receiver
 * itself is never tested.
 */
fun <T : Any> ViewGroup.findFirstViewByClass(kClass: KClass<out T>): T? {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child::class.isSubclassOf(kClass)) {
            return child as? T
        } else if (child is ViewGroup) {
            child.findFirstViewByClass(kClass)?.let {
                return it
            }
        }
    }
    return null
}

fun View.activity(): Activity? {
    return context.activity()
}

fun Context.isAndroidTablet(): Boolean {
    // False on Amazon devices and in TV mode, because platformName then returns something other
    // than ANDROID.
    return isTablet() && platformName() == DeviceType.ANDROID.name
}

fun Context.isFireTv(): Boolean {
    // Same test as the FIRETV branch of platformName.
    return isTelevision() && SystemInfo.manufacturer() == "Amazon"
}

fun isNonEmpty(string: String?): Boolean {
    return !string.isNullOrEmpty()
}

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.isTablet)
}

fun Context.isTelevision(): Boolean {
    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

    return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

fun Context.osName(): String {
    val platformName = platformName()
    // Both Android names collapse to ANDROID; FIRETV and FIREOS both fall to FIREOS.
    return when (platformName) {
        DeviceType.ANDROID.name,
        DeviceType.ANDROIDTV.name -> DeviceType.ANDROID.name
        else -> DeviceType.FIREOS.name
    }
}

fun Context.platformName(): String {
    val isAmazonDevice = SystemInfo.manufacturer() == "Amazon"
    val isTv = isTelevision()
    return when {
        (isAmazonDevice && isTv) -> DeviceType.FIRETV.name
        isAmazonDevice -> DeviceType.FIREOS.name
        isTv -> DeviceType.ANDROIDTV.name
        else -> DeviceType.ANDROID.name
    }
}

fun Any?.isNotNull() = this != null
