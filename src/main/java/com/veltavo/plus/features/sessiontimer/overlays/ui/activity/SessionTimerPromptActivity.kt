/*
 * Hosts the session-timeout prompt in Compose and picks the television or mobile version when the
 * activity is created. dismissTimer is called from several places so the timer is cleared however
 * the prompt goes away. For example, a tap on TV runs it three times: dismissPrompt calls it and
 * finishes, onStop sees isFinishing and calls it again, and onDestroy calls it a third time. On
 * mobile the same tap runs it twice, once in dismissPrompt and once in onDestroy.
 */
package com.veltavo.plus.features.sessiontimer.overlays.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veltavo.luna.presentation.BaseActivity
import com.veltavo.newCommons.isTV
import com.veltavo.plus.features.sessiontimer.overlays.ui.SessionTimerStrings
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import org.koin.java.KoinJavaComponent

internal class SessionTimerPromptActivity : BaseActivity() {
    private val sessionTimerViewModel: SessionTimerViewModel by KoinJavaComponent.inject(SessionTimerViewModel::class.java)

    override fun onDestroy() {
        super.onDestroy()
        sessionTimerViewModel.dismissTimer()
    }

    override fun onStop() {
        super.onStop()
        val isTV = isTV()

        // isFinishing tells a real exit apart from the activity only being hidden, so sending a TV
        // app to the background does not call dismissTimer here.
        if (isTV && isFinishing) {
            sessionTimerViewModel.dismissTimer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The check runs on application, so a null application falls through to the mobile
            // prompt.
            if (application?.isTV() == true) {
                // Equal 250.dp start and end padding keeps the TV prompt in a centred band, and
                // the 28.dp bottom padding lifts it off the screen edge.
                com.veltavo.plus.features.sessiontimer.overlays.television.ShowSessionTimer(
                    Modifier.fillMaxSize().padding(start = 250.dp, end = 250.dp, bottom = 28.dp),
                    stringResource(SessionTimerStrings.timeoutTitle),
                    stringResource(SessionTimerStrings.extendLabel),
                    stringResource(SessionTimerStrings.timeoutMessage),
                    { dismissPrompt() }
                )
            } else {
                // The mobile overlay uses its default modifier
                com.veltavo.plus.features.sessiontimer.overlays.mobile.ShowSessionTimer(
                    title = stringResource(SessionTimerStrings.timeoutTitle),
                    extendLabel = stringResource(SessionTimerStrings.extendLabel),
                    message = stringResource(SessionTimerStrings.timeoutMessage),
                    onDismiss = { dismissPrompt() }
                )
            }
        }
    }

    /**
     * Both layouts use this as their dismiss callback.
     */
    private fun dismissPrompt() {
        sessionTimerViewModel.dismissTimer()
        finish()
    }
}
