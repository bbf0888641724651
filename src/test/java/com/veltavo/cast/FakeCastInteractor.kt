/*
 * The fake is built with java.lang.reflect.Proxy, so every CastInteractor call lands in one
 * handler. That handler logs the call and answers from the public fields. Tests set connected and
 * contentId before the code under test asks for them.
 */
package com.veltavo.cast

import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.interactor.CastInteractor
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy

/** A CastInteractor whose event stream the test drives; records the commands the app sends it. */
class FakeCastInteractor {
    val events: PublishSubject<CastEvent> = PublishSubject.create()
    val calls = mutableListOf<String>()
    val sent = mutableListOf<Pair<String, List<Any?>>>()
    var connected = false
    var contentId: String? = null

    val interactor: CastInteractor = Proxy.newProxyInstance(
        CastInteractor::class.java.classLoader,
        arrayOf(CastInteractor::class.java)
    ) { _, method, args ->
        calls += method.name
        // A proxy receives null args for methods without parameters, hence the empty-list
        // fallback.
        sent += method.name to (args?.toList() ?: emptyList())
        // Every other method answers null, which a proxy can return only for void or reference
        // return types.
        when (method.name) {
            "getEvents" -> events as Observable<CastEvent>
            "getStateEvents" -> Observable.empty<Any>()
            "isConnected" -> connected
            "currentContentId" -> contentId
            "isPlaying" -> false
            else -> null
        }
    } as CastInteractor
}
