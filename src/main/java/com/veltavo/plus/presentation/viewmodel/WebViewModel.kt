/*
 * Holds the state of a screen that shows one web page: the title, the URL, reload requests, a
 * loading flag and a finish signal. The handled flag on the refresh event links the steps: emitUrl
 * consumes it, emitLoadingIfRefreshing shows loading only once it is consumed, and onUrlLoaded
 * emits a fresh one. initialize must run before emitUrl or onUrlLoaded because url is lateinit.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix
import com.veltavo.plus.analytics.services.AnalyticsFacade

class WebViewModel(
    analyticsService: AnalyticsFacade,
) : AnalyticsTrackingViewModel(analyticsService) {

    private lateinit var url: String
    private val urlEvents = MutableLiveData<Event<String>>()
    private val title = MutableLiveData<Event<String>>()
    val urlEvent: LiveData<Event<String>> = urlEvents
    val titleEvent: LiveData<Event<String>> = title
    private val refresh = MutableLiveData<Event<Unit>>()
    val refreshEvent: LiveData<Event<Unit>> = refresh
    private val loading = MutableLiveData<Event<Boolean>>()
    val loadingEvent: LiveData<Event<Boolean>> = loading
    private val finish = MutableLiveData<Event<Unit>>()
    val finishEvent: LiveData<Event<Unit>> = finish

    fun emitFinish() = finish.emit()

    fun initialize(
        title: String?,
        url: String?,
    ) {
        // A null or blank value throws IllegalArgumentException; after require, both values are
        // known to be non-null.
        require(!title.isNullOrBlank()) { "WebViewActivity started without a title" }
        require(!url.isNullOrBlank()) { "WebViewActivity started without a url" }
        this.title.emit(title)
        this.urlEvents.emit(url)
        this.url = url
    }

    fun emitUrl() {
        // Marks the pending refresh as handled so that emitLoadingIfRefreshing will show loading;
        // the content itself is discarded.
        refreshEvent.value?.getContentIfNotHandled()
        urlEvents.emit(url)
    }

    fun emitLoadingIfRefreshing() {
        refreshEvent.value?.let {
            // Does nothing until the first onUrlLoaded, since before that the refresh value is
            // null.
            if (it.hasBeenHandled) {
                loading.emit(true)
            }
        }
    }

    fun onUrlLoaded(requestUrl: String) {
        // Exact string comparison, so a load that ends on a different URL leaves loading
        // unchanged.
        if (url == requestUrl) {
            loading.emit(false)
            refresh.emit()
        }
    }

    fun showError(title: String, message: String, errorActions: List<ErrorPayload.ErrorCTA>) {
        triggerErrorEvent(
            actionType = ErrorPayload.ActionType.USER_FACING,
            typePrefix = ErrorCategory.GENERAL,
            typePostfix = ErrorTypePostfix.API,
            errorName = title,
            errorMessage = message,
            list = errorActions,
        )
    }
}
