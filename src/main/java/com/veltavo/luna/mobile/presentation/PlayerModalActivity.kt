/*
 * Full-screen activity hosting a page loader fragment with picture-in-picture support. Key presses
 * are forwarded to a view model before normal handling. When the user leaves, it enters PiP if the
 * view model reports support. PiP mode changes are reported to the same view model. Being stopped
 * while in PiP finishes the activity.
 */
package com.veltavo.luna.mobile.presentation

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.veltavo.luna.mobile.presentation.viewmodel.KeyEventViewModel
import com.veltavo.luna.mobile.presentation.viewmodel.PictureInPictureViewModel
import com.veltavo.luna.presentation.LunaPresentationMarker
import com.veltavo.luna.presentation.LunaPipBaseActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

open class PlayerModalActivity : LunaPipBaseActivity(), LunaPresentationMarker {
    private val mainViewModel: KeyEventViewModel by viewModel()
    private val playerViewModel: PictureInPictureViewModel by viewModel()

    override val isPipEnabled: Boolean = false

    override fun createFragment(): LunaPageLoaderFragment = LunaPageLoaderFragment()

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        mainViewModel.emitKeyEvent(keyCode, event)
        // The emit does not consume the event; the return value still comes from the default
        // handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        playerViewModel.trackPipMode(isInPictureInPictureMode)
    }

    override fun onStop() {
        super.onStop()
        // This keeps the activity from staying alive after it is stopped while shown in PiP.
        if (playerViewModel.isPipSupported() && isInPictureInPictureMode) {
            finish()
        }
    }

    /**
     * Enters picture-in-picture when the user leaves the activity, if PiP is supported
     * and the activity is neither finishing nor destroyed.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // The checks run when the coroutine does, so finishing or destroyed state is read at that
        // time rather than at the hint.
        lifecycleScope.launch {
            if (playerViewModel.isPipSupported() && !isFinishing && !isDestroyed) {
                enterPip()
            }
        }
    }

    private fun enterPip() {
        try {
            val pipParams = PictureInPictureParams.Builder().apply {
                if (playerViewModel.isAutoPipSupported()) {
                    setAutoEnterEnabled(true)
                }
            }
            enterPictureInPictureMode(pipParams.build())
        } catch (ex: IllegalStateException) {
            Timber.d("Error entering PiP mode")
        }
    }
}
