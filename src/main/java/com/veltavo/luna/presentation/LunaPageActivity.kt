/*
 * Starts and hosts a modal page screen: start packs the page request into a PageArguments bundle
 * and launches one of two activity classes by name, and onCreate hands that bundle to the page
 * loader fragment inside a full-screen container.
 */
package com.veltavo.luna.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.veltavo.luna.R
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/**
 * A screen that shows one page over the main screen: the page's fragment gets the page request
 * the screen was started with.
 */
abstract class LunaPageActivity : LunaBaseActivity() {
    private val containerId = R.id.luna_page_container

    abstract fun createPageLoaderFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = containerId })
        // After recreation the fragment manager restores the fragment itself; replacing it again
        // would build a second loader and drop the restored state.
        if (savedInstanceState == null) {
            // A start without the extra gets a default PageArguments bundle, so the fragment has
            // arguments in either case.
            val args = intent.getBundleExtra(EXTRA_PAGE_ARGUMENTS) ?: PageArguments().toBundle()
            supportFragmentManager.beginTransaction()
                .replace(containerId, createPageLoaderFragment().apply { arguments = args })
                .commit()
        }
    }

    companion object {
        private const val EXTRA_PAGE_ARGUMENTS = "luna_page_arguments"

        /** Modal page screens of the mobile app: tablets turn, phones stay in portrait. */
        private const val MODAL_ACTIVITY = "com.veltavo.luna.mobile.presentation.LunaModalActivity"
        private const val MODAL_PORTRAIT_ACTIVITY = "com.veltavo.luna.mobile.presentation.LunaModalPortraitActivity"

        /**
         * isTablet picks the activity: true gives MODAL_ACTIVITY and false the portrait one. The
         * class is looked up by name in the context's package.
         */
        fun start(context: Context, pageLoadRequest: PageLoadRequest, isTablet: Boolean) {
            val args = PageArguments(pageLoadRequest, firstPage = true, isModal = true).toBundle()
            // Starting an activity from a context that isn't an activity (such as the application)
            // needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            context.startActivity(
                Intent()
                    .setClassName(context, if (isTablet) MODAL_ACTIVITY else MODAL_PORTRAIT_ACTIVITY)
                    .putExtra(EXTRA_PAGE_ARGUMENTS, args)
                    .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
            )
        }
    }
}
