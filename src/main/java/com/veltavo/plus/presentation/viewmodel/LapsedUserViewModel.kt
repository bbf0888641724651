/*
 * Drives a launch screen: startLunaLaunchFlow starts a subscription-status check and an avatar
 * lookup, and each posts an AvatarEvent to one LiveData stream on the main thread. Each request
 * completes its own CompletableSubject in doFinally, whether it succeeds or fails. Merging the two
 * subjects schedules a delayed StartedEvent once both have finished. All subscriptions go into the
 * inherited disposables.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.domain.usecases.SelectedAvatarUrlUseCase
import com.veltavo.plus.domain.usecases.UserSubscriptionChecker
import com.veltavo.plus.presentation.events.AvatarEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class LapsedUserViewModel(
    private val getCurrentProfileAvatarUseCase: SelectedAvatarUrlUseCase,
    private val checkIsLapsedUserUseCase: UserSubscriptionChecker
) : DisposableViewModel() {

    /**
     * Completed by the lapsed-user check on success, error or disposal; once completed it stays
     * completed, so any later subscriber completes at once.
     */
    private val lapsedUserCheckSignal = CompletableSubject.create()
    private val avatarLoadedSignal = CompletableSubject.create()
    private val uiEvents = MutableLiveData<Event<AvatarEvent>>()

    private companion object {
        // Delay in seconds between both requests finishing and StartedEvent being posted.
        private const val EXIT_TIMER_SECS = 3L
    }

    fun checkIfLapsedUser() {
        // A failed status lookup counts as not lapsed, so it still ends in a subtitle event and in
        // lapsedUserCheckSignal.
        val disposable = checkIsLapsedUserUseCase
            .observeHasTerminatedSubscription()
            .onErrorReturnItem(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                lapsedUserCheckSignal.onComplete()
            }
            .subscribe { isLapsedUser ->
                emitUserStatusEvent(!isLapsedUser)
            }
        disposable.addTo(disposables)
    }

    fun loadProfileAvatar() {
        val disposable = getCurrentProfileAvatarUseCase.getSelectedAvatarUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                avatarLoadedSignal.onComplete()
            }
            .subscribe(
                { url ->
                    if (url.isBlank()) {
                        // A blank URL, including an empty one, hides the profile image instead of
                        // loading it.
                        uiEvents.setValue(Event(AvatarEvent.ProfileImageHideEvent))
                    } else {
                        uiEvents.setValue(Event(AvatarEvent.AvatarLoaded(url)))
                    }
                },
                { error ->
                    Timber.e(error, "Failed to get profile avatar")
                    // On error the image is hidden too, and doFinally still completes
                    // avatarLoadedSignal, so the launch is not held back.
                    uiEvents.setValue(Event(AvatarEvent.ProfileImageHideEvent))
                }
            )
        disposable.addTo(disposables)
    }

    val viewEvents: LiveData<Event<AvatarEvent>>
        get() = uiEvents

    fun hideProfileImage() {
        uiEvents.setValue(Event(AvatarEvent.ProfileImageHideEvent))
    }

    private fun scheduleLunaLaunch() {
        // Observable.timer emits once after the delay; the switch to the main thread is needed
        // because LiveData.setValue must run there.
        val disposable = Observable.timer(EXIT_TIMER_SECS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                uiEvents.setValue(Event(AvatarEvent.StartedEvent))
            }
        disposable.addTo(disposables)
    }

    /**
     * The caller passes the inverse of the lapsed flag: lapsed (true) gives isNewUser false and so
     * ExistingUserSubtitleEvent, while false gives NewUserSubtitleEvent.
     */
    private fun emitUserStatusEvent(isNewUser: Boolean) {
        if (isNewUser) {
            uiEvents.setValue(Event(AvatarEvent.NewUserSubtitleEvent))
        } else if (!isNewUser) {
            uiEvents.setValue(Event(AvatarEvent.ExistingUserSubtitleEvent))
        }
    }

    fun startLunaLaunchFlow() {
        // Both requests start before the merge subscribes; a completed CompletableSubject still
        // signals completion to a late subscriber, so fast requests are not missed.
        checkIfLapsedUser()
        loadProfileAvatar()
        // Launch only once both the lapsed-user check and the avatar load have finished
        val disposable = Completable.mergeArray(lapsedUserCheckSignal, avatarLoadedSignal)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                scheduleLunaLaunch()
            }
        disposable.addTo(disposables)
    }
}
