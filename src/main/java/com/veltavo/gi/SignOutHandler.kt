/*
 * Signs the user out by asking JS to log out and waiting for the result on the event bus. signOut
 * pairs the first "logout" or "logoutFailure" action with the latest non-empty user token. The
 * first such pair decides the outcome, which is delivered on the main thread. "logout" gives
 * success carrying the token, and "logoutFailure" gives a failure.
 */
package com.veltavo.gi

import com.veltavo.gi.module.GiAuthenticationModule
import com.veltavo.gi.module.GiEventBusModule
import com.veltavo.gi.module.GiEventEmitterModule
import com.veltavo.gi.util.GisdkLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.json.JSONObject

class SignOutHandler(private val emitter: GiEventEmitterModule) {
    private val disposables = CompositeDisposable()

    fun signOut(callback: (Result<String>) -> Unit) {
        // Drops any earlier pending wait, so a new call replaces it and the earlier callback never
        // fires.
        disposables.takeUnless { it.size() == 0 }?.clear()

        // combineLatest emits only after both sources have emitted. If no non-empty token ever
        // arrives, the callback is never invoked.
        Observable.combineLatest(
            GiEventBusModule
                .eventBus
                .map { it.toAuthAction() }
                .filter { it.isLogoutAction() }
                .doOnNext { it.logSignOutAction() },
            GiAuthenticationModule
                .userToken
                .filter { it.isNonEmptyToken() }
                .doOnNext { it.logToken() },
            { action, token -> action.signOutResult(token) }
        )
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { it.deliverResult(callback) },
                { it.logError() }
            ).addTo(disposables)

        // This is emitted only after the subscription exists, so a reply that comes right away is
        // not missed.
        emitter.emit("coreGILogout")
    }

    private companion object {
        /**
         * An event that maps to null becomes "", which isLogoutAction then filters out.
         */
        fun JSONObject.toAuthAction() = GiEventBusModule.mapEventToAuthAction(this) ?: ""
        fun String.isLogoutAction() = this == "logout" || this == "logoutFailure"
        fun String.logSignOutAction() = GisdkLog.d("CoreGi", "SignOut::[action: $this]")
        fun String.isNonEmptyToken() = this != ""
        fun String.logToken() = GisdkLog.d("CoreGi", "SignOut::[token: ***]")
        /**
         * Only "logout" succeeds. After the filter, every other action here is "logoutFailure".
         */
        fun String.signOutResult(token: String): Result<String> = if (this == "logout")
            Result.success(token)
        else
            Result.failure(Exception("Failed to sign out"))
        fun Result<String>.deliverResult(callback: (Result<String>) -> Unit) {
            GisdkLog.d("CoreGi", "SignOut::[result: ${if (isSuccess) "Success" else this}]")
            callback(this)
        }
        fun Throwable.logError() = GisdkLog.e(
            "CoreGi",
            "Error while subscribed to EventBusModule",
            this
        )
    }
}
