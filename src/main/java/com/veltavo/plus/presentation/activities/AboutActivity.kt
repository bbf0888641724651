/*
 * Shows the About screen: a list of links that AboutMenuViewModel loads into a RecyclerView, with
 * a toolbar for leaving. onCreate wires the adapter, observes the view model's events, refresh
 * signal and links, then calls loadLinks; loaded links go to the adapter and report browse
 * analytics with load and paint timings. Navigation events open a web view, show the consent
 * preference center or show a toast, and a refresh signal shows an error dialog whose retry or
 * close result comes back through onActivityResult under request code 1. Consent subscriptions
 * live in a CompositeDisposable that onDestroy disposes.
 */
package com.veltavo.plus.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.dialog.DialogController
import com.veltavo.luna.presentation.dialog.LunaDialogHelper
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCtaType
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.databinding.ActivityAboutBinding
import com.veltavo.plus.domain.model.ExternalLinkPayload
import com.veltavo.plus.domain.model.LinkItem
import com.veltavo.plus.legacy.consent.ConsentManager
import com.veltavo.plus.presentation.components.linkmenu.LinkMenuAdapter
import com.veltavo.plus.presentation.models.NavigationAction
import com.veltavo.plus.presentation.utils.ViewHelpers
import com.veltavo.plus.presentation.viewmodel.AboutMenuViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

class AboutActivity : BaseActivity() {
    private lateinit var binding: ActivityAboutBinding
    /**
     * Resolved from Koin on first use; the synchronized lazy creates it once even under concurrent
     * first access.
     */
    private val dialogHelper: DialogController by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) { get<DialogController>() }

    /**
     * Holds the consent subscriptions until onDestroy disposes them; anything added after that is
     * disposed at once.
     */
    private val disposables = CompositeDisposable()
    private val consentManager: ConsentManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ConsentManager>()
    }

    /**
     * Gets the event's content through Event.handle; NavigateBack maps to the consent preference
     * center and NavigateUp to a generic error toast, not to actual navigation.
     */
    private fun onUiEvent(event: Event<NavigationAction>) {
        event.handle {
            when (it) {
                is NavigationAction.OpenUrl -> {
                    openWebView(it.data)
                }
                is NavigationAction.NavigateBack -> {
                    subscribeToConsentErrors()
                }
                is NavigationAction.NavigateUp -> {
                    Toast.makeText(
                        this,
                        getString(R.string.error_generic_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun openWebView(linkItem: ExternalLinkPayload) {
        startActivity(
            WebViewActivity.createIntent(
                this,
                linkItem.url,
                linkItem.title,
                linkItem.screenName
            )
        )
    }

    private fun observeViewModel() {
        viewModel.run {
            events.observe(this@AboutActivity, ::onUiEvent)
            refreshSignal.observe(this@AboutActivity, ::onErrorEvent)
            links.observe(this@AboutActivity, ::onLinksLoaded)
        }
    }

    /**
     * The Unit payload carries nothing, so each refresh signal opens the error dialog.
     */
    private fun onErrorEvent(unit: Unit) {
        showErrorDialog()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        analyticsViewModel.triggerBackPressedClickEvent()
    }

    /**
     * If the preference-center stream errors, the view model is asked to navigate to feedback; the
     * subscription is kept in disposables so onDestroy ends it.
     */
    private fun subscribeToConsentErrors() {
        consentManager
            .showPreferenceCenter(this)
            .subscribeBy(onError = { viewModel.emitNavigateToFeedback() }).addTo(disposables)
    }

    /**
     * Content load time is read before the paint timestamp is set, and paint time after
     * submitList, so the paint interval covers handing the list to the adapter.
     */
    private fun onLinksLoaded(links: List<LinkItem>) {
        val contentLoadTime = screenLoadTimer.getContentLoadTime()
        screenLoadTimer.setScreenPaintStartTimestamp()
        linkMenuAdapter.submitList(links)
        val screenPaintTime = screenLoadTimer.getScreenPaintTime()
        analyticsViewModel.triggerBrowseEvent(contentLoadTime, screenPaintTime)
    }

    /**
     * Records a back click flagged true and sends pending analytics events before the activity
     * finishes.
     */
    private fun onNavigationClick(view: View) {
        analyticsViewModel.triggerBackPressedClickEvent(true)
        analyticsViewModel.sendPendingEvents()
        finish()
    }

    private val viewModel by viewModel<AboutMenuViewModel>()

    /**
     * Built on first access in onCreate; each link click goes to the view model with this activity
     * as the context.
     */
    private val linkMenuAdapter: LinkMenuAdapter by lazy {
        LinkMenuAdapter({ linkItem ->
            viewModel.onLinkClicked(this, linkItem)
        }, analyticsViewModel)
    }

    /**
     * Logs the user-facing error with Close and Try Again CTAs before showing the dialog, which
     * uses retry and close labels and is not cancelable, so the user must pick one.
     */
    private fun showErrorDialog() {
        val details = listOf(
            ErrorPayload.ErrorCTA(
                ErrorCtaType.CLOSE.toString(),
                getString(R.string.close)
            ),
            ErrorPayload.ErrorCTA(
                ErrorCtaType.TRY_AGAIN.toString(),
                getString(R.string.retry)
            )
        )
        viewModel.logUserFacingError(
            getString(R.string.content_error_dialog_title),
            getString(R.string.content_error_dialog_message),
            details
        )
        dialogHelper.showDialog(
            DialogController.DialogHost.ErrorDialogListener(this),
            ACTIVITY_ABOUT_REQUEST_CODE,
            R.string.content_error_dialog_title,
            R.string.content_error_dialog_message,
            R.string.retry,
            R.string.close,
            isCancelable = false
        )
    }

    /**
     * Passes the About request code to LunaDialogHelper to match against; retry reloads links and
     * logs a RESTART click, cancel finishes the activity and logs a CANCEL click.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LunaDialogHelper.handleActivityResult(
            ACTIVITY_ABOUT_REQUEST_CODE,
            requestCode,
            resultCode,
            data,
            onRetry = {
                viewModel.loadLinks()
                analyticsViewModel.triggerClickEvent(PayloadElementType.RESTART.value, index = 0, targetText = getString(R.string.retry))
            },
            onCancel = {
                finish()
                analyticsViewModel.triggerClickEvent(PayloadElementType.CANCEL.value, index = 0, targetText = getString(R.string.close))
            }
        )
    }

    /**
     * Screen-load timing starts right after the content view is set and before links are
     * requested, so onLinksLoaded measures from this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startScreenLoad(AnalyticsScreen.ABOUT.value)
        // The !! makes a missing aboutModalToolbar fail here, at creation.
        findViewById<Toolbar>(R.id.aboutModalToolbar)!!.run {
            setSupportActionBar(this)
            setNavigationOnClickListener(::onNavigationClick)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.aboutLinksRecyclerView.adapter = linkMenuAdapter
        observeViewModel()
        viewModel.loadLinks()
        viewModel.fetchDeviceIdIfNeeded(this)
        ViewHelpers.setStatusBarColor(this, R.color.transparent)
    }

    /**
     * Disposing ends any pending consent subscription, so its error callback cannot reach the view
     * model after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Shared by showErrorDialog and onActivityResult so that a dialog result is matched to this
     * screen's error dialog.
     */
    private companion object {
        const val ACTIVITY_ABOUT_REQUEST_CODE = 1
    }
}
