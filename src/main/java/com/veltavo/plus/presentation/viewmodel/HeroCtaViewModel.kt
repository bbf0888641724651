/*
 * Decides which call-to-action a hero banner shows, and what a click on it triggers, from the
 * current hero item and the user's login state. After start stores the scope, a login-state
 * collection on the IO dispatcher feeds HeroLoginCollector, which writes loggedIn and re-resolves
 * the state. onHeroModelChanged does the same when the item changes. Both paths go through
 * resolveCtaStateByType, store the result in ctaState and emit it on ctaStateFlow. handleCtaClick
 * later reads ctaState to emit a HeroEvent. loggedIn, heroModel and ctaState are written and read
 * from IO, default and main dispatcher coroutines without locking.
 */
package com.veltavo.plus.presentation.viewmodel

import com.veltavo.luna.core.models.data.ComponentType.MovieKind
import com.veltavo.luna.core.models.data.ComponentType.SeriesKind
import com.veltavo.luna.core.models.data.ComponentType.StandaloneKind
import com.veltavo.luna.core.models.data.ComponentType.UnknownKind
import com.veltavo.plus.common.auth.domain.ObserveUserLoginStateUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetIapEnabledUseCase
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.events.HeroEvent
import com.veltavo.plus.presentation.heroes.models.HeroItem
import com.veltavo.plus.presentation.viewmodel.model.CtaState
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class HeroCtaViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val observeUserLoginState: ObserveUserLoginStateUseCase,
    private val getIapEnabledUseCase: GetIapEnabledUseCase,
    private val signUpAllowed: IsSignUpAllowedUseCase
) {

    /**
     * Null until start is called; every launch goes through a safe call, so calls made before
     * start do nothing.
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * Null until the first login state arrives; while null, onHeroModelChanged only stores the
     * item and leaves CTA resolution to the collector.
     */
    internal var loggedIn: Boolean? = null
    internal var heroModel: HeroItem? = null
    private var previewMode = false

    /**
     * Shared flows with no replay: values emitted while nobody collects are lost, and a later
     * collector sees only new emissions.
     */
    internal val ctaStateFlow = MutableSharedFlow<CtaState>()
    internal val loggedInFlow = MutableSharedFlow<Boolean>()
    private val eventFlow = MutableSharedFlow<HeroEvent>()
    /**
     * Last resolved state, read by handleCtaClick; stays None until both an item and a login state
     * are known.
     */
    internal var ctaState: CtaState = CtaState.None

    /**
     * Start CTA fetching process
     */
    fun start(coroutineScope: CoroutineScope, previewMode: Boolean) {
        this.coroutineScope = coroutineScope
        this.previewMode = previewMode

        observeLoginState()
    }

    /**
     * These three predicates read HeroItem flags directly (isLive, isSelected, isPlayable), and
     * the CTA rules below are written in terms of them.
     */
    private fun isPremiumContent(heroItem: HeroItem): Boolean {
        return heroItem.isLive
    }

    private fun hasAccess(heroItem: HeroItem): Boolean {
        return heroItem.isSelected
    }

    private fun isEntitled(heroItem: HeroItem): Boolean {
        return heroItem.isPlayable
    }

    /**
     * Observe logged-in state
     */
    private fun observeLoginState() {
        // Collection lasts as long as the given scope; each emitted AuthState is handled by
        // HeroLoginCollector in order.
        coroutineScope?.launch(dispatcherProvider.io()) {
            observeUserLoginState()
                .collect(
                    HeroLoginCollector(
                        this@HeroCtaViewModel
                    )
                )
        }
    }

    /**
     * Handle a click on the hero CTA according to the current CTA state
     */
    fun handleCtaClick() {
        coroutineScope?.launch(dispatcherProvider.main()) {
            when {
                // LoginRequired defers to emitHeroEvents, which in preview mode needs a known
                // content type and otherwise sends ResumeEvent.
                ctaState == CtaState.LoginRequired -> emitHeroEvents()
                ctaState == CtaState.SignUpRequired -> {
                    eventFlow.emit(HeroEvent.CtaNavigationEvent)
                }
                // Restricted, Playable and Unavailable all open the item's page, and emit nothing
                // if no item has been set yet.
                ctaState is CtaState.Restricted -> {
                    heroModel?.let { heroItem -> eventFlow.emit(HeroEvent.LaunchLunaPage(heroItem)) }
                }
                ctaState is CtaState.Playable -> {
                    heroModel?.let { heroItem -> eventFlow.emit(HeroEvent.LaunchLunaPage(heroItem)) }
                }
                ctaState is CtaState.Unavailable -> {
                    heroModel?.let { heroItem -> eventFlow.emit(HeroEvent.LaunchLunaPage(heroItem)) }
                }
                else -> {
                    // Reached for None, so a click before resolution, or after sign-up was
                    // refused, only logs.
                    Timber.d("Unhandled hero CTA status $ctaState")
                }
            }
        }
    }

    /**
     * When the hero item changes update CTA state based on current user login status
     */
    fun onHeroModelChanged(heroModel: HeroItem) {
        coroutineScope?.launch(dispatcherProvider.default()) {
            // Stored before the login check so the collector can resolve this item when the first
            // login state arrives later.
            this@HeroCtaViewModel.heroModel = heroModel

            // Same resolve-store-emit sequence as HeroLoginCollector.emit; whichever of the two
            // runs last decides ctaState.
            val isLoggedIn = loggedIn ?: return@launch
            this@HeroCtaViewModel.ctaState = this@HeroCtaViewModel.resolveCtaStateByType(
                heroModel,
                isLoggedIn
            )
            this@HeroCtaViewModel.ctaStateFlow.emit(this@HeroCtaViewModel.ctaState)
        }
    }

    /**
     * Observe CTA status
     *
     * @return Flow of CTA status
     */
    fun observeCtaState(): Flow<CtaState> = ctaStateFlow

    /**
     * Observe events
     *
     * @return Flow of HeroEvents
     */
    fun observeEvents(): Flow<HeroEvent> = eventFlow

    /**
     * Emit content events in preview mode, otherwise a resume event
     */
    private suspend fun emitHeroEvents() {
        if (previewMode) {
            // Series items are identified by description as a SeriesId, and standalone and movie
            // items by videoId as a ContentId; other kinds emit nothing.
            heroModel?.let { heroItem ->
                when (heroItem.image) {
                    is SeriesKind -> {
                        eventFlow.emit(
                            HeroEvent.ShowPricePlanFilteredSignUpView(
                                ContentIdentifier.SeriesId(
                                    heroItem.description
                                )
                            )
                        )
                    }
                    is StandaloneKind, MovieKind -> {
                        eventFlow.emit(
                            HeroEvent.ShowPricePlanFilteredSignUpView(
                                ContentIdentifier.ContentId(
                                    heroItem.videoId
                                )
                            )
                        )
                    }
                    else -> Unit
                }
            }
        } else {
            eventFlow.emit(HeroEvent.ResumeEvent)
        }
    }

    /**
     * Resolve correct [CtaState] based on the type of [HeroItem]
     *
     * @param heroItem model of hero item
     * @param loggedIn current user is logged in or not
     * @return [CtaState]
     */
    internal suspend fun resolveCtaStateByType(
        heroItem: HeroItem,
        loggedIn: Boolean
    ): CtaState {
        // Example: a MovieKind item, logged in, with isLocked and isPlayable true and isFeatured
        // false, goes through resolveContentCta and resolveCtaStateWithSignUp to
        // Restricted(subtitle). Kinds not listed resolve to None.
        return when (heroItem.image) {
            StandaloneKind -> resolveLoggedInCta(heroItem, loggedIn)
            SeriesKind -> resolveLoggedInByType(heroItem, loggedIn)
            MovieKind -> resolveContentCta(heroItem, loggedIn)
            UnknownKind -> CtaState.Unavailable()
            else -> CtaState.None
        }
    }

    /**
     * Resolve CTA state of logged in or not
     *
     * @param heroItem model of hero item
     * @param loggedIn current user is logged in or not
     * @return [CtaState]
     */
    private suspend fun resolveLoggedInCta(
        heroItem: HeroItem,
        loggedIn: Boolean
    ): CtaState {
        // For StandaloneKind, a true loggedIn applies the entitlement and sign-up checks; a false
        // one depends only on isLive, giving Playable or Restricted.
        return if (loggedIn) {
            resolveCtaStateNotLoggedIn(heroItem)
        } else {
            loggedInCta(heroItem)
        }
    }

    /**
     * Resolve CTA state of logged in or not by [HeroItem] type
     *
     * @param heroItem model of hero item
     * @param loggedIn current user is logged in or not
     * @return [CtaState]
     */
    private suspend fun resolveLoggedInByType(
        heroItem: HeroItem,
        loggedIn: Boolean
    ): CtaState {
        return if (loggedIn) {
            resolveCtaState(heroItem)
        } else {
            loggedOutCta(heroItem)
        }
    }

    /**
     * Resolve CTA with sign-up state by [HeroItem] type
     *
     * @param heroItem model of hero item
     * @param loggedIn current user is logged in or not
     * @return [CtaState]
     */
    private suspend fun resolveContentCta(
        heroItem: HeroItem,
        loggedIn: Boolean
    ): CtaState {
        return if (loggedIn) {
            resolveCtaStateWithSignUp(heroItem)
        } else {
            anonymousCta(heroItem)
        }
    }

    private suspend fun resolveCtaState(
        heroItem: HeroItem
    ): CtaState = when {
        // Entitlement is checked first, so an item with both flags set never reaches the IAP
        // check. Without isSelected the result is Unavailable whatever the entitlement.
        hasAccess(heroItem) && isEntitled(heroItem) -> {
            CtaState.Restricted(heroItem.subtitle)
        }
        hasAccess(heroItem) && !isEntitled(heroItem) -> {
            if (getIapEnabledUseCase()) {
                CtaState.LoginRequired
            } else CtaState.SignUpRequired
        }
        else -> CtaState.Unavailable()
    }

    private suspend fun resolveCtaStateWithSignUp(
        heroItem: HeroItem
    ): CtaState = when {
        // An unlocked item is Unavailable before any other check, so getIapEnabledUseCase and
        // signUpAllowed are only called for locked, non-entitled items.
        !heroItem.isLocked -> CtaState.Unavailable()
        isEntitled(heroItem) && heroItem.isFeatured -> CtaState.Playable(heroItem.subtitle)
        isEntitled(heroItem) && !heroItem.isFeatured -> CtaState.Restricted(heroItem.subtitle)
        getIapEnabledUseCase() -> {
            // signUpAllowed returns a Result; a failure counts as not allowed and gives None, so a
            // later click only logs.
            if (signUpAllowed().getOrDefault(false)) CtaState.LoginRequired
            else CtaState.None
        }
        else -> {
            if (signUpAllowed().getOrDefault(false)) CtaState.SignUpRequired
            else CtaState.None
        }
    }

    private suspend fun resolveCtaStateNotLoggedIn(
        content: HeroItem
    ): CtaState = when {
        // Same IAP and sign-up split as resolveCtaStateWithSignUp, but without the isLocked or
        // isFeatured checks.
        isEntitled(content) -> CtaState.Restricted(content.subtitle)
        else -> {
            if (getIapEnabledUseCase()) {
                if (signUpAllowed().getOrDefault(false)) CtaState.LoginRequired
                else CtaState.None
            } else {
                if (signUpAllowed().getOrDefault(false)) CtaState.SignUpRequired
                else CtaState.None
            }
        }
    }

    private fun loggedOutCta(content: HeroItem): CtaState =
        if (hasAccess(content)) {
            CtaState.Restricted(content.subtitle)
        } else {
            CtaState.Unavailable()
        }

    private fun anonymousCta(content: HeroItem): CtaState {
        return when {
            // Only isLocked and isFeatured matter here; an unlocked item becomes Unavailable
            // carrying the subtitle, unlike the parameterless Unavailable used elsewhere.
            content.isLocked && !content.isFeatured -> CtaState.Restricted(content.subtitle)
            content.isLocked && content.isFeatured -> CtaState.Playable(content.subtitle)
            else -> CtaState.Unavailable(content.subtitle)
        }
    }

    private fun loggedInCta(content: HeroItem): CtaState {
        return if (isPremiumContent(content)) {
            CtaState.Playable(content.subtitle)
        } else {
            CtaState.Restricted(content.subtitle)
        }
    }
}
