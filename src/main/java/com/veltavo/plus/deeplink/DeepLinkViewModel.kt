/*
 * Gives each deep-link destination type its own EventLiveData stream and keeps a
 * CompositeDisposable for RxJava subscriptions, which onCleared releases. Of the constructor
 * arguments, only the identity plugin is stored as a property.
 */
package com.veltavo.plus.deeplink

import androidx.lifecycle.ViewModel
import com.veltavo.luna.LunaSdk
import com.veltavo.newCommons.EventLiveData
import com.veltavo.plus.gi.common.GiKitPlugin
import io.reactivex.disposables.CompositeDisposable

class DeepLinkViewModel(
    lunaSDK: LunaSdk,
    deepLinker: DeepLinkRouter,
    private val globalIdentityPlugin: GiKitPlugin
) : ViewModel() {

    /**
     * Each stream is typed by its route class, so an observer subscribes only to the destinations
     * it handles.
     */
    private val _landingPageRoute = EventLiveData<LandingPageRoute>()
    private val _videoRoute = EventLiveData<VideoRoute>()
    private val _channelRoute = EventLiveData<ChannelRoute>()
    private val _externalRoute = EventLiveData<ExternalRoute>()
    private val _showSignIn = EventLiveData<ShowSignIn>()
    private val _showProfileSelectionRoute = EventLiveData<ShowProfileSelection>()
    private val _privacyPolicyRoute = EventLiveData<ShowPrivacyPolicy>()
    private val _termsAndConditionsRoute = EventLiveData<ShowTermsAndConditions>()
    private val _accountSettingsRoute = EventLiveData<AccountSettingsRoute>()
    private val _showDialogFragment = EventLiveData<ShowDialogFragment>()
    private val _deleteHistoryRoute = EventLiveData<DeleteHistoryRoute>()
    private val _startAtRoute = EventLiveData<StartAtRoute>()
    private val _modernLandingPage = EventLiveData<ModernLandingPage>()

    /**
     * Groups subscriptions so that a single dispose call in onCleared can release all of them
     * together.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // A disposed CompositeDisposable also disposes any subscription added to it afterwards, so
        // nothing added after this point stays active.
        disposables.dispose()
    }
}
