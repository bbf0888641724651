/*
 * Shows the in-app purchase success screen, whose content is driven by events from
 * LapsedUserViewModel: loading or hiding the avatar, picking the new-user or existing-user
 * subtitle, and a start event. onCreate sets the layout and subscribes to the view model's events,
 * and only then starts the flow. The start event hands off to DeeplinkNavigator and then closes
 * this screen.
 */
package com.veltavo.plus.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.view.isInvisible
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.common.ui.loadImageSimple
import com.veltavo.plus.databinding.ActivityIapSuccessfulBinding
import com.veltavo.plus.presentation.events.AvatarEvent
import com.veltavo.plus.presentation.utils.DeeplinkNavigator
import com.veltavo.plus.presentation.viewmodel.LapsedUserViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class IAPSuccessfulActivity : ScreenLoadTrackingActivity() {

    /**
     * Inflated lazily on first access, which is setContentView in onCreate; later accesses reuse
     * the same binding.
     */
    private val binding: ActivityIapSuccessfulBinding by lazy {
        ActivityIapSuccessfulBinding.inflate(layoutInflater)
    }
    private val lapsedUserViewModel: LapsedUserViewModel by viewModel()
    private val lunaLaunchCallback: DeeplinkNavigator by inject()

    private fun showSuccessAndFinish() {
        lunaLaunchCallback.startLuna(context = this)
        // finish() is posted to the main looper instead of being called directly, so it runs on a
        // later pass after startLuna has returned.
        Handler(Looper.getMainLooper()).post { finish() }
    }

    private fun hideProfileImage() {
        binding.profileImage.isInvisible = true
    }

    private fun showProfileImage(avatarUrl: String) {
        // When the image fails to load, hiding is requested through the view model rather than
        // done directly here.
        binding.profileImage.loadImageSimple(avatarUrl, fallBackFunction = { lapsedUserViewModel.hideProfileImage() })
    }

    private fun showNewUserSubtitle() {
        binding.subtitle.setText(R.string.iap_success_sub_title)
    }

    private fun showExistingUserSubtitle() {
        binding.subtitle.setText(R.string.iap_success_sub_title_existing_user)
    }

    private fun onViewModelEvent(event: AvatarEvent) {
        when (event) {
            is AvatarEvent.StartedEvent -> showSuccessAndFinish()
            is AvatarEvent.AvatarLoaded -> showProfileImage(event.avatarUrl)
            is AvatarEvent.ProfileImageHideEvent -> hideProfileImage()
            is AvatarEvent.ExistingUserSubtitleEvent -> showExistingUserSubtitle()
            is AvatarEvent.NewUserSubtitleEvent -> showNewUserSubtitle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lapsedUserViewModel.viewEvents.observe(this) { it.consume(::onViewModelEvent) }
        lapsedUserViewModel.startLunaLaunchFlow()
    }

    companion object {

        fun launch(context: Context) {
            val iapSuccessfulIntent = Intent(context, IAPSuccessfulActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(iapSuccessfulIntent)
        }
    }
}
