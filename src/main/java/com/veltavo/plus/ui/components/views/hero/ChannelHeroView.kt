/*
 * Renders a channel hero on the shared hero base and adds a back button to it. Binding runs the
 * base bind, paints the container with a brand color, sets the back button's click handler and
 * starts a collector that shows or hides the button from an action view model's stream. A click
 * records an analytics event, sends pending events and asks the hosting activity to go back. Both
 * view models come from the arguments' view model store owner, which must be an activity or a
 * fragment.
 */
package com.veltavo.plus.ui.components.views.hero

import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.newCommons.findActivity
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.databinding.HeroChannelTertiaryBinding
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.viewmodel.ActionViewModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.presentation.viewmodel.model.BackButtonState
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChannelHeroView @JvmOverloads constructor(
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    page: Page?,
    arguments: LunaComponent.Arguments,
    templateId: String
) :
    BaseHeroView<HeroChannelTertiaryBinding>(attrs, defStyleAttr, page, arguments, templateId) {

    /**
     * Inflated with attachToRoot set to true, so the layout joins this view at construction and
     * the fields below read their views from it.
     */
    override val binding = HeroChannelTertiaryBinding.inflate(inflater, this, true)
    private val heroLifecycleOwner: LifecycleOwner = arguments.lifecycleOwner
    /**
     * Holds the running visibility collector so that the next call can cancel it before starting
     * another.
     */
    private var backButtonJob: Job? = null

    // View models are scoped to the hosting activity or fragment.
    private val heroChannelBackNavigationViewModelImpl: ActionViewModel by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<ActionViewModel>()
        is Fragment -> owner.viewModel<ActionViewModel>()
        else -> throw IllegalArgumentException()
    }
    /**
     * The owner check runs when the view is constructed, so any other owner type throws there; the
     * view model itself is fetched only on first use.
     */
    private val trackedViewModel: AnalyticsTrackingViewModel by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<AnalyticsTrackingViewModel>()
        is Fragment -> owner.viewModel<AnalyticsTrackingViewModel>()
        else -> throw IllegalArgumentException()
    }

    override val heightMobileRatio = 1.05f

    override val heroImage = binding.heroImage
    override val heroGradientTop = binding.heroGradientTop
    /**
     * These views are absent from this layout, so they stay null.
     */
    override var heroLeftGradient: View? = null
    override var networkLogo: ImageView? = null

    override val heroContainer = binding.rootLayout

    override var ctaButton: Button? = null
    override val title: TextView = binding.title
    override val homeHeroTitleImage: ImageView = binding.homeHeroTitleImage

    override var subtitle: TextView? = null

    fun observeBackButtonVisibility() {
        backButtonJob?.cancel()
        // Collection is suspended while the owner is below STARTED, so no visibility changes are
        // applied while it is stopped.
        backButtonJob = heroLifecycleOwner.lifecycleScope.launchWhenStarted {
            heroChannelBackNavigationViewModelImpl.actions.collect { actions ->
                if (actions is BackButtonState.BackButtonVisible) {
                    // For example, BackButtonVisible with isVisible false sets GONE, and so does
                    // any other action type.
                    binding.channelHeroBackButton.visibility = when {
                        actions.isVisible -> View.VISIBLE
                        else -> View.GONE
                    }
                } else {
                    binding.channelHeroBackButton.visibility = View.GONE
                }
            }
        }
    }

    fun setBackButtonClickListener(){
        binding.channelHeroBackButton.apply {
            setOnClickListener {
                trackedViewModel.triggerClickEvent(PayloadElementType.BACKBUTTON.value)
                trackedViewModel.sendPendingEvents()
                // If no activity is found, the click only sends the analytics events.
                findActivity(this)?.onBackPressed()
            }
        }
    }

    override fun bind(model: HeroModel) {
        binding.apply {
            super.bind(model)
            heroContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.brand_light))
            setBackButtonClickListener()
            // Each bind call replaces the previous collector on the lifecycle scope, so binding the
            // same view more than once leaves a single collector writing the visibility.
            observeBackButtonVisibility()
        }
    }
}
