package com.veltavo.luna.presentation.viewmodel.pageloaders

import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable

/**
 * What a page loader needs from its screen: the threading of its request, where the loaded
 * result goes, and the container that holds its running load.
 */
class PageLoaderParams<T>(
    val schedulerProvider: () -> SingleTransformer<T, T>,
    val onPageLoaded: (T) -> Unit,
    val compositeDisposable: CompositeDisposable = CompositeDisposable(),
)
