/*
 * Decides which call-to-action a playback hero shows and turns taps into sign-up or navigation
 * events. resolveHeroCtaStatus checks login, sign-up permission and in-app purchase support in
 * that order. play publishes the resulting status, stop maps it to an event, and pause always
 * requests plans. The current channel lives in a mutable field that setVideo and loadChannel
 * replace. A collector started in init reloads that channel whenever the global identity purchase
 * status reports success.
 */
package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetIapEnabledUseCase
import com.veltavo.plus.domain.usecases.ContentByIdUseCase
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.gi.common.enums.GiStatus
import com.veltavo.plus.gi.common.usecases.ObserveGlobalIdentityInAppPurchaseUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.events.SignUpEvent
import com.veltavo.plus.presentation.viewmodel.model.HeroCtaStatus
import com.veltavo.plus.presentation.viewmodel.model.PlaybackState
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class PlaybackHeroViewModel(
    private val getChannelByIdUseCase: ContentByIdUseCase,
    private val getUserLoginStateUseCase: GetUserLoginStateUseCase,
    private val getIapEnabledUseCase: GetIapEnabledUseCase,
    private val isSignUpAllowedUseCase: IsSignUpAllowedUseCase,
    private val observeGlobalIdentityInAppPurchase: ObserveGlobalIdentityInAppPurchaseUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private var channel: Channel? = null
) : PlaybackViewModel() {

    /**
     * Holds HeroCtaStatus values but is exposed as a Flow of PlaybackState, so HeroCtaStatus must
     * be a subtype of it. With no replay, statuses emitted before a collector subscribes are lost.
     */
    private val playbackState = MutableSharedFlow<HeroCtaStatus>()
    private val events = MutableSharedFlow<SignUpEvent>()

    override fun getPlaybackState(): Flow<PlaybackState> = playbackState

    override fun getEvents(): Flow<SignUpEvent> = events

    init {
        observeGiStatus()
    }

    override fun play() {
        viewModelScope.launch(dispatcherProvider.main()) {
            playbackState.emit(resolveHeroCtaStatus())
        }
    }

    override fun pause() {
        viewModelScope.launch(dispatcherProvider.main()) {
            events.emit(SignUpEvent.PlansRequested)
        }
    }

    override fun stop() {
        viewModelScope.launch(dispatcherProvider.main()) {
            val status = resolveHeroCtaStatus()
            when (status) {
                HeroCtaStatus.SignUp -> {
                    events.emit(SignUpEvent.SignUpRequested)
                }
                HeroCtaStatus.Purchase -> {
                    // With no channel set, GiAssetSelected is still emitted, carrying null instead
                    // of a series id.
                    val giAsset = channel?.id?.let { ContentIdentifier.SeriesId(it) }
                    events.emit(SignUpEvent.GiAssetSelected(giAsset))
                }
                HeroCtaStatus.Watch -> {
                    // With no channel set, Watch emits no event.
                    channel?.let {
                        events.emit(SignUpEvent.ChannelSelected(it))
                    }
                }
                else -> {
                    Timber.d("PlayerHeroCTAStatus - ${resolveHeroCtaStatus()} has no action to trigger.")
                }
            }
        }
    }

    override fun setVideo(channel: Channel?) {
        this.channel = channel
    }

    /**
     * Suspends until the use case's flow completes. Each channel it yields replaces the stored one
     * and publishes Watch.
     */
    suspend fun loadChannel(id: String) {
        getChannelByIdUseCase.invoke(id).collect {
            setVideo(it)
            playbackState.emit(HeroCtaStatus.Watch)
        }
    }

    /**
     * Checks run top to bottom. A logged-out user gets Watch. A failed sign-up check returns Error
     * straight out of the function. Sign-up not allowed gives SignUp. Otherwise the result is
     * Purchase if in-app purchase is enabled, else SignUp. Example: logged in, sign-up allowed,
     * in-app purchase off yields SignUp.
     */
    suspend fun resolveHeroCtaStatus(): HeroCtaStatus {
        return when {
            !getUserLoginStateUseCase().isLoggedIn -> HeroCtaStatus.Watch
            isSignUpAllowedUseCase().getOrElse { return HeroCtaStatus.Error }.not() -> {
                HeroCtaStatus.SignUp
            }
            getIapEnabledUseCase() -> HeroCtaStatus.Purchase
            else -> HeroCtaStatus.SignUp
        }
    }

    private fun observeGiStatus() {
        viewModelScope.launch(dispatcherProvider.main()) {
            observeGlobalIdentityInAppPurchase.invoke().collect { status ->
                if (status == GiStatus.Succeed) {
                    // loadChannel runs inside this collect, so later statuses wait until that
                    // channel flow completes. Without a stored channel, a success status does
                    // nothing.
                    channel?.id?.let { id -> loadChannel(id) }
                }
            }
        }
    }
}
