/*
 * Fetches a menu's link collection in the background, indexes its external links by alias, and
 * turns a requested alias into a one-shot navigation event. Loading starts from the constructor,
 * and navigateToLink finds links only after that load has delivered.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import com.veltavo.newCommons.EventLiveData
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.domain.model.ExternalLinkItem
import com.veltavo.plus.domain.model.LinkItem
import com.veltavo.plus.domain.usecases.GetCollectionLinksUseCase
import com.veltavo.utils.addTo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class AboutMenuViewModel2(
    private val configCache: ConfigCache2,
    private val getMorePageLinksUseCase: GetCollectionLinksUseCase,
) : DisposableViewModel() {

    private val navigationLiveData = EventLiveData<Pair<String, String>>()
    /**
     * Keyed by alias. cacheLinks fills it and navigateToLink reads it. It is declared before init
     * so that it exists when loading starts.
     */
    private val linksByAlias = hashMapOf<String, ExternalLinkItem>()

    init {
        loadAboutMenuLinks()
    }

    sealed class AboutMenuState {
        object Cleared : AboutMenuState()
    }

    private fun cacheLinks(links: List<LinkItem>) {
        for (link in links) {
            if (link is ExternalLinkItem) {
                // Links without an alias are skipped because they can't be looked up; a repeated
                // alias keeps the later link.
                val alias = link.alias ?: continue
                linksByAlias[alias] = link
            }
        }
    }

    private fun loadAboutMenuLinks() {

        val aboutMenuMobileAlias = "about-menu-mobile"
        // Falls back to "account-menu" when there is no navigation config or the config has no
        // alias.
        val aboutMenuAlias = configCache.getNavigationConfig()?.aboutMenuAlias ?: "account-menu"

        fun fetchPageLinks() = getMorePageLinksUseCase.getCollectionLinks(aboutMenuAlias)

        // The mobile collection is tried first. On any error, defer makes the second request only
        // then, so a successful first call costs one request. observeOn makes cacheLinks write the
        // map on the main thread.
        val aboutMenuDisposable = getMorePageLinksUseCase.getCollectionLinks(aboutMenuMobileAlias)
            .onErrorResumeNext(Flowable.defer(::fetchPageLinks))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { cacheLinks(it) },
                { Timber.e(it) }
            )
        aboutMenuDisposable.addTo(disposables)
    }

    fun getState(): LiveData<AboutMenuState> = stateLiveData

    fun getNavigationLiveData(): LiveData<Pair<String, String>> = navigationLiveData

    private val stateLiveData = EventLiveData<AboutMenuState>()

    fun resetState() {
        stateLiveData.value = AboutMenuState.Cleared
    }

    fun navigateToLink(alias: String) {
        linksByAlias[alias]?.let {
            // Emits (title, url) only for a cached alias that has a title; otherwise nothing is
            // sent.
            it.title?.let { title -> navigationLiveData.value = title to it.url }
        }
    }

    companion object
}
