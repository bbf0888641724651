package com.veltavo.luna.data.meta

/** The meta block the backend sent with its last document, by key. */
data class RemoteMeta(val values: Map<String, Any?>)

fun Map<String, Any?>.toRemoteMeta(): RemoteMeta = RemoteMeta(this)
