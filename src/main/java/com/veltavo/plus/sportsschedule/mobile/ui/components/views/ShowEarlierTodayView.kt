/*
 * A FrameLayout holding a single button that reflects ScheduleViewModel's loading state and asks
 * the view model to refresh filtered components when clicked. The view model comes from Koin
 * through the given owner, which must be a ComponentActivity or a Fragment. Init collects
 * loadingState on a background dispatcher and applies each value to the button on the main
 * dispatcher. Separately, it hides the button once the lifecycle reaches CREATED.
 */
package com.veltavo.plus.sportsschedule.mobile.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.sportsschedule.main.presentation.viewmodel.ScheduleViewModel
import com.veltavo.plus.sportsschedule.mobile.StringIds
import com.veltavo.plus.sportsschedule.mobile.databinding.ButtonLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ShowEarlierTodayView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val coroutineScope: LifecycleCoroutineScope
) : FrameLayout(context, attributeSet, defStyle) {

    /**
     * attachToParent is true, so the inflated button layout becomes a child of this FrameLayout
     * during construction.
     */
    private val binding: ButtonLayoutBinding =
        ButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The when branch is evaluated during construction, so any other owner type throws
     * IllegalArgumentException at that point. Koin's viewModel delegate is lazy, so the lookup
     * itself happens on first access inside the collecting coroutine.
     */
    private val viewModel: ScheduleViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<ScheduleViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<ScheduleViewModel>()
        else -> throw IllegalArgumentException()
    }

    init {
        // Collection runs off the main thread, while every button change is moved back to
        // Dispatchers.Main because Android views may only be touched there.
        coroutineScope.launch(Dispatchers.Default) {
            viewModel.loadingState.collect {
                // Each emitted value launches its own main-thread coroutine, which makes the
                // button visible and then updates its text and selection.
                coroutineScope.launch(Dispatchers.Main) {
                    binding.button.visibility = View.VISIBLE
                    binding.button.updateButtonState(it)
                }
            }
        }

        // Hidden until the view model reports a state
        coroutineScope.launchWhenCreated {
            binding.button.visibility = View.GONE
        }
    }

    /**
     * This function is called from ShowEarlierCtaViewHolder when the component is bound
     */
    fun bindClickListener() {
        // Each click calls refreshFilteredComponents, and no click does anything until this method
        // has been called once.
        binding.button.setOnClickListener {
            viewModel.refreshFilteredComponents()
        }
    }

    private fun Button.updateButtonState(loading: Boolean) {
        // A loading value of true shows firstStringId and sets isSelected to true. A value of
        // false shows thirdStringId and clears isSelected.
        val buttonText = if (loading) StringIds.firstStringId else StringIds.thirdStringId
        text = resources.getString(buttonText)
        isSelected = loading
    }
}
