/*
 * Implements KeyboardRepository and holds a keyboard data store, a user data source and a
 * dispatcher provider; it declares no members of its own.
 */
package com.veltavo.plus.keyboard.data.repositories

import com.veltavo.plus.common.user.data.luna.LunaDataSource
import com.veltavo.plus.keyboard.data.keyboarddata.KeyboardDataStore
import com.veltavo.plus.keyboard.domain.repositories.KeyboardRepository
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider

class KeyboardRepositoryImpl constructor(
    private val keyboardDataSource: KeyboardDataStore,
    private val userDataSource: LunaDataSource,
    private val dispatcherProvider: DispatcherProvider
) : KeyboardRepository {
}
