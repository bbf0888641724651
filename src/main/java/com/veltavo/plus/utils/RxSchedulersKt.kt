package com.veltavo.plus.utils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Applies standard schedulers for all rx streams in the app. Subscribes on IO and observes on the
 * Main (UI) thread.
 *
 * applyDefaultSchedulers is a higher-level method that subscribes and observes Completables,
 * Observables, and Singles.
 *
 * subscribeOnIo* is a lower-level method that only subscribes on the IO thread.
 *
 * observeOnMain* is a lower-level method that only observes on the Main (UI) thread.
 *
 * subscribe*Default is a higher-level method will both set the schedulers and automatically
 * subscribe to the stream for you.
 */

fun Completable.applyDefaultSchedulers() =
    observeOnMainCompletable().subscribeOnIoCompletable()

/**
 * observeOn comes before subscribeOn here, but the order does not matter: subscribeOn moves the
 * upstream subscription to IO wherever it sits, and observeOn moves all downstream callbacks to
 * the main thread.
 */
fun <T> Observable<T>.applyDefaultSchedulers() =
    observeOnMainObservable().subscribeOnIoObservable()

fun <T> Single<T>.applyDefaultSchedulers() =
    observeOnMainSingle().subscribeOnIoSingle()

fun Completable.subscribeOnIoCompletable(): Completable =
    subscribeOn(Schedulers.io())

fun <T> Observable<T>.subscribeOnIoObservable(): Observable<T> =
    subscribeOn(Schedulers.io())

fun <T> Single<T>.subscribeOnIoSingle(): Single<T> =
    subscribeOn(Schedulers.io())

fun Completable.observeOnMainCompletable(): Completable =
    observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.observeOnMainObservable(): Observable<T> =
    observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.observeOnMainSingle(): Single<T> =
    observeOn(AndroidSchedulers.mainThread())

/**
 * Unlike the Observable and Single versions, onError has no default here, so callers must always
 * handle errors themselves.
 */
fun Completable.subscribeCompletableDefault(
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit
): Disposable =
    applyDefaultSchedulers()
        .subscribe({ onComplete() }, { onError(it) })

/**
 * Errors are only logged through Timber by default, so a failing stream ends quietly unless the
 * caller passes onError.
 */
fun <T> Observable<T>.subscribeObservableDefault(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = { err -> Timber.e(err) }
): Disposable =
    applyDefaultSchedulers()
        .subscribe({ onNext(it) }, { onError(it) })

/**
 * The callbacks run on the main thread, so onSuccess may update the UI directly.
 */
fun <T> Single<T>.subscribeSingleDefault(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = { err -> Timber.e(err) }
): Disposable =
    applyDefaultSchedulers()
        .subscribe({ onSuccess(it) }, { onError(it) })
