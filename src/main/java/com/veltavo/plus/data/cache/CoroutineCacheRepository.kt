/*
 * Internal DataCache built from a SignInSharedPreference, keeping the DispatcherProvider as a
 * private property.
 */
package com.veltavo.plus.data.cache

import com.veltavo.plus.data.SignInSharedPreference
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider

internal class CoroutineCacheRepository(
    signInSharedPreference: SignInSharedPreference,
    private val dispatcherProvider: DispatcherProvider,
) : DataCache
