/* Stand-in for Google's Programmatic Access Library, PAL (not served): builds nonce requests and turns
 * each into a nonce string that carries the request's fields, and counts the playback signals sent,
 * so the app's PAL adapter runs without the ad service. */
package com.google.ads.interactivemedia.pal

import android.content.Context
import android.net.Uri

/** What PAL may do with the user's data. */
class ConsentSettings private constructor(val allowStorage: Boolean, val directedForChildOrUnknownAge: Boolean) {
    class Builder {
        private var allowStorage = false
        private var childDirected = false

        fun allowStorage(allow: Boolean): Builder = apply { allowStorage = allow }

        fun directedForChildOrUnknownAge(directed: Boolean): Builder = apply { childDirected = directed }

        fun build(): ConsentSettings = ConsentSettings(allowStorage, childDirected)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** The fields of one nonce request, set through the builder in the order the app sets them. */
class NonceRequest private constructor(val fields: Map<String, Any>) {
    class Builder {
        private val fields = LinkedHashMap<String, Any>()

        fun c(descriptionUrl: String): Builder = put("url", descriptionUrl)
        fun h(omidVersion: String): Builder = put("omidv", omidVersion)
        fun f(partnerName: String): Builder = put("omidpn", partnerName)
        fun g(partnerVersion: String): Builder = put("omidpv", partnerVersion)
        fun i(playerType: String): Builder = put("pt", playerType)
        fun j(playerVersion: String): Builder = put("pv", playerVersion)
        fun k(ppid: String): Builder = put("ppid", ppid)
        fun l(sessionId: String): Builder = put("sid", sessionId)
        fun m(apiFrameworks: Set<Int>): Builder = put("api", apiFrameworks.joinToString(","))
        fun n(width: Int): Builder = put("w", width)
        fun o(height: Int): Builder = put("h", height)
        fun p(autoPlay: Boolean): Builder = put("ap", autoPlay)
        fun q(test: Boolean): Builder = put("test", test)

        fun a(): NonceRequest = NonceRequest(fields.toMap())

        private fun put(key: String, value: Any): Builder = apply { fields[key] = value }
    }
}

/** Loads nonce managers under the consent it was created with. */
class NonceLoader(val context: Context, val consentSettings: ConsentSettings) {
    fun loadNonceManager(request: NonceRequest): NonceManager {
        val fields = if (consentSettings.allowStorage) request.fields else request.fields - "ppid"
        val query = Uri.Builder().apply { fields.forEach { (k, v) -> appendQueryParameter(k, v.toString()) } }
        return NonceManager(query.build().encodedQuery.orEmpty())
    }
}

/** One nonce and the playback signals reported for it. */
class NonceManager(val nonce: String) {
    var playbackStarts = 0
        private set
    var playbackEnds = 0
        private set

    fun sendPlaybackStart() {
        playbackStarts++
    }

    fun sendPlaybackEnd() {
        playbackEnds++
    }
}
