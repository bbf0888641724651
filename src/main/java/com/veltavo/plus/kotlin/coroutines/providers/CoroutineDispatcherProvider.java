/*
 * Implements DispatcherProvider by returning the standard kotlinx coroutine dispatchers (Default,
 * IO, Main and Unconfined), each typed as CoroutineContext. Each getter reads the Dispatchers
 * singleton on every call.
 */
package com.veltavo.plus.kotlin.coroutines.providers;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

public final class CoroutineDispatcherProvider implements DispatcherProvider {
    @Override
    public CoroutineContext getDefault() {
        return Dispatchers.getDefault();
    }

    @Override
    public CoroutineContext getIo() {
        return Dispatchers.getIO();
    }

    @Override
    public CoroutineContext getMain() {
        return Dispatchers.getMain();
    }

    @Override
    public CoroutineContext getUnconfined() {
        return Dispatchers.getUnconfined();
    }
}
