/*
 * Shows two subscription price plans as radio buttons, passes the user's choice to
 * PurchaseViewModel4 and updates the screen from that view model's LiveData streams. onViewCreated
 * registers every observer against viewLifecycleOwner, so each handler that touches the binding
 * runs only while the view exists. Emissions drive the plan titles, the loading overlay, the
 * promotional copy and the error dialog. A received purchase sends feedback, opens
 * IAPSuccessfulActivity and finishes the host activity. The error dialog's result returns through
 * onActivityResult under a fixed request code, where it either reloads the plans or disposes the
 * view model.
 */
package com.veltavo.plus.presentation.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.dialog.DialogController
import com.veltavo.luna.presentation.dialog.LunaDialogHelper
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.databinding.FragmentPricePlanBinding
import com.veltavo.plus.iap.legacy.data.PurchaseStateObserver
import com.veltavo.plus.iap.legacy.data.mappers.PurchaseMapper
import com.veltavo.plus.iap.legacy.presentation.viewmodels.LegacyPurchaseViewModel
import com.veltavo.plus.presentation.activities.IAPSuccessfulActivity
import com.veltavo.plus.presentation.models.PricePlanSummary
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel4
import com.veltavo.plus.ui.ContentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PricePlanFragment : TrackedFragment() {

    private var _binding: FragmentPricePlanBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private val dialogHelper: DialogController by inject()

    private val planViewModel: PurchaseViewModel4 by viewModel()

    private val iapViewModel: LegacyPurchaseViewModel by viewModel()

    private val planMapper: PurchaseMapper by inject()

    /**
     * The first plan goes to the first button and the second plan to the second, so positions 0
     * and 1 from findCheckedIndex match them as long as the layout lists the buttons in that
     * order.
     */
    private val onPrimaryPlanChanged = { plan: PricePlanSummary ->
        binding.firstPricePlanButton.text = formatPlanTitle(plan = plan)
    }
    private val onSecondaryPlanChanged = { plan: PricePlanSummary ->
        binding.secondPricePlanButton.text = formatPlanTitle(plan = plan)
    }
    /**
     * The click blocker is toggled together with the progress bar, so both appear and disappear on
     * the same emission.
     */
    private val onLoadingChanged = { loading: Boolean ->
        binding.progressBar.isVisible = loading
        binding.clickBlocker.isVisible = loading
    }
    /**
     * Both labels switch together: true selects the promotional strings for each, and false
     * selects the standard ones.
     */
    private val onPromoStateChanged = { isPromoAvailable: Boolean ->
        binding.sevenDayTrial.text = if (isPromoAvailable) {
            resources.getString(R.string.promotional_copy_new_customers_only)
        } else {
            resources.getString(R.string.new_customers_only)
        }
        binding.freeTrialDisclaimer.text = if (isPromoAvailable) {
            resources.getString(R.string.promotional_copy_seven_day_trial)
        } else {
            resources.getString(R.string.seven_day_trial)
        }
    }

    // Position of the checked button among the group's radio buttons, or -1 if none is checked.
    private fun findCheckedIndex(radioGroup: RadioGroup): Int {
        val selectedId = radioGroup.checkedRadioButtonId
        // Children that are not RadioButtons are filtered out first so they do not shift
        // positions; for example, with a divider followed by two buttons and the second button
        // checked, the result is 1, not 2.
        return radioGroup.children.filter { it is RadioButton }.indexOfFirst {
            it.id == selectedId
        }
    }

    private fun formatPlanTitle(plan: PricePlanSummary): String {
        // The when is exhaustive over the two periods, and both strings are formatted with the
        // plan name first and then the price.
        return when (plan.period) {
            PricePlanSummary.PricePlanPeriod.MonthlyPeriod -> {
                getString(R.string.price_plan_monthly, plan.name, plan.price)
            }
            PricePlanSummary.PricePlanPeriod.AnnualPeriod -> {
                getString(R.string.price_plan_yearly, plan.name, plan.price)
            }
        }
    }

    /**
     * When no button is checked, -1 is passed through as the position.
     */
    private val onContinueClicked = { view: View ->
        planViewModel.selectPricePlan(
            context = view.context,
            selectedPricePlanPosition = findCheckedIndex(binding.radioGroup)
        )
    }

    private fun showErrorDialog() {
        // The request code lets onActivityResult recognise this dialog's result, and the dialog is
        // cancelable, so it can be dismissed without choosing a button.
        dialogHelper.showDialog(
            DialogController.DialogHost.ErrorDialogListener(this),
            LUNA_DIALOG_REQUEST_CODE,
            R.string.error,
            R.string.error_something_went_wrong,
            R.string.try_again,
            R.string.button_ok,
            isCancelable = true
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for the dialog's request code go to three callbacks: one reloads the price plans
        // and the other two dispose the view model.
        LunaDialogHelper.handleActivityResult(
            LUNA_DIALOG_REQUEST_CODE,
            requestCode,
            resultCode,
            data,
            { planViewModel.loadPricePlans() },
            { planViewModel.dispose() }
        ) { planViewModel.dispose() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The browse event is recorded each time the view is created, including on return from the
        // back stack.
        initBrowseEvent(AnalyticsScreen.PLANPICKER)

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentPricePlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // The binding is already released in onDestroyView, so the old view hierarchy is not
        // held while the fragment sits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so it follows the view's lifecycle rather than the
        // fragment's.
        PurchaseStateObserver(
            viewLifecycleOwner,
            requireContext(),
            iapViewModel,
            planMapper
        )

        binding.buttonContinue.setOnClickListener(onContinueClicked)

        // setupToolbar can return null, so the back-press navigation is set only when a toolbar is
        // found.
        ContentNavigator.setupToolbar(
            toolbarId = R.id.pricePlanToolbar,
            activity = activity
        )?.apply {
            setNavigationOnClickListener { activity?.onBackPressed() }
        }

        planViewModel.setAbandonable(true)
        planViewModel.firstPricePlan.observe(viewLifecycleOwner, onPrimaryPlanChanged)
        planViewModel.secondPricePlan.observe(viewLifecycleOwner, onSecondaryPlanChanged)
        planViewModel.isLoading.observe(viewLifecycleOwner, onLoadingChanged)
        // Order matters: feedback is sent while the context is still valid, then the success
        // screen starts, and finishing the host keeps back navigation from returning to the
        // picker.
        planViewModel.purchaseReceived.observe(viewLifecycleOwner) {
            planViewModel.sendFeedback(requireContext())
            IAPSuccessfulActivity.launch(requireActivity())
            activity?.finish()
        }
        planViewModel.isPromotionEnabled.observe(viewLifecycleOwner, onPromoStateChanged)
        planViewModel.errorEvents.observe(viewLifecycleOwner) { showErrorDialog() }

        // Reported only after every observer is wired, so the paint mark comes after the screen's
        // setup.
        reportScreenPaint()
    }

    private companion object {
        private const val LUNA_DIALOG_REQUEST_CODE = 1
    }
}
