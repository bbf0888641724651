/*
 * Produces the result Intent for the get_user_token screen by joining two Rx streams: user tokens
 * from GiAuthenticationModule and bus events from GiEventBusModule. Each stream is bridged to
 * LiveData on the main thread. A MediatorLiveData watches both and emits an Intent from
 * UserTokenContract.createResultIntent only when the latest event is an auth event and the latest
 * token is non-blank, whichever of the two arrives last. The Rx subscriptions are held in
 * disposables until onCleared.
 */
package com.veltavo.gi.presentation.contracts

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.veltavo.gi.module.GiAuthenticationModule
import com.veltavo.gi.module.GiEventBusModule
import com.veltavo.gi.util.GisdkLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class GetUserTokenViewModel : ViewModel(), IntentProvider {

    /**
     * This is declared before the lazy LiveData because intentResult's addSource calls trigger
     * their subscriptions during construction, and those subscriptions are added to it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val userTokenLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            GiAuthenticationModule.userToken
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { this.value = it },
                    { error ->
                        GisdkLog.e(TAG, "Error subscribing to UserToken", error)
                    }
                ).addTo(disposables)
        }
    }

    private val eventLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            GiEventBusModule.eventBus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { GiEventBusModule.mapEventToAuthOrPurchaseOrAccountAction(it)?.let { action -> this.value = action } },
                    { error ->
                        GisdkLog.e(TAG, "Error subscribing to EventBusModule", error)
                    }
                ).addTo(disposables)
        }
    }

    private val intentResult = MediatorLiveData<Intent>().apply {
        // A source is observed only while intentResult has active observers, so no Intent is built
        // while nothing observes getIntentLiveData.
        addSource(userTokenLiveData) { onUserTokenResult(this, it) }
        addSource(eventLiveData) { onUserEventResult(this, it) }
    }

    override fun getIntentLiveData(): LiveData<Intent> =
        intentResult

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        private const val TAG = "GetUserTokenViewModel"

        fun isAuthEvent(event: String?): Boolean =
            event != null && when (event) {
                "register",
                "purchaseReceipt",
                "purchaseRestore",
                "login" -> true
                else -> false
            }
    }

    private fun onUserEventResult(mediator: MediatorLiveData<Intent>, event: String) {
        GisdkLog.d(TAG, "ActivityResult [User event: $event]")

        val userToken = userTokenLiveData.value ?: ""
        if (isAuthEvent(event) && userToken.isNotBlank()) {
            GisdkLog.d(TAG, "ActivityResult [success]")
            mediator.value = UserTokenContract.createResultIntent(userToken)
        }
    }

    private fun onUserTokenResult(mediator: MediatorLiveData<Intent>, userToken: String) {
        GisdkLog.d(TAG, "ActivityResult [User token received]")

        // For example, if token "abc" arrives while the last event is null, nothing happens here;
        // a later "login" event then produces the Intent in onUserEventResult.
        if (isAuthEvent(eventLiveData.value) && userToken.isNotBlank()) {
            GisdkLog.d(TAG, "ActivityResult [success]")
            mediator.value = UserTokenContract.createResultIntent(userToken)
        }
    }
}
