/*
 * A settings screen that lists link items from ItemsViewModel2 and turns ProfileEvent2 values from
 * the view model into actions: opening system notification settings, the consent preference center
 * or the downloads settings screen, or showing an error toast. Link clicks are handed to
 * settingsViewModel.onLinkItemClicked, and the screen acts only on what arrives through the events
 * LiveData. Each navigation action is first tracked through FeedbackTracker. The consent
 * subscription is kept in a CompositeDisposable that is disposed in onDestroy.
 */
package com.veltavo.plus.presentation.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.databinding.SettingsBinding
import com.veltavo.plus.domain.model.LinkItem
import com.veltavo.plus.downloads.settings.common.navigation.ui.AppSettingsDownloadsActivity
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.legacy.consent.ConsentManager
import com.veltavo.plus.presentation.components.linkmenu.LinkMenuAdapter
import com.veltavo.plus.presentation.models.ProfileEvent2
import com.veltavo.plus.presentation.viewmodel.ItemsViewModel2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppSettingsActivity : BaseActivity() {

    private val disposables = CompositeDisposable()
    private val consentManager: ConsentManager by inject()
    private val settingsViewModel: ItemsViewModel2 by viewModel()

    /**
     * This is lazy so that the adapter, which binds clicks to settingsViewModel, is built on its
     * first use in onCreate.
     */
    private val linkMenuAdapter: LinkMenuAdapter by lazy {
        LinkMenuAdapter(
            clickListener = settingsViewModel::onLinkItemClicked,
            trackedViewModel = analyticsViewModel
        )
    }

    private val feedbackManager: FeedbackTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startScreenLoad(AnalyticsScreen.SETTINGS.getScreenName())
        val binding =
            SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.settingsModalToolbar)
        // Toolbar up-navigation logs a back-press event with the true flag, flushes pending events
        // and finishes; it does not go through onBackPressed.
        binding.settingsModalToolbar.setNavigationOnClickListener {
            analyticsViewModel.triggerBackPressedClickEvent(true)
            analyticsViewModel.sendPendingEvents()
            finish()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.settingsLinks.adapter = linkMenuAdapter
        reportScreenPaintTime()
        // Both observers are registered before loadLinkItems, so the results it produces reach the
        // adapter and the event handler.
        settingsViewModel.linkItems.observe(this) { menuItems ->
            updateMenuItems(menuItems)
        }
        settingsViewModel.events.observe(this) { event ->
            handleEvent(event)
        }
        settingsViewModel.loadLinkItems()
    }

    private fun handleEvent(event: Event<ProfileEvent2>) {
        event.consume {
            // Any ProfileEvent2 case not listed here falls to the empty else branch and is
            // ignored.
            when (it) {
                ProfileEvent2.StartProfileFlow -> {
                    openPushNotificationSettings()
                }
                ProfileEvent2.StopProfileFlow -> {
                    showConsents()
                }
                ProfileEvent2.ResetProfileFlow -> {
                    Toast.makeText(this, getString(R.string.error_generic_message), Toast.LENGTH_SHORT)
                        .show()
                }
                ProfileEvent2.RefreshProfileFlow -> {
                    openDownloadsSettings()
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here cancels a consent subscription that is still running, so its error
        // handler cannot reach the view model after the activity is gone.
        disposables.dispose()
    }

    private fun updateMenuItems(list: List<LinkItem>) {
        linkMenuAdapter.submitList(list)
    }

    private fun openDownloadsSettings() {
        trackEvent("openDownloadsPreferences")
        val intent = Intent(this, AppSettingsDownloadsActivity::class.java)
        startActivity(intent)
    }

    private fun openPushNotificationSettings() {
        trackEvent("openPushNotifications")
        val intent = Intent().apply {
            when {
                // On API 26 and up, the per-app notification settings screen opens with the
                // package passed as an extra; older versions fall back to the app details screen,
                // addressed by a package: URI.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("android.provider.extra.APP_PACKAGE", packageName)
                }
                else -> {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.parse("package:$packageName")
                }
            }
        }
        startActivity(intent)
    }

    private fun showConsents() {
        trackEvent("ShowConsents")
        // Only errors are handled: a failing preference center calls resetProfileFlow on the view
        // model, and success is ignored.
        consentManager.showPreferenceCenter(this)
            .subscribeBy(onError = {
                settingsViewModel.resetProfileFlow()
            })
            .addTo(disposables)
    }

    private fun trackEvent(eventName: String) {
        // Every tracked action passes this activity and FavoriteState.Empty along with the event
        // name.
        feedbackManager.track(this, eventName, FavoriteState.Empty)
    }
}
