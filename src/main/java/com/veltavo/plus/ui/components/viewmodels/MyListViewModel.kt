/*
 * Drives My List favourite buttons, each identified by a MyListButton.Ids, through Rx subjects
 * that callers subscribe to. trackFavorite toggles a favourite: it sends analytics, calls the add
 * or remove use case, and flips the icon optimistically when the request starts. When the result
 * arrives, it either confirms the change through several streams or reverts the icon and emits on
 * errorStream. Requests are kept per Ids so that a new toggle cancels the previous one. Every
 * subscription is also added to the base class's composite, which clearSubscriptions empties.
 * Login state is pushed once at once and then followed from a use case stream.
 */
package com.veltavo.plus.ui.components.viewmodels

import android.content.Context
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.luna.core.models.data.FavoriteType
import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.domain.usecases.ItemUpdateModel
import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import com.veltavo.plus.domain.usecases.AddFavoriteUseCase
import com.veltavo.plus.domain.usecases.FavoriteToggleNotifyUseCase
import com.veltavo.plus.domain.usecases.GetLunaUserUseCase
import com.veltavo.plus.domain.usecases.LunaItemUpdater
import com.veltavo.plus.domain.usecases.RemoveFavoriteUseCase
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.mylist.presentation.models.Sources
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.ui.components.views.MyListButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import timber.log.Timber

class MyListViewModel(
    private val addToFavoritesUseCase: AddFavoriteUseCase,
    private val removeFromFavoritesUseCase: RemoveFavoriteUseCase,
    private val getUserLoginStateUseCase: GetUserLoginStateUseCase,
    private val observeUserLoginStateUseCase: GetLunaUserUseCase,
    private val notifyOfFavoriteToggleResponseReceivedUseCase: FavoriteToggleNotifyUseCase,
    private val updatePageItemsUseCase: LunaItemUpdater,
    private val analyticsService: AnalyticsFacade,
    private val feedbackTracker: FeedbackTracker,
) : AnalyticsTrackingViewModel(analyticsService) {

    /**
     * Backed by a PublishSubject, so a subscriber sees only states emitted after it subscribes.
     * Subscribe before calling observeUserLoginState to receive the immediate value it pushes.
     */
    val userLoginStateStream: Observable<Boolean>
        get() = userLoginStateSubject

    /**
     * Emits the Ids of a toggle whose request failed, after its icon has been reverted.
     */
    val errorStream: Observable<MyListButton.Ids>
        get() = errorSubject

    private val userLoginStateSubject = PublishSubject.create<Boolean>()
    /**
     * Unlike the other subjects, this one is built with BehaviorSubject.create, so a new
     * subscriber may get the latest icon state.
     */
    private val favoriteStateStream = BehaviorSubject.create<Pair<MyListButton.Ids, MyListIconState>>()
    /**
     * These two fire only after a request succeeds, through processInteraction: add when the new
     * favourite state is true, remove when it is false.
     */
    private val addToFavoritesSubject = PublishSubject.create<MyListButton.Ids>()
    private val removeFromFavoritesSubject = PublishSubject.create<MyListButton.Ids>()
    /**
     * Started fires when a request is subscribed. Completed fires in doFinally, so it follows both
     * success and failure.
     */
    private val requestStartedSubject = PublishSubject.create<MyListButton.Ids>()
    private val requestCompletedSubject = PublishSubject.create<MyListButton.Ids>()

    // Exposed as a stream only; nothing in this class emits to it.
    private val myListIdsSubject = PublishSubject.create<MyListButton.Ids>()
    private val errorSubject = PublishSubject.create<MyListButton.Ids>()
    /**
     * Carries the new favourite state after a successful toggle.
     */
    private val completedSubject = PublishSubject.create<Pair<MyListButton.Ids, Boolean>>()
    /**
     * Fires only when a successful request removed a favourite.
     */
    private val removedSubject = PublishSubject.create<MyListButton.Ids>()
    /**
     * Renames this map's JVM getter so it does not share the name getDisposables with the method
     * that returns the shared composite. Holds the latest favourite request for each Ids.
     */
    @get:JvmName("getRequestDisposables")
    val disposables = mutableMapOf<MyListButton.Ids, Disposable>()
    /**
     * Holds the latest login-state subscription for each Ids, so repeated observeUserLoginState
     * calls for the same Ids replace each other instead of stacking.
     */
    private val loginDisposables = mutableMapOf<MyListButton.Ids, Disposable>()

    /**
     * The value replayed to a new subscriber is the single latest pair across all Ids, so it may
     * belong to another button's Ids.
     */
    fun getFavoriteStateStream(): Observable<Pair<MyListButton.Ids, MyListIconState>> = favoriteStateStream

    fun getAddToFavoritesStream(): Observable<MyListButton.Ids> = addToFavoritesSubject

    fun getRemoveFromFavoritesStream(): Observable<MyListButton.Ids> = removeFromFavoritesSubject

    fun getRequestStartedStream(): Observable<MyListButton.Ids> = requestStartedSubject

    fun getRequestCompletedStream(): Observable<MyListButton.Ids> = requestCompletedSubject

    fun getMyListIdsStream(): Observable<MyListButton.Ids> = myListIdsSubject

    fun getCompletedStream(): Observable<Pair<MyListButton.Ids, Boolean>> = completedSubject

    fun getRemovedStream(): Observable<MyListButton.Ids> = removedSubject

    /**
     * isFavorite here is the new state, so true means the item was just added.
     */
    private fun processInteraction(ids: MyListButton.Ids, isFavorite: Boolean) {
        if (isFavorite) {
            addToFavoritesSubject.onNext(ids)
        } else {
            removeFromFavoritesSubject.onNext(ids)
        }
    }

    fun getUserLoginState(): AuthState {
        return getUserLoginStateUseCase.execute()
    }

    /**
     * Pushes the current state synchronously on the caller's thread, then replaces any earlier
     * observer for the same Ids. Removing that observer from the composite also disposes it, so
     * only one observer per Ids stays live.
     */
    fun observeUserLoginState(ids: MyListButton.Ids) {
        updateLoginState(getUserLoginState())

        loginDisposables.remove(ids)?.let { getDisposables().remove(it) }

        val userPrefDisposable = observeUserLoginStateUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { authState -> updateLoginState(authState) }
            .addTo(getDisposables())

        // Login-state subscriptions are kept apart from favourite requests, one per Ids.
        // It stays in compositeDisposable.
        loginDisposables[ids] = userPrefDisposable
    }

    /**
     * Disposing stops the earlier request for these Ids. If that request had not finished, its
     * doFinally still emits requestCompleted.
     */
    private fun cancelDisposables(ids: MyListButton.Ids) {
        disposables[ids]?.dispose()
        disposables.remove(ids)
    }

    fun clearSubscriptions(ids: MyListButton.Ids, shouldRefreshItem: Boolean, updatePageAfter: Boolean) {
        // Clears the whole shared composite, which disposes every request and login observer for
        // all Ids, not only these.
        getDisposables().clear()
        if (shouldRefreshItem) {
            refreshPageItem(ids, updatePageAfter)
        }
        cancelDisposables(ids)
    }

    fun trackFavorite(
        ids: MyListButton.Ids,
        isFavorite: Boolean,
        favoriteType: FavoriteType,
        updatePageAfter: Boolean,
    ) {
        // isFavorite is the state before the toggle. Cancelling first means a second toggle for
        // the same Ids drops the first request. If favouriteId is null, nothing else happens,
        // although the earlier request has already been cancelled.
        cancelDisposables(ids)

        ids.favouriteId?.let {
            trackFavoriteAnalytics(it, isFavorite, favoriteType, ids.universalId)

            // A current state of true sends remove, and false sends add. Example: for an item
            // already in the list (isFavorite true), the icon goes to Add on subscribe. On
            // success, completed gets (ids, false), and removeFromFavorites and removed both fire.
            val observable = if (isFavorite) {
                removeFromFavoritesUseCase.removeFavorite(it, favoriteType)
            } else {
                addToFavoritesUseCase.addFavorite(it, favoriteType)
            }

            val disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    requestStartedSubject.onNext(ids)
                    updateFavoriteItem(ids, !isFavorite)
                }
                .doFinally { requestCompletedSubject.onNext(ids) }
                .subscribe(
                    {
                        completedSubject.onNext(Pair(ids, !isFavorite))
                        notifyOfFavoriteToggleResponseReceivedUseCase.notifyToggle()
                        processInteraction(ids, !isFavorite)
                        // The page items are updated here only when updatePageAfter is set.
                        // Otherwise refreshPageItem, reached through clearSubscriptions, is the
                        // path that updates the item.
                        if (updatePageAfter) {
                            updatePageItemsUseCase.updateItems(ItemUpdateModel(it, ids.componentId, !isFavorite))
                        }
                        if (isFavorite) {
                            removedSubject.onNext(ids)
                        }
                    },
                    {
                        // The icon returns to its state before the toggle and errorStream reports
                        // the Ids. None of the completed, add, remove or removed events fire.
                        Timber.e(it)
                        updateFavoriteItem(ids, isFavorite)
                        errorSubject.onNext(ids)
                    },
                )
                .addTo(getDisposables())

            // Kept by Ids so that the next trackFavorite or clearSubscriptions call for these Ids
            // can dispose it.
            disposables[ids] = disposable
        }
    }

    fun trackFeedback(
        context: Context,
        event: String,
        favorite: FavoriteState,
    ) {
        feedbackTracker.track(context, event, favorite)
    }

    /**
     * Acts only when updatePageAfter is false, the case where trackFavorite did not update the
     * page itself, and only when favouriteId is not null.
     */
    private fun refreshPageItem(ids: MyListButton.Ids, updatePageAfter: Boolean) {
        if (!updatePageAfter) {
            ids.favouriteId?.let {
                updatePageItemsUseCase.updateItems(ItemUpdateModel(it, ids.componentId, false, true))
            }
        }
    }

    private fun trackFavoriteAnalytics(
        schemaString: String,
        isFavorite: Boolean,
        favoriteType: FavoriteType,
        universalId: String?,
    ) {
        // isFavorite is the state before the toggle, so a removal reports OFF and an addition
        // reports ON. Show favourites send universalId, or an empty string when it is null.
        // Episode favourites send an empty third argument.
        val actionType = if (isFavorite) {
            UserProfilePayloadBase.ActionType.OFF
        } else {
            UserProfilePayloadBase.ActionType.ON
        }

        when (favoriteType) {
            is FavoriteType.ShowFavoriteType -> analyticsService.triggerMyListEvent(actionType, schemaString, universalId.orEmpty(), Sources.Default.create())
            is FavoriteType.EpisodeFavoriteType -> analyticsService.triggerVideoMyListEvent(actionType, schemaString, "")
        }
    }

    private fun updateLoginState(authState: AuthState) {
        // AuthState values other than LoggedIn and LoggedOut emit nothing.
        when (authState) {
            is AuthState.LoggedOut -> userLoginStateSubject.onNext(false)
            is AuthState.LoggedIn -> userLoginStateSubject.onNext(true)
            else -> Unit
        }
    }

    /**
     * true shows Checked and false shows Add. Because this method is public, callers can set an
     * icon without making a request.
     */
    fun updateFavoriteItem(ids: MyListButton.Ids, isFavorite: Boolean) {
        if (isFavorite) {
            favoriteStateStream.onNext(Pair(ids, MyListIconState.Checked))
        } else {
            favoriteStateStream.onNext(Pair(ids, MyListIconState.Add))
        }
    }
}
