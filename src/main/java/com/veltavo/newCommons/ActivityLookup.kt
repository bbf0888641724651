package com.veltavo.newCommons

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View

/** The activity [context] belongs to, unwrapping context wrappers; null for an application or service context. */
fun Context.findActivity(): Activity? = DeviceUtils2.findActivity(this)

/** The activity whose window holds this view. */
@JvmName("findActivityOfView")
fun View.findActivity(): Activity? = DeviceUtils2.findActivity(this)

/** The activity whose window holds [view]. */
fun findActivity(view: View): Activity? = DeviceUtils2.findActivity(view)

fun getActivity(view: View): Activity? = DeviceUtils2.findActivity(view)

fun getActivityFromView(view: View): Activity? = DeviceUtils2.findActivity(view)

fun getActivityFromContext(context: Context?): Activity? = DeviceUtils2.findActivity(context)

/** The activity that hosts this view. */
val View.activity: Activity? @JvmName("activityOf") get() = DeviceUtils2.findActivity(this)

/** The outermost context of this view: its activity, or its own context when no activity wraps it. */
fun View.topContext(): Context = DeviceUtils2.findActivity(this) ?: context

/** Looks up the activity of a view. */
object ActivityProvider {
    @JvmStatic
    fun getActivity(view: View): Activity? = DeviceUtils2.findActivity(view)
}

fun Context.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/** A large or extra large screen (such as a big tablet or a Chromebook). */
fun Context.isLargeScreen(): Boolean =
    (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

/** A phone: neither a tablet nor a television. */
fun Context.isMobileDevice(): Boolean = getDeviceType(this) == DeviceType.MOBILE

/** The app runs in part of the screen only: in multi-window or picture-in-picture mode. */
fun Context.isPartialScreen(): Boolean = findActivity()?.let { it.isInMultiWindowMode || it.isInPictureInPictureMode } == true
