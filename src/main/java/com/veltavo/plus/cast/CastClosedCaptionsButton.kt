/*
 * Drives a captions button inside the cast media controls. Clicks branch on the size of the
 * client's queue. An Rx subscription to the client's connection state swaps the icon between its
 * enabled and disabled drawables. Media status updates enable the button only while the queue is
 * non-empty. The subscription is opened in init and stays open until disposeSubscription is
 * called, so the owner must call it when the controller is torn down.
 */
package com.veltavo.plus.cast

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.newCommons.DeviceUtils
import com.veltavo.player.cast.client.CastClient
import com.veltavo.player.cast.client.CastClient2
import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import io.reactivex.disposables.Disposable

class CastClosedCaptionsButton(
    private val imageView: ImageView,
    private val castClientInteractor: CastClient = CastClient2.client
) : UIController() {
    /**
     * Kept only so that disposeSubscription can end the connection-state stream opened in init.
     */
    private var ccSubscription: Disposable? = null

    init {
        // One track toggles captions directly, several tracks open the chooser
        imageView.setOnClickListener {
            when (castClientInteractor.getQueue().size) {
                // With an empty queue a click does nothing, which matches the button being
                // disabled in onMediaStatusUpdated.
                0 -> Unit
                1 -> toggleCaptions()
                else -> showTracksChooser()
            }
        }
        ccSubscription = castClientInteractor.observeConnected().subscribe { connected ->
            updateIcon(connected)
        }
    }

    fun disposeSubscription() = ccSubscription?.dispose()

    fun showTracksChooser() {
        DeviceUtils.getActivity(imageView).let { activity ->
            val fragmentManager = (activity as FragmentActivity).supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            // Any dialog already shown under the same tag is removed in the same transaction, so
            // at most one chooser stays on screen.
            val prev: Fragment? = fragmentManager.findFragmentByTag("TRACKS_CHOOSER_DIALOG_TAG")
            if (prev != null) {
                fragmentTransaction.remove(prev)
            }
            TracksChooserDialogFragment.newInstance()
                .show(fragmentTransaction, "TRACKS_CHOOSER_DIALOG_TAG")
        }
    }

    fun toggleCaptions() {
        castClientInteractor.setActive(!castClientInteractor.isConnected())
    }

    fun updateIcon(enabled: Boolean) {
        when (enabled) {
            true -> imageView.setImageResource(R.drawable.ic_cast_cc_enabled_white_44)
            else -> imageView.setImageResource(R.drawable.ic_cast_cc_disabled_white_44)
        }
    }

    override fun onMediaStatusUpdated() {
        super.onMediaStatusUpdated()
        // Runs on every media status change, so the enabled state follows the queue size as it
        // grows or empties.
        imageView.setEnabled(castClientInteractor.getQueue().size != 0)
    }
}
