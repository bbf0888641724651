/*
 * Backs the about menu screen. On creation it loads a remote link collection on an IO thread,
 * reshapes it on the main thread and publishes it through links. When consent is enabled, the link
 * whose id equals the configured do-not-sell URL is swapped in place for a local text item. A
 * version row is always appended last. Clicks become page navigation or navigation events, and
 * each click is reported to the feedback tracker, while both background subscriptions share one
 * container released in onCleared.
 */
package com.veltavo.plus.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blueshift.util.DeviceUtils
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.BuildConfig
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.config.domain.models.OneTrustData
import com.veltavo.plus.domain.model.DisplayLinkItem
import com.veltavo.plus.domain.model.ExternalLinkItem
import com.veltavo.plus.domain.model.ExternalLinkPayload
import com.veltavo.plus.domain.model.InternalLinkItem
import com.veltavo.plus.domain.model.LinkCardLayout
import com.veltavo.plus.domain.model.LinkItem
import com.veltavo.plus.domain.model.LocalLinkItem
import com.veltavo.plus.domain.model.TextResourceItem
import com.veltavo.plus.domain.model.title
import com.veltavo.plus.domain.usecases.GetCollectionLinksUseCase
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.legacy.consent.data.OneTrustConfigDataSource
import com.veltavo.plus.presentation.models.NavigationAction
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class AboutMenuViewModel(
    private val linksUseCase: GetCollectionLinksUseCase,
    private val navigationFeature: PageNavigationController,
    analyticsService: AnalyticsFacade,
    private val feedbackTracker: FeedbackTracker,
    private val oneTrustConfigDataSource: OneTrustConfigDataSource
) : AnalyticsTrackingViewModel(analyticsService) {

    private companion object {
        const val ABOUT_MENU = "about-menu-mobile"
    }

    /**
     * Set only by fetchDeviceIdIfNeeded, on the main thread, once the id arrives; it is a plain
     * property, so readers see null until then and get no change notice.
     */
    var instanceIdText: String? = null

    /**
     * Fired when loading links fails, so the screen can offer a reload through loadLinks.
     */
    private val refreshSignalSource = EventLiveData<Unit>()
    val refreshSignal: LiveData<Unit>
        get() = refreshSignalSource

    private val mutableLinks = MutableLiveData<List<LinkItem>>()
    val links: LiveData<List<LinkItem>>
        get() = mutableLinks

    private val mutableEvents = MutableLiveData<Event<NavigationAction>>()
    val events: LiveData<Event<NavigationAction>>
        get() = mutableEvents

    private val disposables2 = CompositeDisposable()

    init {
        loadLinks()
    }

    /**
     * Does nothing unless amazonOs is false and force is true, so a call with the default force is
     * a no-op; lookup errors are only logged.
     */
    fun fetchDeviceIdIfNeeded(context: Context, amazonOs: Boolean = BuildConfig.amazonOS, force: Boolean = false) {
        if (!amazonOs && force) {
            val disposable = Single
                .fromCallable {
                    DeviceUtils.getDeviceId(context)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { deviceId -> instanceIdText = context.getString(R.string.instance_id_text, deviceId) },
                    { Timber.e(it) }
                )
            disposable.addTo(disposables2)
        }
    }

    /**
     * Uses setValue, so it must be called from the main thread.
     */
    fun emitExternalLink(url: String, title: String, linkName: String?) {
        mutableEvents.setValue(
            Event(
                NavigationAction.OpenUrl(
                    ExternalLinkPayload(url, title, linkName)
                )
            )
        )
    }

    /**
     * The path gets a leading slash, so "help" opens as "/help".
     */
    fun navigateToPath(context: Context, path: String, pageId: String?) {
        navigationFeature.openPage(
            PageLoadRequest(
                url = "/$path",
                templateItem = TemplateItem.Page(pageId)
            ),
            context = context
        )
    }

    /**
     * Only the local text item built by filterLinks emits an event (NavigateBack); other layouts
     * are just logged.
     */
    fun handleLinkAction(link: LinkCardLayout) {
        when (link) {
            is TextResourceItem -> mutableEvents.setValue(Event(NavigationAction.NavigateBack))
            else -> Timber.d("Noop for $link click")
        }
    }

    fun filterLinks(links: List<LinkItem>, doNotSellOrShareUrl: String?): MutableList<LinkItem> {
        val filteredLinks = mutableListOf<LinkItem>()
        // Holds the original index of the last matching link, and the text item is inserted at
        // that index in the shortened list. Example: [a, x, b] with x matching becomes [a, b],
        // then [a, text item, b], so the row keeps its place; the input list is left unchanged.
        var doNotSellIndex: Int? = null
        // Filter out the "Do Not Sell" link and remember its position
        val noDoNotSellLinks = links
            .filterIndexed { index, linkItem ->
                (linkItem.id != doNotSellOrShareUrl)
                    .also { includeLink ->
                        if (!includeLink) doNotSellIndex = index
                    }
            }
        filteredLinks.addAll(noDoNotSellLinks)

        // If a link was filtered out above, add a TextResourceItem item in its place
        doNotSellIndex?.let { index ->
            filteredLinks.add(
                index,
                LocalLinkItem(
                    TextResourceItem(
                        R.string.ca_do_not_sell
                    )
                )
            )
        }
        return filteredLinks
    }

    fun sendFeedback(context: Context, screenName: String) {
        feedbackTracker.track(
            context,
            screenName,
            FavoriteState.Empty
        )
    }

    fun logUserFacingError(title: String, message: String, errorActions: List<ErrorPayload.ErrorCTA>) {
        triggerErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            ErrorCategory.GENERAL,
            ErrorTypePostfix.API,
            errorName = title,
            errorMessage = message,
            list = errorActions
        )
    }

    private fun buildLinkList(list: List<LinkItem>): List<LinkItem> {
        val links = mutableListOf<LinkItem>()

        // The config result is cast to OneTrustData?, so a missing config passes a null URL to
        // filterLinks; with consent disabled the remote list is used as is.
        if (oneTrustConfigDataSource.isEnabled()) {
            val doNotSellOrShareUrl =
                (oneTrustConfigDataSource.getConfig().getOrNull() as OneTrustData?)?.doNotSellOrShareUrl
            links.addAll(filterLinks(list, doNotSellOrShareUrl))
        } else {
            links.addAll(list)
        }

        val buildType = BuildConfig.BUILD_TYPE
        // Release builds show only the version name; any other build type adds the build time in
        // brackets, such as "[1234]".
        if (buildType == "release") {
            links.add(
                DisplayLinkItem(
                    titleRes = R.string.version_text,
                    args = listOf(BuildConfig.VERSION_NAME)
                )
            )
        } else {
            val buildTime = "[${BuildConfig.BUILD_TIME_SECONDS}]"
            links.add(
                DisplayLinkItem(
                    titleRes = R.string.version_and_build_text,
                    args = listOf(BuildConfig.VERSION_NAME, buildTime)
                )
            )
        }
        return links
    }

    fun emitNavigateToFeedback() {
        mutableEvents.setValue(Event(NavigationAction.NavigateUp))
    }

    fun onLinkClicked(context: Context, linkItem: LinkItem) {
        // Unmatched link types are only logged, but feedback below is sent for every click
        // whatever the branch.
        when (linkItem) {
            is InternalLinkItem -> {
                navigateToPath(context, linkItem.path, linkItem.title)
            }
            is ExternalLinkItem -> {
                emitExternalLink(linkItem.url, linkItem.title, linkItem.id)
            }
            is LocalLinkItem -> {
                handleLinkAction(linkItem.type)
            }
            else -> Timber.d("Noop for $linkItem click")
        }

        // Falls back to the title's string form when the link has no id.
        val screenName = linkItem.id ?: linkItem.title.toString()
        sendFeedback(context, screenName)
    }

    /**
     * Each call adds a subscription and a success replaces the whole published list; on failure
     * links keeps its old value and refreshSignal fires.
     */
    fun loadLinks() {
        linksUseCase.getCollectionLinks(ABOUT_MENU)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ remoteLinks ->
                mutableLinks.setValue(buildLinkList(remoteLinks))
            }, {
                Timber.e(it)
                refreshSignalSource.call()
            }).addTo(disposables2)
    }

    /**
     * Disposing stops pending callbacks from writing LiveData or instanceIdText after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        disposables2.dispose()
    }
}
