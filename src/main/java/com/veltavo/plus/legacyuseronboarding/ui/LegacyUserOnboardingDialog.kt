/*
 * Shows an onboarding alert dialog and opens links, passing the user's choices to an
 * OnboardingPresentation. launch must run first, because it stores the Context and presenter.
 * Before that, logEvent shows nothing and openUrl does nothing, since both read the stored
 * Context.
 */
package com.veltavo.plus.legacyuseronboarding.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingPresentation
import com.veltavo.plus.legacyuseronboarding.main.ui.OnboardingNavigator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import timber.log.Timber

internal class LegacyUserOnboardingDialog : OnboardingNavigator {
    private var context: Context? = null
    private var presenter: OnboardingPresentation? = null

    /**
     * The positive button reports onNextClicked. The dialog then closes, which also fires
     * onDismissed.
     */
    private fun onPositiveClicked(di: DialogInterface, i: Int) {
        presenter?.onNextClicked()
    }

    private fun onDismissed(di: DialogInterface) {
        presenter?.onBackClicked()
    }

    override fun logEvent(
        title: String,
        message: String,
        positiveButtonTargetUrl: String,
        positiveButtonLabel: String,
        negativeButtonLabel: String
    ) {
        val ctx = context
        if (ctx != null) {
            // The dialog is not cancelable, so back or an outside tap cannot close it. The
            // negative button has no listener and only closes the dialog, which reaches the
            // presenter through onDismissed.
            MaterialAlertDialogBuilder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButtonLabel, ::onPositiveClicked)
                .setNegativeButton(negativeButtonLabel, null)
                .setOnDismissListener(::onDismissed)
                .show()
        }
    }

    override fun openUrl(url: String) {
        // A failed launch, such as no activity handling the URL, is caught and logged instead of
        // thrown.
        runCatching {
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }.onFailure { Timber.e(it) }
    }

    override fun launch(context: Context, legacyUserOnboardingEventHandler: OnboardingPresentation) {
        this.context = context
        presenter = legacyUserOnboardingEventHandler
    }
}
