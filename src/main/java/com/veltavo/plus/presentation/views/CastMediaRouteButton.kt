/*
 * A cast button that obtains CastViewModel from its view-tree owner on attach, observes the cast
 * state while attached and reacts by setting its visibility, its background tint and a one-time
 * introductory overlay. Observing, removing the observer and wiring through CastButtonFactory all
 * happen only when the view model has a cast context. Clicks go to the view model for tracking.
 * Dismissing the overlay asks the view model to refresh its state, which then flows back through
 * the same observer.
 */
package com.veltavo.plus.presentation.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.mobile.presentation.PlayerModalActivity
import com.veltavo.luna.utils.ViewLayoutObserver
import com.veltavo.newCommons.findActivity
import com.veltavo.plus.presentation.viewmodel.CastViewModel
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.IntroductoryOverlay
import org.koin.androidx.viewmodel.ext.android.viewModel

class CastMediaRouteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MediaRouteButton(context, attrs) {

    private lateinit var castButtonViewModel: CastViewModel

    // Kept as one instance so that the observer added on attach can be removed on detach
    private val castStateObserver = Observer<CastViewModel.CastState?> {
        it?.let(::onCastStateChanged)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The owner must be a ComponentActivity or a Fragment: any other owner throws, and a
        // missing owner fails on the !!. Koin's viewModel returns a Lazy, and .value resolves it
        // from the owner's store.
        castButtonViewModel = when (val owner = findViewTreeViewModelStoreOwner()!!) {
            is ComponentActivity -> owner.viewModel<CastViewModel>()
            is Fragment -> owner.viewModel<CastViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        if (castButtonViewModel.castContext != null) {
            // The observer is bound to the activity's lifecycle rather than the view's, so it
            // stays registered across detach unless onDetachedFromWindow removes it explicitly.
            castButtonViewModel.castState.observe(findActivity() as LifecycleOwner, castStateObserver)
        }
        initClickListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // castButtonViewModel is assigned on attach, which precedes detach, so the lateinit is set
        // here.
        if (castButtonViewModel.castContext != null) {
            castButtonViewModel.castState.removeObserver(castStateObserver)
        }
    }

    private fun onCastStateChanged(state: CastViewModel.CastState) {
        // For example, NOT_CONNECTED outside PlayerModalActivity gives VISIBLE, while any state
        // inside PlayerModalActivity gives GONE.
        visibility = if (findActivity() !is PlayerModalActivity && state != CastViewModel.CastState.UNAVAILABLE) VISIBLE else GONE
        when (state) {
            CastViewModel.CastState
                .FIRST_TIME_CASTING -> initWhenLaidOut()
            else -> Unit
        }

        applyBackgroundTint(state)
    }

    private fun initWhenLaidOut() {
        ViewLayoutObserver(this).runWhenLaidOut {
            // A zero size, such as when the button is GONE, skips the overlay because it has no
            // area to anchor to.
            if (width == 0 || height == 0) return@runWhenLaidOut
            findActivity()?.run {
                showIntroductoryOverlay(this)
                castButtonViewModel.showOverlay()
            }
        }
    }

    private fun initClickListener() {
        if (!isInEditMode) {
            if (castButtonViewModel.castContext != null) {
                // Skipped in layout previews, where no cast framework is available.
                CastButtonFactory.setUpMediaRouteButton(context, this)
            }
        }
        setOnClickListener {
            onButtonClick(it)
        }
    }

    private fun onButtonClick(view: View) {
        castButtonViewModel.trackCastClick(context)
    }

    private fun showIntroductoryOverlay(activity: Activity) {
        // setSingleTime makes the cast framework show this overlay only once.
        IntroductoryOverlay.Builder(activity, this)
            .setOverlayColor(R.color.brand_dark_alpha_90)
            .setTitleText(R.string.cast_overlay_text).setSingleTime()
            .setOnOverlayDismissedListener {
                onOverlayDismissed(this)
            }.build().show()
    }

    private fun onOverlayDismissed(button: CastMediaRouteButton) {
        button.castButtonViewModel.refreshCastState()
    }

    private fun applyBackgroundTint(state: CastViewModel.CastState) {
        // The background drawable must be non-null. NOT_CONNECTED tints it brand primary, the
        // overlay states make it transparent and every other state uses brand light.
        background.setTint(ContextCompat.getColor(context, when (state) {
            CastViewModel.CastState.NOT_CONNECTED -> R.color.brand_primary
            CastViewModel.CastState.FIRST_TIME_CASTING, CastViewModel.CastState.SHOWING_OVERLAY -> R.color.transparent
            else -> R.color.brand_light
        }))
    }
}
