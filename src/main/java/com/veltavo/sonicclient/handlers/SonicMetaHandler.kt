package com.veltavo.sonicclient.handlers

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Keeps the latest meta block the backend sent with a document and replays it to observers.
 */
class SonicMetaHandler {
    private val meta = BehaviorSubject.create<Map<String, Any?>>()

    fun getMeta(): Observable<Map<String, Any?>> = meta

    fun setMeta(value: Map<String, Any?>) {
        meta.onNext(value)
    }
}
