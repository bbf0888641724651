package com.veltavo.plus.presentation.viewmodel

import androidx.activity.result.ActivityResultCaller
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.android.events.payloads.UserProfilePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.compositions.banners.presentation.BannerAction
import com.veltavo.compositions.banners.presentation.BannerState
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.domain.UserLoginState
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.common.iap.domain.usecases.GetIapEnabledUseCase
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.models.ProfileType
import com.veltavo.plus.common.profile.domain.usecases.ActiveProfileIdUseCase
import com.veltavo.plus.common.profile.domain.usecases.LunaProfileDataSource
import com.veltavo.plus.common.profile.domain.usecases.ProfileListUseCase
import com.veltavo.plus.common.profile.domain.usecases.UpdateProfileUseCase
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.domain.model.AccountItem
import com.veltavo.plus.domain.model.AppSettingsItem
import com.veltavo.plus.domain.model.ExternalLinkItem
import com.veltavo.plus.domain.model.InternalLinkItem
import com.veltavo.plus.domain.model.LinkItem
import com.veltavo.plus.domain.model.LinkItemType
import com.veltavo.plus.domain.model.LocalLinkItem
import com.veltavo.plus.domain.model.SignOutItem
import com.veltavo.plus.domain.usecases.CompletableStringUseCase
import com.veltavo.plus.domain.usecases.GetCollectionLinksUseCase
import com.veltavo.plus.domain.usecases.GetLunaUserUseCase
import com.veltavo.plus.gi.common.GiKitPlugin
import com.veltavo.plus.gi.common.launchers.Launcher
import com.veltavo.plus.gi.common.launchers.LoginLauncher
import com.veltavo.plus.iap.legacy.presentation.viewmodels.PurchaseErrorResponse
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.launch.data.persistence.api.LaunchStateDataSource
import com.veltavo.plus.presentation.events.AccountData
import com.veltavo.plus.presentation.events.NavigationEvent
import com.veltavo.plus.presentation.events.PlaybackEvent
import com.veltavo.plus.presentation.models.ArkoseEvent
import com.veltavo.plus.presentation.models.account.AccountState
import com.veltavo.plus.presentation.utils.RefreshListener
import com.veltavo.plus.banners.presentation.viewmodel.BannerViewModel
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCase
import com.veltavo.plus.utils.subscribeObservableDefault
import com.veltavo.plus.utils.subscribeSingleDefault
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class AccountMenuViewModel(
    private val purchaseErrorResponse: PurchaseErrorResponse,
    private val lunaSDK: LunaSdk,
    private val linksUseCase: GetCollectionLinksUseCase,
    private val configCache: ConfigCache2,
    private val getUserProfilesWithPinData: ProfileListUseCase,
    private val launchStateDataSource: LaunchStateDataSource,
    private val switchProfile: UpdateProfileUseCase,
    private val getProfileId: ActiveProfileIdUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val analyticsService: AnalyticsFacade,
    private val profileUseCase: LunaProfileDataSource,
    private val getUserLoginStateUseCase: GetUserLoginStateUseCase,
    private val observeUserLoginStateUseCase: GetLunaUserUseCase,
    private val globalIdentityPlugin: GiKitPlugin,
    private val isSignUpAllowed: IsSignUpAllowedUseCase,
    private val languageChangeWithProfileNotifier: RefreshListener,
    private val changeProfileLanguageUseCase: CompletableStringUseCase,
    private val getIapEnabledUseCase: GetIapEnabledUseCase,
    private val bannerViewModel: BannerViewModel,
    private val connectivityProvider: ConnectivityProvider
) : AnalyticsTrackingViewModel(analyticsService) {

    /**
     * Set only when a profile switch fails, just before lastFailedRequest becomes SWITCHPROFILE.
     * Reading it before any such failure throws.
     */
    lateinit var profileDataOnErrorRequest: Profile
    var lastFailedRequest: FailedRequest? = null

    private var loginLauncher: LoginLauncher? = null
    private var startTrialLauncher: Launcher? = null

    private val authEvents = MutableLiveData<Event<NavigationEvent>>()
    private val screenStates = MutableLiveData<PlaybackEvent>()
    private val profileEvents = MutableLiveData<AccountData>()
    private val switchingSignal = EventLiveData<Boolean>()
    private val disposables = CompositeDisposable()
    private val accountState = MutableLiveData<AccountState>()
    private val navigationRequests = EventLiveData<Event<ArkoseEvent>>()
    /**
     * Holds the active profile id captured at the start of a switch. onProfileSelected compares it
     * with the new profile to decide on a language refresh, and onSuccess compares it to decide
     * whether to signal a switch.
     */
    private var currentSelectedProfileId: String = ""
    private val bannerState: Flow<BannerState> = bannerViewModel.getState()
    private val bannerEvents: Flow<BannerAction> = bannerViewModel.getActions()
    val profileListEvents: LiveData<AccountData> get() = profileEvents
    fun getAccountState(): LiveData<AccountState> = accountState

    /**
     * The links load first, and then login changes are observed, which may trigger another load of
     * the links.
     */
    init {
        loadLinks()
        observeLoginState()
    }

    val switchingSignalLiveData: LiveData<Boolean>
        get() = switchingSignal
    val authEventsLiveData: LiveData<Event<NavigationEvent>>
        get() = authEvents
    val screenStatesLiveData: LiveData<PlaybackEvent>
        get() = screenStates

    fun getBannerEvents(): Flow<BannerAction> = bannerEvents

    fun getBannerState(): Flow<BannerState> = bannerState

    enum class FailedRequest {
        LOGOUT, DATA, USERPROFILES, SWITCHPROFILE
    }

    private fun loadLinks() {
        screenStates.postValue(PlaybackEvent.Loading)

        val linkCollection = configCache.getNavigationConfig()?.accountMenuAlias ?: "account-menu"
        // Links and profiles load together, so one failure fails both and is recorded as DATA. The
        // collection alias falls back to "account-menu" when the navigation config gives none.
        Single.zip(
            linksUseCase.getCollectionLinks(linkCollection).r0(),
            getUserProfilesWithPinData.fetchProfiles().Y(),
            { links, profiles -> links to profiles }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (links, profiles) -> onLinksAndProfilesLoaded(links to profiles) }, ::onLinksError)
            .addTo(disposables)
    }

    private fun loadUserProfiles() {
        screenStates.postValue(PlaybackEvent.Loading)

        getUserProfilesWithPinData.fetchProfiles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onProfilesLoaded, ::onProfilesError)
            .addTo(disposables)
    }

    private fun onLinksAndProfilesLoaded(data: Pair<List<LinkItem>, List<Profile>>) {
        val (links, profiles) = data
        // The last selected profile that carries the flag decides
        var isAnyProfileDismissed = false
        // If several profiles are selected, the last one with a non-null isDismissed wins. A null
        // flag leaves the previous value in place.
        profiles.forEach { profile ->
            if (profile.isSelected) {
                profile.isDismissed?.let { isAnyProfileDismissed = it }
            }
        }
        // Dismissed sets the state synchronously on the main thread. Otherwise accountState is
        // left as it was.
        if (isAnyProfileDismissed) accountState.value =
            (AccountState.DismissedState)
        val linksWithHeader = buildLinkItems(links, isAnyProfileDismissed)
        profileEvents.postValue(AccountData(linksWithHeader, profiles))
        screenStates.postValue(PlaybackEvent.Loaded)
    }

    private fun onProfilesLoaded(profiles: List<Profile>) {
        fetchProfiles(profiles)
    }

    /**
     * Marks as selected the EDIT-type profile whose id matches the active profile. A failed lookup
     * still publishes the list, unmarked.
     */
    private fun fetchProfiles(profiles: List<Profile>) {
        profileUseCase
            .getActiveProfile()
            .subscribeSingleDefault<Profile>(
                onSuccess = { getProfile ->
                    profiles.filter { it.type == ProfileType.EDIT }
                        .forEach { profile ->
                            if (getProfile.id == profile.id) {
                                // This changes the Profile object in place instead of copying it.
                                profile.isSelected = true
                            }
                        }
                    updateProfilesInEvent(profiles)
                },
                onError = {
                    updateProfilesInEvent(profiles)
                }
            )
            .addTo(disposables)
    }

    private fun buildLinkItems(links: List<LinkItem>, isAnyProfileDismissed: Boolean): MutableList<LinkItem> {
        val linksWithHeader = mutableListOf<LinkItem>()
        // With a dismissed profile, only the remote links are shown. Logged-in users get Account
        // at the top and Sign Out at the end, and Settings sits after Account. The login state is
        // read twice, so a change in between could show only one of the two items.
        if (getUserLoginStateUseCase.getLoginState().isLoggedIn && !isAnyProfileDismissed) linksWithHeader.add(LocalLinkItem(AccountItem()))
        if (!isAnyProfileDismissed) linksWithHeader.add(LocalLinkItem(AppSettingsItem()))
        linksWithHeader.addAll(links)
        if (getUserLoginStateUseCase.getLoginState().isLoggedIn && !isAnyProfileDismissed) linksWithHeader.add(LocalLinkItem(SignOutItem()))
        return linksWithHeader
    }

    private fun onLinksError(error: Throwable) {
        lastFailedRequest = FailedRequest.DATA
        Timber.e(error)
        // Connectivity is checked when the error arrives, so an offline device shows NoConnection
        // even if the failure had another cause.
        if (!connectivityProvider.isConnected()) {
            screenStates.postValue(PlaybackEvent.Error.NoConnection)
        } else {
            screenStates.postValue(PlaybackEvent.Error.LoadError)
        }
    }

    private fun onProfilesError(error: Throwable) {
        // The retry for this error reloads only the profiles, not the links.
        lastFailedRequest = FailedRequest.USERPROFILES
        if (!connectivityProvider.isConnected()) {
            screenStates.postValue(PlaybackEvent.Error.NoConnection)
        } else {
            screenStates.postValue(PlaybackEvent.Error.LoadError)
        }
        Timber.e(error)
    }

    fun logout() {
        // With a plain access grant, the session is cleared locally without calling the Luna
        // logout. When the access check itself fails, performLunaLogout runs, which also tracks
        // the event and resets the user and purchase errors.
        globalIdentityPlugin.checkAccess(onAccessGranted = { canAccess ->
            if (canAccess) {
                // clearLunaSession only launches the cache clear, so the LogoutSuccess event can
                // reach observers before the cache is empty.
                clearLunaSession()
                authEvents.postValue(Event(NavigationEvent.LogoutSuccess))
                launchStateDataSource.setUserLoggedOut(true)
            } else {
                lastFailedRequest = FailedRequest.LOGOUT
                authEvents.postValue(Event(NavigationEvent.LogoutFailed))
            }
        }, onAccessFailed = {
            performLunaLogout()
        })
    }

    private fun performLunaLogout() {
        lunaSDK.loginFeature.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onLogoutSuccess, ::onLogoutError)
            .addTo(disposables)
    }

    /**
     * After logout, the session cache is cleared, the user feature is reset, purchase errors are
     * dropped and the persisted logged-out flag is set.
     */
    private fun onLogoutSuccess() {
        clearLunaSession()
        Timber.i("User logged out successfully")
        authEvents.postValue(Event(NavigationEvent.LogoutSuccess))
        trackAuthentication(AuthenticationPayload.ActionType.LOGOUT)
        lunaSDK.userFeature.reset()
        purchaseErrorResponse.clear()
        launchStateDataSource.setUserLoggedOut(true)
    }

    private fun onLogoutError(error: Throwable) {
        lastFailedRequest = FailedRequest.LOGOUT
        Timber.e(error)
        authEvents.postValue(Event(NavigationEvent.LogoutFailed))
    }

    fun showBanner(){
        bannerViewModel.setBannerVisible(true)
    }

    fun onLoginAction() {
        trackAuthentication(AuthenticationPayload.ActionType.LOGIN)
        triggerFormEvent(
            action = FormPayload.ActionType.SUBMIT,
            fieldName = "signIn",
            fieldValue = "login"
        )
        navigationRequests.postValue(Event(ArkoseEvent.ArkoseTimeout))
    }

    private fun postDeepLink(url: String, title: String, alias: String) {
        authEvents.postValue(Event(NavigationEvent.ExternalLink(url, title, alias)))
    }

    /**
     * The about page alias, "about-page-mobile" by default, opens a local screen. Any other path
     * is opened as a Luna page with a leading "/".
     */
    private fun navigateToLink(path: String) {
        val aboutPageAlias = configCache.getNavigationConfig()?.aboutPageAlias ?: "about-page-mobile"
        if (path == aboutPageAlias) {
            authEvents.postValue(Event(NavigationEvent.AboutPage))
        } else {
            lunaSDK.navigationFeature
                .openPage(
                    PageLoadRequest(
                        navigationType = TemplateItem.NavigationType.PAGE,
                        path = "/$path"
                    )
                )
        }
    }

    /**
     * When IAP is disabled, the state is FailureState without asking about sign-up. A sign-up
     * check failure is only logged and leaves the state unchanged.
     */
    fun refreshLoginAccountState() {
        viewModelScope.launch {
            if (!getIapEnabledUseCase.isEnabled()) {
                accountState.value = AccountState.FailureState
                return@launch
            }
            isSignUpAllowed.isAllowed()
                .onSuccess {
                    accountState.value = toAccountStateValue(it)
                }.onFailure {
                    Timber.e(it)
                }
        }
    }

    private fun toAccountStateValue(result: Boolean): AccountState {
        return if (result) AccountState.EmptyState else AccountState.FailureState
    }

    private fun handleLinkItemType(type: LinkItemType) {
        if (type is SignOutItem) {
            authEvents.postValue(Event(NavigationEvent.SignOut))
        } else if (type is AccountItem) {
            authEvents.postValue(Event(NavigationEvent.Account))
        } else if (type is AppSettingsItem) {
            authEvents.postValue(Event(NavigationEvent.AppSettings))
        }
    }

    fun onLinkItemClicked(item: LinkItem) {
        when (item) {
            is InternalLinkItem -> navigateToLink(item.path)
            is ExternalLinkItem -> postDeepLink(item.url, item.title, item.alias.orEmpty())
            is LocalLinkItem -> handleLinkItemType(item.type)
        }
    }

    fun retryLoadProfiles() {
        loadUserProfiles()
    }

    /**
     * With null, nothing failed yet, so only a debug log is written.
     */
    fun retryLastFailedRequest() {
        when (lastFailedRequest) {
            FailedRequest.LOGOUT -> logout()
            FailedRequest.DATA -> loadLinks()
            FailedRequest.USERPROFILES -> loadUserProfiles()
            // Only SWITCHPROFILE reads this lateinit; it is assigned in the same failure path that
            // sets SWITCHPROFILE, so it is initialised whenever this branch runs.
            FailedRequest.SWITCHPROFILE -> switchProfile(profileDataOnErrorRequest)
            else -> {
                Timber.d("Impossible to retry $lastFailedRequest")
            }
        }
    }

    /**
     * This reuses the existing AccountData. If none exists yet, the value posted is null and the
     * links are lost.
     */
    private fun updateProfilesInEvent(profiles: List<Profile>) {
        val oldAccountState = profileEvents.value
        profileEvents.postValue(oldAccountState?.copy(profiles = profiles))
        screenStates.postValue(PlaybackEvent.Loaded)
    }

    fun switchProfile(profileData: Profile) {
        viewModelScope.launch(dispatcherProvider.io()) {
            val activeProfileId = getProfileId.getActiveProfileId()
            // Picking the already active profile only clears the switching signal; no update, PIN
            // prompt or analytics follow.
            if (activeProfileId == profileData.id) {
                switchingSignal.postValue(false)
                return@launch
            }
            // A PIN-protected profile is not switched here. Navigation asks for the PIN first,
            // with null name or id passed as "".
            if (profileData.isLocked) {
                authEvents.postValue(
                    Event(
                        NavigationEvent.ProfileSelected(
                            profileData.name ?: "",
                            profileData.id ?: ""
                        )
                    )
                )
            } else {
                switchProfileSuspend(profileData)
            }
        }
    }

    private suspend fun switchProfileSuspend(profileData: Profile) {
        runCatching {
            // This must run before onProfileSelected, which reads this field to compare the old
            // and new profile languages.
            currentSelectedProfileId = getProfileId.getActiveProfileId()
            // This runs before updateProfile so the language comparison still sees the profile
            // list as it was. It uses the last posted AccountData; if nothing has been posted yet,
            // both languages read as "" and no refresh happens.
            onProfileSelected(profileData)
            switchProfile.updateProfile(
                profileData.id.orEmpty()
            )
            // Only the first language of the profile is used.
            val language = profileData.languages?.firstOrNull().orEmpty()
            // A profile with no languages passes an empty string to the language use case.
            changeProfileLanguageUseCase(language).await()
        }.onSuccess {
            val id = profileData.id
            // The switching signal is posted only when the id really changed. A null id or the
            // same id emits nothing.
            if (id != null && id != currentSelectedProfileId) {
                switchingSignal.postValue(true)
            }
            trackProfileSelected(profileData)
        }.onFailure {
            Timber.e(it, "Failed to switch profile")
            profileDataOnErrorRequest = profileData
            authEvents.postValue(Event(NavigationEvent.SwitchProfileFailed))
            lastFailedRequest = FailedRequest.SWITCHPROFILE
        }
    }

    private fun onProfileSelected(newProfile: Profile) {
        val selectedIndex = currentSelectedProfileId
        val newSelectedIndex = (newProfile.id ?: "")
        if (isProfileLanguageChanged(selectedIndex, newSelectedIndex)) {
            languageChangeWithProfileNotifier.refresh()
        }
    }

    private fun trackProfileSelected(newProfile: Profile) {
        val settingsList = mutableListOf<UserProfilePayload.Profile.ProfileSetting>()
        newProfile.id?.let {
            settingsList.add(UserProfilePayload.Profile.ProfileSetting("avatarId", it))
        }
        newProfile.name?.let {
            settingsList.add(UserProfilePayload.Profile.ProfileSetting("profileName", it))
        }
        analyticsService.triggerProfileSettingsEvent(ArrayList(settingsList), UserProfilePayloadBase.ActionType.SELECT)
    }

    /**
     * A profile that is missing or has no language counts as "", so two language-less profiles are
     * treated as unchanged.
     */
    fun isProfileLanguageChanged(currentSelectedId: String, newProfileId: String): Boolean {
        val profiles = profileListEvents.value?.profiles
        val currentProfileLanguage =
            profiles?.find { it.id == currentSelectedId }?.languages?.firstOrNull() ?: ""
        val newProfileLanguage =
            profiles?.find { it.id == newProfileId }?.languages?.firstOrNull() ?: ""
        return currentProfileLanguage != newProfileLanguage
    }

    fun clearSwitchingSignal() {
        switchingSignal.postValue(false)
    }

    companion object
    /**
     * This must be called before onLoginClicked or onStartTrialClicked, which otherwise throw
     * IllegalStateException. A successful sign-in is handled like onLoginAction.
     */
    fun initialiseActivityResultLaunchers(activityResultCaller: ActivityResultCaller) {
        loginLauncher = globalIdentityPlugin.createSignInLauncher(
            activityResultCaller = activityResultCaller,
            onSuccess = { onLoginAction() },
            onFailure = { }
        )
        startTrialLauncher = globalIdentityPlugin.createInAppPurchaseLauncher(
            activityResultCaller = activityResultCaller,
            onSuccess = {},
            onResult = { }
        )
    }

    fun onLoginClicked() {
        val launcher = checkNotNull(loginLauncher) {
            "Must call initialiseActivityResultLaunchers() before calling onLoginClicked()"
        }
        launcher.launch()
    }

    fun onStartTrialClicked() {
        val launcher = checkNotNull(startTrialLauncher) {
            "Must call initialiseActivityResultLaunchers() before calling onStartTrialClicked()"
        }
        launcher.launch(null)
    }

    private fun clearLunaSession() {
        viewModelScope.launch(dispatcherProvider.io()) {
            lunaSDK.loginFeature.clearCache()
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * On logout, only the account state is refreshed. A logged-in state reloads links and profiles
     * and force-loads the banners.
     */
    private fun updateLoginState(loginState: UserLoginState) {
        if (loginState is UserLoginState.LoggedOut) {
            refreshLoginAccountState()
        } else {
            loadLinks()
            accountState.value = (AccountState.SuccessState)
            bannerViewModel.loadBanners(viewModelScope, true)
        }
    }

    private fun observeLoginState() {
        observeUserLoginStateUseCase
            .observeLoginState()
            .subscribeObservableDefault { updateLoginState(it) }
            .addTo(disposables)
    }
}
