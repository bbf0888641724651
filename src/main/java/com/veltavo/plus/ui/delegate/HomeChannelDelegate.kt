/*
 * Fetches recommended shows and continue-watching data on the IO scheduler and republishes each
 * result on the main thread through one of two PublishSubjects. Consumers get these streams from
 * getProgramDataObservable and getWatchNextObservable. A PublishSubject does not replay values, so
 * a consumer must subscribe before a fetch emits, or it misses that result.
 */
package com.veltavo.plus.ui.delegate

import android.content.Context
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.domain.usecases.ContinueWatchingUseCase
import com.veltavo.plus.domain.usecases.GetCollectionUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class HomeChannelDelegate(
    context: Context,
    private val configCache: ConfigCache2,
    private val getRecommendedShowsUseCase: GetCollectionUseCase,
    private val getContinueWatchingUseCase: ContinueWatchingUseCase,
) {

    private val watchNextSubject: PublishSubject<WatchNextData> = PublishSubject.create()
    private val programDataSubject: PublishSubject<CollectionDelegateModel> = PublishSubject.create()

    /**
     * Program lists that are empty are dropped, so a subscriber waiting for the first item keeps
     * waiting until a non-empty list arrives.
     */
    private fun handleProgramData(programData: CollectionDelegateModel) {
        if (programData.programs.isNotEmpty()) {
            programDataSubject.onNext(programData)
        }
    }

    private fun handleWatchNext(watchNext: WatchNextData) {
        watchNextSubject.onNext(watchNext)
    }

    /**
     * A failed fetch becomes an empty list with an empty alias, so subscribers still receive a
     * value; the error itself is discarded.
     */
    private fun handleWatchNextError(error: Throwable) {
        watchNextSubject.onNext(WatchNextData(emptyList(), ""))
    }

    fun fetchRecommendedShows() {
        // If the recommended alias is not configured, this returns without fetching, and no
        // program data is ever emitted.
        val alias =
            configCache.getAliasListConfig()?.homeChannelAliasList?.recommendedAlias ?: return

        // Errors are only logged, so programDataSubject receives nothing when this call fails.
        getRecommendedShowsUseCase.getCollection(alias, "recommended")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                this::handleProgramData,
                { Timber.e(it) }
            )
    }

    fun fetchContinueWatching() {
        // The alias may be null here, and it is passed on unchanged.
        val continueWatchingAlias: String? = configCache.getAliasListConfig()?.continueWatchingAlias
        getContinueWatchingUseCase.getContinueWatching(continueWatchingAlias)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                this::handleWatchNext,
                this::handleWatchNextError
            )
    }

    fun getWatchNextObservable(): Observable<WatchNextData> {
        return watchNextSubject
    }

    fun getProgramDataObservable(): Observable<CollectionDelegateModel> {
        return programDataSubject
    }

    companion object
}
