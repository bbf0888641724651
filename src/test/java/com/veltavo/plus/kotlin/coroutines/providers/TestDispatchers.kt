package com.veltavo.plus.kotlin.coroutines.providers

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** A provider that runs default, io and main work on [context] (unconfined stays unconfined). */
fun dispatchersOn(context: CoroutineContext): DispatcherProvider = object : DispatcherProvider {
    override val default = context
    override val io = context
    override val main = context
    override val unconfined: CoroutineContext = Dispatchers.Unconfined
}
