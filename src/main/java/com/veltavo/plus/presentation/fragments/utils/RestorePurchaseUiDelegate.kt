/*
 * Turns restore-purchase events from a view model into UI. Success, no-receipt and unknown-error
 * events open dialogs through the dialog controller. Loading events show or hide a view, and
 * geoblock messages open a Material alert. observeRestorePurchase must be called first: it stores
 * the fragment, the loading view and the success callback, and registers the delegate on the
 * fragment's view lifecycle. That lifecycle's destroy event clears the stored references.
 * onActivityResult then invokes the success callback only for results that carry the success
 * dialog's request code.
 */
package com.veltavo.plus.presentation.fragments.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.dialog.DialogController
import com.veltavo.luna.presentation.dialog.DialogController.DialogHost.ErrorDialogListener
import com.veltavo.luna.presentation.dialog.LunaDialogHelper
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.presentation.models.ArkoseEvent
import com.veltavo.plus.presentation.viewmodel.utils.ViewModelEvents
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class RestorePurchaseUiDelegate constructor(val lunaDialogFactory: DialogController) : LifecycleObserver {

    /**
     * These references are set in observeRestorePurchase and cleared on view destroy, so every use
     * checks for null.
     */
    private var fragment: Fragment? = null
    private var loadingView: View? = null
    private var restoreSuccessCallback: (() -> Unit)? = null

    fun observeRestorePurchase(
        restorePurchaseViewModelEventHandler: ViewModelEvents,
        fragment: Fragment,
        loadingView: View,
        restoreSuccessCallback: () -> Unit
    ) {
        this.loadingView = loadingView
        this.fragment = fragment
        this.restoreSuccessCallback = restoreSuccessCallback
        // Reading viewLifecycleOwner requires the fragment's view to exist, so this call belongs
        // in or after view creation.
        val fragLifeCycleOwner = fragment.viewLifecycleOwner.also { owner ->
            owner.lifecycle.addObserver(this)
        }
        restorePurchaseViewModelEventHandler.apply {
            // Each observer is tied to the view lifecycle, so it stops receiving events once the
            // view is destroyed.
            navigateBack.observe(fragLifeCycleOwner) {
                this@RestorePurchaseUiDelegate.showSuccessDialog()
            }
            refresh.observe(fragLifeCycleOwner) {
                this@RestorePurchaseUiDelegate.showNoReceiptDialog()
            }
            close.observe(fragLifeCycleOwner) {
                this@RestorePurchaseUiDelegate.showUnknownErrorDialog()
            }
            loading.observe(fragLifeCycleOwner) { isLoading -> setLoadingVisible(isLoading) }
            messages.observe(fragLifeCycleOwner) { event -> onGeoblockEvent(event) }
        }
    }

    /**
     * Runs on ON_DESTROY of the view lifecycle, so the delegate does not keep the fragment or its
     * views after they are gone.
     */
    @Suppress("UnusedPrivateMember")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        loadingView = null
        fragment = null
        restoreSuccessCallback = null
    }

    /**
     * Both retry and dismiss run the success callback, and only for request code 135, so results
     * from the other dialogs are ignored here.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        LunaDialogHelper.handleActivityResult(
            dialogRequestCode = DialogId35,
            requestCode = requestCode,
            resultCode = resultCode,
            data = data,
            onRetry = { restoreSuccessCallback?.invoke() },
            onDismiss = { restoreSuccessCallback?.invoke() }
        )
    }

    private fun onGeoblockEvent(event: Event<ArkoseEvent>) {
        // The fragment stays non-null until view destroy, but requireContext throws if the
        // fragment is no longer attached to a context.
        fragment?.requireContext()?.let { context ->
            event.handle {
                when (it) {
                    ArkoseEvent.ArkoseStart ->
                        showErrorDialog(context, context.getString(R.string.signin_geoblocked_error_message))
                    ArkoseEvent.ArkoseVerified ->
                        showErrorDialog(
                            context,
                            context.getString(R.string.signin_geoblocked_error_message_empty_territory)
                        )
                    else -> {
                        /* no-op */
                    }
                }
            }
        }
    }

    /**
     * Uses the default request code 134, so closing this dialog does not trigger the success
     * callback.
     */
    private fun showNoReceiptDialog() = showDialog(
        titleRes = R.string.restore_purchase_no_receipt_title,
        messageRes = R.string.restore_purchase_no_receipt_message,
        ctaRes = R.string.restore_purchase_dialog_cta
    )

    private fun showUnknownErrorDialog() = showDialog(
        titleRes = R.string.restore_purchase_unknown_error_title,
        messageRes = R.string.restore_purchase_unknown_error_message,
        ctaRes = R.string.restore_purchase_dialog_cta
    )

    /**
     * Request code 135 links this dialog to the result handling in onActivityResult.
     */
    private fun showSuccessDialog() = showDialog(
        requestCode = DialogId35,
        titleRes = R.string.restore_purchase_success_title,
        messageRes = R.string.restore_purchase_success_message,
        ctaRes = R.string.restore_purchase_dialog_cta
    )

    private fun setLoadingVisible(visibleOrGone: Boolean) {
        loadingView?.visibility = if (visibleOrGone) View.VISIBLE else View.GONE
    }

    /**
     * Builds the geoblock alert directly with MaterialAlertDialogBuilder rather than through the
     * dialog controller; its button only dismisses it.
     */
    private fun showErrorDialog(context: Context, message: String) {
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(context)
        builder.setTitle(R.string.signin_geoblocked_error_title)
            .setMessage(message)
            .setPositiveButton(R.string.restore_purchase_dialog_cta) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }

        builder.show()
    }

    @Suppress("MagicNumber")
    private fun showDialog(
        requestCode: Int = DialogId34,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes ctaRes: Int
    ) {
        // Once the fragment reference is cleared, no dialog is shown.
        fragment?.let { host ->
            lunaDialogFactory.showDialog(
                ErrorDialogListener(host),
                requestCode,
                titleRes,
                messageRes,
                ctaRes
            )
        }
    }

    private companion object {
        const val DialogId34 = 134
        const val DialogId35 = 135
    }
}
