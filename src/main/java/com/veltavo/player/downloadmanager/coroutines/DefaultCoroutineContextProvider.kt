/*
 * Supplies coroutine work with Dispatchers.IO as its context, looked up through a lazy only when
 * getCoroutineContext is first called.
 */
package com.veltavo.player.downloadmanager.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

public class DefaultCoroutineContextProvider : CoroutineContextProvider {
    private val mainDispatcher: Lazy<MainCoroutineDispatcher> = lazy {
        Dispatchers.Main
    }
    private val ioDispatcher: Lazy<CoroutineDispatcher> = lazy {
        Dispatchers.IO
    }
    private val defaultDispatcher: Lazy<CoroutineDispatcher> = lazy {
        Dispatchers.Unconfined
    }
    /**
     * The IO dispatcher suits blocking file and database calls, and it is shared, so callers need
     * not close it.
     */
    override fun getCoroutineContext(): CoroutineContext = ioDispatcher.value
}
