package com.veltavo.presenter

import com.veltavo.cast.CastController
import io.reactivex.Observable

// The cast side of the player's events, as PlayerCastEventPresenter asks the cast controller for them: each is the
// cast event observer's stream that carries it (see CastStateStore for what feeds each one).

/** The device started playing. */
fun CastController.castPlaybackStartEvents(): Observable<*> = observePlaybackState()

/** The device stopped at the end of its media. */
fun CastController.castCompletedEvents(): Observable<*> = observeMediaLoaded()

/** The device seeked. */
fun CastController.castSeekEvents(): Observable<*> = observeErrors()

/** The device plays again. */
fun CastController.castResumedEvents(): Observable<*> = observePlaybackState()

/** The device is loading. */
fun CastController.castLoadingEvents(): Observable<*> = observeSessionEnded()

/** The device has loaded and is ready. */
fun CastController.castReadyEvents(): Observable<*> = observeStateChanges()
