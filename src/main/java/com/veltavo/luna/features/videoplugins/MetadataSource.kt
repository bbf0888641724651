package com.veltavo.luna.features.videoplugins

import io.reactivex.Observable

/**
 * A source of the app's metadata for the player's plugins (consent, the user and device for the
 * ads): each event reaches them under its id.
 */
interface MetadataSource<T : VideoPluginData> {
    fun getEvents(): Observable<T>
}
