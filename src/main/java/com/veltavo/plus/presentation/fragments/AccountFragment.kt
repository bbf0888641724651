/*
 * Drives the account screen: it binds a view-bound layout, feeds link and profile lists into two
 * adapters, and toggles the sign-in panel, profile list, spinner, error panel and no-network
 * overlay from view-model states. Clicks and view-model events lead to other activities or to
 * dialogs, and dialog and profile results come back through onActivityResult using the same
 * numeric request codes. A Compose banner shows view-model banner state and sends its
 * manage-account event back as navigation. Every observer is tied to the view lifecycle, so the
 * binding is only touched between onCreateView and onDestroyView.
 */
package com.veltavo.plus.presentation.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.veltavo.compositions.banners.presentation.BannerEvent
import com.veltavo.compositions.banners.presentation.BannerState
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.presentation.dialog.DialogController
import com.veltavo.luna.presentation.dialog.LunaDialogHelper
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.models.ProfileType
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.compositions.banners.ui.BannerState as BannerStateComposable
import com.veltavo.plus.compositions.sections.ui.ErrorSection
import com.veltavo.plus.compositions.sections.ui.ErrorSectionModel
import com.veltavo.plus.databinding.FragmentAccountBinding
import com.veltavo.plus.downloads.presentation.infrastructure.DownloadInitializer
import com.veltavo.plus.interactor.AccountInteractor
import com.veltavo.plus.presentation.activities.AboutActivity
import com.veltavo.plus.presentation.activities.AppSettingsActivity
import com.veltavo.plus.splash.ui.SplashActivity as LaunchActivity
import com.veltavo.plus.presentation.activities.ManageAccountActivity
import com.veltavo.plus.presentation.activities.ProfileActivity
import com.veltavo.plus.presentation.activities.WebViewActivity
import com.veltavo.plus.presentation.components.linkmenu.LinkMenuAdapter
import com.veltavo.plus.presentation.components.profiles.ProfileListAdapter
import com.veltavo.plus.presentation.events.AccountData
import com.veltavo.plus.presentation.events.NavigationEvent
import com.veltavo.plus.presentation.events.PlaybackEvent
import com.veltavo.plus.presentation.fragments.profiles.KidsProfileErrorHandler
import com.veltavo.plus.presentation.models.account.AccountState
import com.veltavo.plus.presentation.routers.Router
import com.veltavo.plus.presentation.viewmodel.AccountMenuViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFragment : TrackedFragment(), KidsProfileErrorHandler {

    /**
     * Holds the layout only while the view exists; it is cleared in onDestroyView because the
     * fragment can outlive its view.
     */
    private var binding: FragmentAccountBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, so only
     * call it from view-lifecycle code.
     */
    private val requireBinding: FragmentAccountBinding get() = binding!!
    override val viewModel: AccountMenuViewModel by viewModel()
    private val dialogManager: DialogController by inject()
    private val lunaManager: LunaSdk by inject()
    private val router: Router by inject()
    private val interactor: AccountInteractor by inject()
    private val downloadsManager: DownloadInitializer by inject()

    /**
     * Lazy, so each adapter is built once per fragment instance and reused when the view is
     * recreated. onViewCreated attaches it to the new RecyclerView each time.
     */
    private val linkMenuAdapter by lazy { LinkMenuAdapter(viewModel::onLinkItemClicked, viewModel) }
    private val profilesAdapter by lazy { ProfileListAdapter(clickListener = { handleProfileAction(it) }) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Starts the analytics browse event for the ACCOUNT screen before the layout is inflated.
        initBrowseEvent(AnalyticsScreen.ACCOUNT)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner is requested again each time the user comes back to
        // this screen.
        viewModel.showBanner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters are attached before observeViewModel, so the first submitted lists land in
        // adapters that are already on screen.
        requireBinding.linksRecyclerView.adapter = linkMenuAdapter
        requireBinding.profilesRecyclerView.adapter = profilesAdapter

        // The overlay's retry button calls the same retryLastFailedRequest as errorRetryButton;
        // only the view that applyLoadingState shows differs.
        requireBinding.noInternetOverlay.setContent {
            AppTheme {
                ErrorSection(
                    model = ErrorSectionModel(
                        title = getString(R.string.error_no_network_title),
                        message = getString(R.string.error_no_network_message),
                        buttonLabel = getString(R.string.try_again),
                        onButtonClick = { viewModel.retryLastFailedRequest() }
                    )
                )
            }
        }

        observeViewModel()

        requireBinding.errorRetryButton.setOnClickListener(::onRetryClick)
        requireBinding.manageProfilesButton.setOnClickListener(::onManageProfilesClick)
        viewModel.initialiseActivityResultLaunchers(this)
        // Account state is observed with viewLifecycleOwner like the others, so applyAccountState
        // never runs while the binding is null.
        viewModel.getAccountState().observe(viewLifecycleOwner) { applyAccountState(it) }
        requireBinding.signUpSignIn.signInButton.setOnClickListener { onSignInClick(it) }
        requireBinding.signUpSignIn.signUpButton.setOnClickListener { onSignUpClick(it) }

        setupComposeBanner()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result from a ProfileActivity launch only reloads profiles; the dialog helpers are
        // skipped for those codes.
        if (requestCode in ProfileActivity.requestCodes) {
            viewModel.retryLoadProfiles()
        } else {
            // Dialog ids: 1 = sign out, 2 = sign-out error, 3 = profile error
            LunaDialogHelper.handleActivityResult(1, requestCode, resultCode, data, {
                // On sign-out confirmation, downloads are terminated before the view model logs
                // out.
                downloadsManager.terminate()
                viewModel.logout()
            })
            // The sign-out error dialog needs no follow-up, so its callback is empty.
            LunaDialogHelper.handleActivityResult(2, requestCode, resultCode, data, { })
            LunaDialogHelper.handleActivityResult(3, requestCode, resultCode, data, {
                viewModel.retryLastFailedRequest()
            })
        }
        // Runs for every result, outside the if/else; dialog id 4 matches the id that
        // handleNavigationEvent passes to selectProfile for ProfileSelected.
        interactor.switchProfile(
            dialogId = 4,
            requestCode = requestCode,
            resultCode = resultCode,
            callback = { viewModel.clearSwitchingSignal() }
        )
    }

    private fun observeViewModel() {
        val currentViewModel = viewModel
        // Each LiveData is bound to viewLifecycleOwner, so observers are removed when the view is
        // destroyed and re-added on the next onViewCreated.
        currentViewModel.screenStatesLiveData.observe(viewLifecycleOwner, ::applyLoadingState)
        currentViewModel.profileListEvents.observe(viewLifecycleOwner, ::submitAdapterLists)
        currentViewModel.authEventsLiveData.observe(viewLifecycleOwner, ::handleNavigationEvent)
        currentViewModel.switchingSignalLiveData.observe(viewLifecycleOwner, ::onProfileSwitched)
        reportScreenPaint()
        observeBanners()
    }

    private fun onProfileSwitched(profileSwitched: Boolean) {
        // Forwards the view model's switching flag to the SDK with a fixed second argument of 0.
        lunaManager.switchProfile(requireContext(), 0, profileSwitched)
    }

    private fun submitAdapterLists(data: AccountData) {
        // Both lists come from one AccountData, so links and profiles always update together.
        linkMenuAdapter.submitList(data.links)
        profilesAdapter.submitList(data.profiles)
    }

    private fun setupComposeBanner() {
        requireBinding.alertBanner.apply {
            // Ties disposal of the composition to the view tree lifecycle, so the banner does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Shows BannerState.empty until the flow emits its first value.
                val banner by viewModel.getBannerState().collectAsState(BannerState.empty)
                AppTheme {
                    BannerStateComposable(
                        bannerState = banner,
                        message = context.getString(R.string.update_payment)
                    )
                }
            }
        }
    }

    private fun observeBanners() {
        // This uses the view's lifecycleScope, so each view recreation starts only one
        // collection. It does not touch the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getBannerEvents().collect { event ->
                if (event == BannerEvent.ManageAccount) {
                    startActivity(Intent(activity, ManageAccountActivity::class.java))
                }
            }
        }
    }

    private fun handleNavigationEvent(event: com.veltavo.newCommons.event.Event<out NavigationEvent>) {
        event.handle { data ->
            when (data) {
                is NavigationEvent.ExternalLink -> {
                    // Passes the ACCOUNT screen value so the web view can attribute its analytics
                    // to this screen.
                    val intent = WebViewActivity.createIntent(
                        requireContext(), data.url, data.title, data.alias, AnalyticsScreen.ACCOUNT.value
                    )
                    startActivity(intent)
                }
                is NavigationEvent.AboutPage -> startActivity(Intent(context, AboutActivity::class.java))
                is NavigationEvent.SignOut -> {
                    // Request code 1 is matched by the first LunaDialogHelper call in
                    // onActivityResult, which terminates downloads and logs out.
                    dialogManager.showDialog(
                        host = DialogController.DialogHost.FragmentHost(this),
                        requestCode = 1,
                        titleRes = R.string.sign_out,
                        messageRes = R.string.sign_out_dialog_message,
                        positiveButtonTextRes = R.string.sign_out_positive,
                        negativeButtonTextRes = R.string.sign_out_cancel
                    )
                }
                is NavigationEvent.LogoutSuccess -> {
                    // Clears the tracked screen name, then finishAffinity closes this task's
                    // activities and the splash activity is started fresh.
                    currentScreenName = ""
                    activity?.finishAffinity()
                    startActivity(Intent(activity, LaunchActivity::class.java))
                }
                is NavigationEvent.Account ->
                    startActivity(Intent(activity, ManageAccountActivity::class.java))
                is NavigationEvent.AppSettings ->
                    startActivity(Intent(activity, AppSettingsActivity::class.java))
                is NavigationEvent.LogoutFailed -> {
                    // Request code 2 links this dialog to the empty-callback handler in
                    // onActivityResult; isCancelable false leaves the positive button as the only
                    // way out.
                    dialogManager.showDialog(
                        host = DialogController.DialogHost.FragmentHost(this),
                        requestCode = 2,
                        titleRes = R.string.sign_out_error_title,
                        messageRes = R.string.sign_out_error,
                        positiveButtonTextRes = R.string.ok,
                        isCancelable = false
                    )
                }
                is NavigationEvent.SwitchProfileFailed -> {
                    // Request code 3 routes "try again" back to retryLastFailedRequest through
                    // onActivityResult.
                    dialogManager.showDialog(
                        host = DialogController.DialogHost.FragmentHost(this),
                        requestCode = 3,
                        titleRes = R.string.content_error_dialog_title_profiles,
                        messageRes = R.string.content_error_dialog_message_switch_profile,
                        positiveButtonTextRes = R.string.try_again,
                        negativeButtonTextRes = R.string.ok,
                        isCancelable = false
                    )
                }
                is NavigationEvent.ProfileSelected -> {
                    // The interactor handles the selection with dialog id 4, and its outcome comes
                    // back through interactor.switchProfile in onActivityResult.
                    interactor.selectProfile(
                        context = this,
                        dialogId = 4,
                        profileName = data.profileName,
                        profileId = data.profileId
                    )
                }
                else -> Unit
            }
        }
    }

    private fun startProfileActivity(profileAction: ProfileActivity.Companion.ProfileAction, requestCode: Int) {
        val intent = Intent(activity, ProfileActivity::class.java).apply {
            // The action is sent as the enum's name string under the PROFILE_ACTION extra, so the
            // receiver has to read it back by name.
            putExtra("PROFILE_ACTION", profileAction.name)
        }
        // Started for a result so that the request code reaches onActivityResult and can trigger
        // the profile reload.
        startActivityForResult(intent, requestCode)
    }

    private fun applyAccountState(state: AccountState) {
        // FailureState shows only the sign-in button; EmptyState shows the full sign-up/sign-in
        // panel and hides the profiles; SuccessState hides the panel and shows the profiles and
        // manage button; DismissedState hides the panel and manage button but keeps the profile
        // list. Any other state leaves the views unchanged.
        when (state) {
            is AccountState.FailureState -> hideSignUpButtons()
            is AccountState.EmptyState -> showSignUpSignIn(true)
            is AccountState.SuccessState -> showSignUpSignIn(false)
            is AccountState.DismissedState -> showSignedInState(false)
            else -> Unit
        }
    }

    private fun showSignUpSignIn(isShown: Boolean) {
        requireBinding.signUpSignIn.root.isVisible = isShown
        // The profile list and manage button are always the opposite of the sign-in panel here.
        requireBinding.profilesRecyclerView.isGone = isShown
        requireBinding.manageProfilesButton.isGone = isShown
    }

    private fun showSignedInState(isShown: Boolean) {
        val root = requireBinding.signUpSignIn.root
        root.isVisible = isShown
        requireBinding.profilesRecyclerView.isGone = isShown
        // Unlike showSignUpSignIn, the manage button follows isShown rather than its inverse, so
        // false hides both the panel and the button.
        requireBinding.manageProfilesButton.isVisible = isShown
    }

    private fun handleProfileAction(profile: Profile) {
        when (profile.type) {
            ProfileType.ADD -> {
                // Starting ProfileActivity is passed as a lambda to showErrorIfKidsProfile from
                // KidsProfileErrorHandler, together with the adapter and dialog controller.
                showErrorIfKidsProfile(this, profilesAdapter, dialogManager) {
                    // Request code 330 should be among ProfileActivity.requestCodes so that its
                    // result reloads profiles in onActivityResult.
                    startProfileActivity(ProfileActivity.Companion.ProfileAction.ADD_PROFILE, 330)
                }
            }
            // An EDIT-typed profile tile triggers a profile switch in the view model, not an edit
            // screen.
            ProfileType.EDIT -> viewModel.switchProfile(profile)
            else -> Unit
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.retryLastFailedRequest()
    }

    private fun onManageProfilesClick(view: View) {
        // Request code 332 should likewise be among ProfileActivity.requestCodes so that the
        // profile list is reloaded on return.
        startProfileActivity(ProfileActivity.Companion.ProfileAction.MANAGE_PROFILES, 332)
    }

    private fun hideSignUpButtons() {
        // First applies the signed-out layout, then hides the sign-up button and its text, leaving
        // only sign-in visible.
        showSignUpSignIn(true)
        requireBinding.signUpSignIn.signUpButton.isGone = true
        requireBinding.signUpSignIn.signUpText.isGone = true
    }

    private fun onSignInClick(view: View) {
        viewModel.onLoginClicked()
        // The tracked label is the button's localized text, so analytics values change with the
        // app's language.
        trackElementLink(
            PayloadElementType.SIGNIN, AnalyticsScreen.ACCOUNT, getString(R.string.welcome_sign_in_btn_label)
        )
    }

    private fun onSignUpClick(view: View) {
        viewModel.onStartTrialClicked()
        trackElementLink(
            PayloadElementType.SIGNUP, AnalyticsScreen.ACCOUNT, getString(R.string.welcome_sign_up_btn_label)
        )
    }

    /**
     * Loading shows only the spinner; LoadError shows only errorContainer; NoConnection shows only
     * the Compose overlay. Any other event, such as a success, hides all three.
     */
    private fun applyLoadingState(state: PlaybackEvent) {
        when (state) {
            is PlaybackEvent.Loading -> {
                requireBinding.errorContainer.isGone = true
                requireBinding.progressBar.isVisible = true
                requireBinding.noInternetOverlay.isVisible = false
            }
            is PlaybackEvent.Error.LoadError -> {
                requireBinding.progressBar.isVisible = false
                requireBinding.errorContainer.isVisible = true
                requireBinding.noInternetOverlay.isVisible = false
            }
            is PlaybackEvent.Error.NoConnection -> {
                requireBinding.progressBar.isVisible = false
                requireBinding.errorContainer.isGone = true
                requireBinding.noInternetOverlay.isVisible = true
            }
            else -> {
                requireBinding.errorContainer.isGone = true
                requireBinding.progressBar.isGone = true
                requireBinding.noInternetOverlay.isGone = true
            }
        }
    }

    companion object
}
