package com.veltavo.plus.kotlin.coroutines.providers;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.h1;

/**
 * Each getter returns a fixed dispatcher, so callers can swap in other dispatchers through
 * DispatcherProvider.
 */
public final class CoroutineDispatcherProvider implements DispatcherProvider {
    @Override
    public CoroutineContext getDefault() {
        return h1.b();
    }

    @Override
    public CoroutineContext getIo() {
        return h1.c();
    }

    @Override
    public CoroutineContext getMain() {
        return h1.d();
    }

    @Override
    public CoroutineContext getUnconfined() {
        return h1.a();
    }
}
