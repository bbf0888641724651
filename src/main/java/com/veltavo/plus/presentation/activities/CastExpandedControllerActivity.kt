/*
 * Customizes the Cast expanded controller screen. It turns three of the controller's button slots
 * into 10-second rewind and forward buttons and a closed-captions control, and adds a cast route
 * button and an info menu item. The view model supplies the current video and the connection state
 * as observable data. Each new video rebuilds the info dialog, and each connection change updates
 * the start text and rebuilds the menu. Choosing the info item shows that dialog, or an error
 * dialog whose result comes back through onActivityResult to refresh the content id.
 */
package com.veltavo.plus.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.DialogFragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.dialog.DialogController
import com.veltavo.luna.presentation.dialog.LunaDialogHelper
import com.veltavo.plus.cast.CastClosedCaptionsButton
import com.veltavo.plus.databinding.VideoPlayerControlsBinding
import com.veltavo.plus.extensions.contentView
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.CastViewModel2
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CastExpandedControllerActivity : ExpandedControllerActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the error dialog's request code is passed, so the retry lambda, which asks the view
        // model to update its content id, is tied to that dialog's result.
        LunaDialogHelper.handleResult(
            ERROR_DIALOG_REQUEST_CODE,
            requestCode,
            resultCode,
            data,
            {
                viewModel.updateContentId()
            }
        )
    }

    /**
     * Koin resolves this lazily on first use, which happens in onCreateOptionsMenu or onStart.
     */
    private val viewModel: CastViewModel2 by viewModel()

    private lateinit var binding: VideoPlayerControlsBinding
    /**
     * Assigned in onCreate and read in onDestroy, so onCreate must have completed before
     * destruction.
     */
    private lateinit var ccUIController: CastClosedCaptionsButton
    /**
     * Stays null until the first non-null video arrives. In that case the menu item falls back to
     * the error dialog.
     */
    private var infoDialog: DialogFragment? = null
    private val dialogController: DialogController by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VideoPlayerControlsBinding.bind(contentView)

        // Slot indices come from the companion constants: 0 is captions, 1 is rewind, 2 is
        // forward.
        val customRewind = getButtonImageViewAt(INDEX_OF_RW_BUTTON)
        val customForward = getButtonImageViewAt(INDEX_OF_FW_BUTTON)
        val customClosedCaptions = getButtonImageViewAt(INDEX_OF_CC_BUTTON)

        // If the theme lacks the attribute, getResourceId returns 0 and no background is set. The
        // array is recycled right after use.
        var selectableBackgroundBorderless =
            obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackgroundBorderless))

        customClosedCaptions.setBackgroundResource(
            selectableBackgroundBorderless.getResourceId(0, 0)
        )

        selectableBackgroundBorderless.recycle()

        customRewind.setImageResource(R.drawable.ic_expanded_cast_rewind_10s)
        customForward.setImageResource(R.drawable.ic_expanded_cast_forward_10s)
        ccUIController = CastClosedCaptionsButton(customClosedCaptions)

        // Both skip amounts are 10000 ms, or 10 seconds, matching the icons set above.
        uiMediaController.bindViewToRewind(customRewind, 10000)
        uiMediaController.bindViewToForward(customForward, 10000)
        uiMediaController.bindViewToUIController(customClosedCaptions, ccUIController)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val inflater = menuInflater
        inflater.inflate(R.menu.cast_menu, menu)
        CastButtonFactory.setUpMediaRouteButton(
            this, menu,
            R.id.media_route_menu_item
        )
        // A null value counts as not false, so the item is enabled only once castConnected is
        // explicitly false.
        menu.findItem(R.id.kebab_icon_menu_item).isEnabled =
            viewModel.castConnected.value == false
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the captions button's subscription once the screen is gone.
        ccUIController.disposeSubscription()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        super.onOptionsItemSelected(menuItem)
        if (menuItem.itemId == R.id.kebab_icon_menu_item) {
            // The same dialog instance is shown each time until a new video replaces it.
            infoDialog?.let {
                it.show(supportFragmentManager, null)
            } ?: run {
                showErrorDialog()
            }
        }

        // Reports every item as handled, including ones this method ignores.
        return true
    }

    override fun onStart() {
        super.onStart()
        viewModel.videoItem.observe(this, ::onMediaItemChanged)
        viewModel.castConnected.observe(this, ::onLiveChanged)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val decorView: View = window.decorView
            // These flags let content lay out behind the system bars without hiding them.
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            decorView.systemUiVisibility = uiOptions
        }
    }

    private fun onMediaItemChanged(mediaItem: ListVideoModel?) {
        // A null item leaves the previously built dialog in place.
        mediaItem?.let {
            infoDialog = createInfoDialog(it)
        }
    }

    private fun onLiveChanged(isLive: Boolean) {
        // When true, this hides the start text. invalidateOptionsMenu then re-runs
        // onCreateOptionsMenu so the info item's enabled state follows.
        binding.startText.visibility = if (isLive) View.GONE else View.VISIBLE
        invalidateOptionsMenu()
    }

    private fun createInfoDialog(mediaItem: ListVideoModel): ItemInfoDialog? {
        // The go-to-show action gets the show's alias and id, and both are null when the video has
        // no show.
        return ItemInfoDialog.Builder()
            .setModel(this, mediaItem)
            .setAction(
                ItemInfoDialog.Builder.Action.GO_TO_SHOW,
                mediaItem.show?.alias,
                mediaItem.show?.id
            )
            .build()
    }

    private fun showErrorDialog() {
        dialogController.showDialog(
            host = DialogController.DialogHost.ActivityHost(this),
            requestCode = ERROR_DIALOG_REQUEST_CODE,
            titleRes = R.string.error,
            messageRes = R.string.error_generic_message,
            positiveButtonTextRes = R.string.try_again,
            negativeButtonTextRes = R.string.ok,
            isCancelable = true
        )
    }

    companion object {
        private const val INDEX_OF_CC_BUTTON = 0
        private const val INDEX_OF_RW_BUTTON = 1
        private const val INDEX_OF_FW_BUTTON = 2

        // Request code of the error dialog; its result retries loading the content.
        private const val ERROR_DIALOG_REQUEST_CODE = 1234
    }
}
