/*
 * Welcome screen that supplies its layout's views to BaseWelcomeFragment and reacts to paywall and
 * Arkose events. The base class drives the screen through the overridden view getters and
 * renderState. This class restyles the primary button when the sign-up button is hidden. A paywall
 * signal or an ArkoseError opens PaywallActivity, an ArkoseTimeout moves past the welcome screen,
 * and the end of loading starts the download setup with the application context.
 */
package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.newCommons.isOnline
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.databinding.WelcomeFragmentBinding
import com.veltavo.plus.domain.usecases.WelcomeConfig
import com.veltavo.plus.downloads.presentation.infrastructure.DownloadInitializer
import com.veltavo.plus.presentation.activities.PaywallActivity
import com.veltavo.plus.presentation.models.ArkoseEvent
import org.koin.android.ext.android.inject

class WelcomeFragment : BaseWelcomeFragment<WelcomeFragmentBinding>() {

    private val downloadViewModel: DownloadInitializer by inject()
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): WelcomeFragmentBinding {
        return WelcomeFragmentBinding
            .inflate(inflater, parent, false)
    }

    private fun openPaywall() {
        startActivity(PaywallActivity.createIntent(requireActivity()))
    }

    override fun onLoadingFinished() {
        // If the fragment is no longer attached to an activity, the download setup is skipped.
        activity?.let {
            downloadViewModel.initialize(it.application)
        }
    }

    /**
     * Each getter reads viewBinding on every access instead of keeping a view reference.
     */
    override val browseButton: Button get() = viewBinding.browseContent

    override val dwcLogo: ImageView get() = viewBinding.logoTrain

    override val backgroundImage: ImageView get() = viewBinding.welcomeBackground

    override val titleTextView: TextView get() = viewBinding.welcomeDescription

    override val priceTextView: TextView get() = viewBinding.welcomePrice

    override val primaryButton: Button get() = viewBinding.welcomeSignIn

    override val secondaryButton: Button get() = viewBinding.welcomeStartTrial

    /**
     * signUpButton and continueButton are backed by the debugOptionsButton and debugSkipButton
     * views of this layout.
     */
    override val signUpButton: Button get() = viewBinding.debugOptionsButton

    override val continueButton: Button get() = viewBinding.debugSkipButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any value emitted opens the paywall; the value itself is ignored.
        welcomeViewModel.paywallEnabledLiveData.observe(viewLifecycleOwner) { openPaywall() }

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed,
        // even if the fragment lives on.
        pricePlanViewModel.eventsLiveData.observe(viewLifecycleOwner, ::observeEvents)
    }

    override fun renderState(state: WelcomeConfig) {
        super.renderState(state)
        // When the sign-up button is shown, the primary button keeps the styling it already had.
        if (!state.showSignUpButton) {
            primaryButton.setBackgroundResource(R.drawable.button_primary_background)
            primaryButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.neutral_10))
        }
    }

    private fun observeEvents(event: Event<ArkoseEvent>) {
        // The event is handled through consume, and only two ArkoseEvent cases lead to navigation.
        event.consume { event ->
            when (event) {
                // On a timeout the user leaves the welcome screen, and on an error the paywall is
                // opened.
                ArkoseEvent.ArkoseTimeout -> navigateAfterWelcome()
                ArkoseEvent.ArkoseError -> openPaywall()
                else -> Unit
            }
        }
    }

    private fun navigateAfterWelcome() {
        when {
            // The splash screen comes first when the device is online; otherwise Luna starts
            // directly.
            requireContext().isOnline() -> findNavController().navigate(R.id.splashFragment)
            else -> startLuna()
        }
    }
}
