/*
 * Builds a Koin module that binds presentation and template-engine interfaces to mobile
 * implementations and exposes a Boolean flag read from the app theme. Single definitions are
 * created once and reused, while factories build a new object on each request, and some factories
 * take arguments the caller supplies at injection time.
 */
package com.veltavo.luna.mobile.di

import android.content.Context
import com.veltavo.luna.di.appContextQualifier
import com.veltavo.luna.mobile.R
import com.veltavo.luna.mobile.presentation.dialog.LunaDialogActivity
import com.veltavo.luna.mobile.presentation.video.AutoRotationSetting
import com.veltavo.luna.mobile.presentation.video.PassthroughRendererFilter
import com.veltavo.luna.mobile.presentation.viewmodel.KeyEventViewModel
import com.veltavo.luna.mobile.presentation.viewmodel.PictureInPictureViewModel
import com.veltavo.luna.mobile.templateengine.FocusControllerImpl
import com.veltavo.luna.mobile.templateengine.PageScrollController
import com.veltavo.luna.mobile.utils.ContextUtilsImpl
import com.veltavo.luna.presentation.dialog.DialogController
import com.veltavo.luna.presentation.interfaces.Enablable
import com.veltavo.luna.presentation.interfaces.VideoPresentation
import com.veltavo.luna.templateengine.focus.FocusController
import com.veltavo.luna.templateengine.scroll.ScrollVisibilityTracker
import com.veltavo.luna.utils.ContextUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier that keys the theme-derived Boolean binding, keeping it apart from other Boolean
 * definitions.
 */
val scrollableNavBarQualifier = named("isScrollableNavBar")

val scrollableNavBarModule = module {
    // True when the themed navigation bar style is the scrollable one
    single(scrollableNavBarQualifier) {
        // Reads one attribute from the base theme and recycles the typed array before comparing. A
        // missing attribute gives null, which never equals the string resource, so the flag is
        // false.
        androidContext().obtainStyledAttributes(
            R.style.Base_Theme_IPTVLauncher,
            intArrayOf(R.attr.navigation_bar_style)
        ).let { attrs ->
            val style = attrs.getString(0)
            attrs.recycle()
            style
        } == androidContext().getString(R.string.scrollable)
    }

    // Returns the Context the caller passes as a parameter, so the caller must supply it.
    factory(appContextQualifier) { (context: Context) -> context }

    single { DialogController(LunaDialogActivity::class.java) }

    factory<FocusController> { FocusControllerImpl() }

    factory<ScrollVisibilityTracker> { PageScrollController() }

    single<VideoPresentation> { PassthroughRendererFilter() }

    single<Enablable> { AutoRotationSetting(androidContext()) }

    factory<ContextUtils> { ContextUtilsImpl(get()) }

    factory { KeyEventViewModel() }

    // The caller must pass a Lifecycle, and each request builds a new listener bound to it.
    factory<com.veltavo.luna.utils.LunaOrientationListener> { (lifecycle: androidx.lifecycle.Lifecycle) ->
        com.veltavo.luna.utils.DeviceOrientationListener(lifecycle)
    }

    factory { PictureInPictureViewModel(get(), get(), androidContext().packageManager) }
}
