/*
 * Shows a confirmation screen after an email change, putting the previous email address from the
 * launch intent into the description text and closing when the OK button is tapped. onCreate
 * starts the analytics screen load, inflates the layout, reads the old email and then fills the
 * views. Back presses and OK taps are reported as click events. Pending analytics events are sent
 * in onDestroy.
 */
package com.veltavo.plus.presentation.activities

import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.databinding.ActivityChangeEmailConfirmationBinding

class ChangeEmailConfirmationActivity : BaseActivity() {

    /**
     * Stays empty when the intent has no string under OLD_EMAIL_BUNDLE_KEY, and the description is
     * then formatted with that empty value.
     */
    private var oldEmail: String = ""

    private lateinit var binding: ActivityChangeEmailConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startScreenLoad(AnalyticsScreen.CHANGEEMAILCONFIRMATION.value)
        binding = ActivityChangeEmailConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before setupViews, which formats the description with oldEmail.
        loadOldEmail()
        setupViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        analyticsViewModel.triggerClickEvent(PayloadElementType.BACKBUTTON.value)
    }

    override fun onDestroy() {
        // Sends queued analytics events before super.onDestroy tears the activity down.
        analyticsViewModel.sendPendingEvents()
        super.onDestroy()
    }

    @VisibleForTesting
    internal fun onOkClicked(view: View) {
        // The reported target text is the same string resource that the OK button is expected to
        // show.
        analyticsViewModel.triggerClickEvent(
            element = PayloadElementType.OK.value,
            targetText = getString(R.string.signin_server_error_ok),
        )
        finish()
    }

    @VisibleForTesting
    internal fun loadOldEmail() {
        intent.extras?.getString(OLD_EMAIL_BUNDLE_KEY)?.let {
            oldEmail = it
        }
    }

    @VisibleForTesting
    internal fun setupViews() {
        binding.description.text = getString(R.string.check_inbox_desc, oldEmail)
        binding.checkInboxOkButton.setOnClickListener { onOkClicked(it) }
    }

    companion object {
        internal const val OLD_EMAIL_BUNDLE_KEY = "old.email"
    }
}
