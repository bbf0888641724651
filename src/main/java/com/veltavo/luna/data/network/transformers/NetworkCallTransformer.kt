package com.veltavo.luna.data.network.transformers

/** Runs a backend call so that its failure comes back as a failed [Result] instead of being thrown. */
object NetworkCallTransformer {
    suspend fun <T> transform(call: suspend () -> T): Result<T> = runCatching { call() }
}
