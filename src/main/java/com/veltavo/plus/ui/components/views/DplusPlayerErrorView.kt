/*
 * Shows player error screens and reports each one to analytics. A few fixed error code strings
 * each get their own title, OK button setting and analytics event, and every other code goes to
 * the base error view. Events go through an AnalyticsTrackingViewModel that is looked up lazily
 * from the owner of the view tree. Because the lookup is lazy, the view must be attached under an
 * activity or fragment before the first error is tracked. The button click override makes code
 * "10004" finish the hosting activity, and every other code keeps the base behaviour.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.errors.BaseErrorView
import com.veltavo.newCommons.findActivity
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix
import com.veltavo.plus.databinding.DplusPlayerErrorViewBinding
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DplusPlayerErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseErrorView(
    context,
    attrs,
    defStyleAttr
) {

    private val binding: DplusPlayerErrorViewBinding by lazy { DplusPlayerErrorViewBinding.bind(this) }

    // Resolved from the activity or fragment that owns this view's tree
    private val trackedViewModel: AnalyticsTrackingViewModel by lazy {
        // This throws if the view is not attached, or if its tree has no ViewModelStoreOwner when
        // the view model is first used.
        val owner = rootView.findViewTreeViewModelStoreOwner()!!
        // Only activity and fragment owners are supported; any other owner type throws
        // IllegalArgumentException.
        val viewModelLazy: Lazy<AnalyticsTrackingViewModel> = when (owner) {
            is ComponentActivity -> owner.viewModel<AnalyticsTrackingViewModel>()
            is Fragment -> owner.viewModel<AnalyticsTrackingViewModel>()
            else -> throw IllegalArgumentException()
        }
        // Reading the value here resolves the Koin view model scoped to that owner, so the same
        // owner will later return the same instance.
        viewModelLazy.value
    }

    private fun setTitle(@StringRes titleRes: Int?) {
        // A null resource clears the title text, but the title is still made visible.
        binding.errorTitle.text = titleRes?.let { context.getString(it) }
        binding.errorTitle.visibility = View.VISIBLE
    }

    fun hideOkButton() {
        binding.errorRetry.visibility = View.GONE
    }

    fun showOkButton() {
        // The retry button is relabelled with the OK text.
        binding.errorRetry.text = context.getString(R.string.player_error_cta_ok)
        binding.errorRetry.visibility = View.VISIBLE
    }

    fun trackError(
        errorType: ErrorTypePostfix,
        errorCode: String,
        @StringRes errorNameRes: Int? = null,
        @StringRes errorMessageRes: Int? = null
    ) {
        // A missing name or message falls back to the string form of ErrorCode.DEFAULT_ERROR. For
        // example, the fallback branch below passes neither, so both fields carry that default.
        trackedViewModel.triggerErrorEvent(
            actionType = ErrorPayload.ActionType.USER_FACING,
            typePrefix = ErrorCategory.PLAYER,
            typePostfix = errorType,
            errorCode = errorCode,
            errorName = errorNameRes?.let { context.getString(it) } ?: ErrorCode.DEFAULT_ERROR.toString(),
            errorMessage = errorMessageRes?.let { context.getString(it) } ?: ErrorCode.DEFAULT_ERROR.toString()
        )
    }

    /**
     * The code is matched as an exact string, so a value such as "10003" goes to the fallback
     * branch.
     */
    override fun showErrorCode(visibility: Boolean, errorCode: String) {
        when (errorCode) {
            "10000" -> {
                // False is passed to the base instead of the caller's visibility flag.
                super.showErrorCode(false, errorCode)
                setTitle(R.string.player_error_title)
                trackError(
                    errorType = ErrorTypePostfix.AUTHENTICATION,
                    errorCode = errorCode,
                    errorNameRes = R.string.player_error_title,
                    errorMessageRes = R.string.player_error_login_message
                )
            }
            "10001" -> {
                // This code sets no title and does not call the base. It is tracked as a network
                // error, with the geoblocked text as both name and message.
                hideOkButton()
                trackError(
                    errorType = ErrorTypePostfix.NETWORK_CONNECTION,
                    errorCode = errorCode,
                    errorNameRes = R.string.player_error_geoblocked,
                    errorMessageRes = R.string.player_error_geoblocked
                )
            }
            "10002" -> {
                // Codes "10002" and "10004" both show a title and the OK button.
                setTitle(R.string.player_error_not_found_title)
                showOkButton()
                trackError(
                    errorType = ErrorTypePostfix.PLAYBACK,
                    errorCode = errorCode,
                    errorNameRes = R.string.player_error_not_found_title,
                    errorMessageRes = R.string.player_error_not_found
                )
            }
            "10004" -> {
                setTitle(R.string.player_error_concurrent_streams_title)
                showOkButton()
                trackError(
                    errorType = ErrorTypePostfix.CONCURRENT_STREAM_LIMIT,
                    errorCode = errorCode,
                    errorNameRes = R.string.player_error_concurrent_streams_title,
                    errorMessageRes = R.string.player_error_concurrent_streams
                )
            }
            else -> {
                // Unlisted codes keep the caller's visibility flag and are tracked only with type
                // and code.
                super.showErrorCode(visibility, errorCode)
                trackError(
                    errorType = ErrorTypePostfix.PLAYBACK,
                    errorCode = errorCode
                )
            }
        }
    }

    override fun setupButtonClickListener(errorCode: String) {
        // Only the concurrent-streams code replaces the base listener. If no activity is found,
        // the click does nothing.
        if (errorCode == "10004") {
            binding.errorRetry.setOnClickListener {
                findActivity()?.finish()
            }
        } else {
            super.setupButtonClickListener(errorCode)
        }
    }
}
