package com.veltavo.luna.presentation.arkose

import android.app.Activity
import android.content.Intent

/** The Arkose challenge's outcome as its activity hands it back: a token, an error or a cancel. */
object Arkose {
    const val EXTRA_TOKEN = "arkose_token"
    const val EXTRA_ERROR = "arkose_error"

    class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?) {
        companion object {
            /** Calls the callback for [result]'s outcome when it answers [requestCode]; ignores other results. */
            fun onResult(
                result: ActivityResult,
                requestCode: Int,
                onVerificationSuccess: (String) -> Unit,
                onVerificationError: (String) -> Unit,
                onVerificationCancelled: () -> Unit,
            ) {
                if (result.requestCode != requestCode) return
                val token = result.data?.getStringExtra(EXTRA_TOKEN)
                when {
                    result.resultCode == Activity.RESULT_OK && !token.isNullOrEmpty() -> onVerificationSuccess(token)
                    result.resultCode == Activity.RESULT_CANCELED -> onVerificationCancelled()
                    else -> onVerificationError(result.data?.getStringExtra(EXTRA_ERROR).orEmpty())
                }
            }
        }
    }
}
