/*
 * Contract for a source of cast events split into per-kind Observable streams, plus initialize and
 * disconnect. CastPlayerController and NoOpCastController both delegate it to an injected
 * instance.
 */
package com.veltavo.cast

import io.reactivex.Observable

interface CastEventObserver {

    fun initialize()

    fun observeCastEvents(): Observable<CastEvent>

    fun observeSessionStarting(): Observable<CastEvent>

    fun observeSessionEnded(): Observable<CastEvent>

    fun observeMediaLoaded(): Observable<CastEvent>

    fun observeCastAvailable(): Observable<Boolean>

    fun observePlaybackState(): Observable<CastEvent>

    fun observeStateChanges(): Observable<CastEvent>

    fun observePositionChanges(): Observable<CastEvent.PositionChanged>

    fun observeDeviceChanges(): Observable<CastEvent.DeviceChanged>

    fun observeErrors(): Observable<CastEvent>

    fun disconnect()

    /**
     * Closed set of three event kinds: Idle, a position in milliseconds, and a device name.
     */
    sealed class CastEvent {
        object Idle: CastEvent()

        data class PositionChanged(val positionMs: Long) : CastEvent()

        data class DeviceChanged(val deviceName: String) : CastEvent()
    }
}
