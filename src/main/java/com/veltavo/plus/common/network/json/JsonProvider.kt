package com.veltavo.plus.common.network.json

import kotlinx.serialization.json.Json

/**
 * The app's JSON decoder: built on the given settings, it skips the keys a model does not read,
 * since backend documents carry more than the app uses.
 */
object JsonProvider {
    fun create(json: Json): Json = Json(json) {
        ignoreUnknownKeys = true
    }
}
