package com.veltavo.plus.kotlin.coroutines.providers

import kotlin.coroutines.CoroutineContext

/**
 * Supplies the coroutine contexts the app runs its work on, so tests and callers can swap them.
 * Callers read them either as properties or through the call forms below.
 */
interface DispatcherProvider {
    val default: CoroutineContext
    val io: CoroutineContext
    val main: CoroutineContext
    val unconfined: CoroutineContext

    fun default(): CoroutineContext = default

    fun io(): CoroutineContext = io

    fun main(): CoroutineContext = main

    /** The context view models and reducers run their state work on: the main one. */
    fun getDispatcher(): CoroutineContext = main
}
