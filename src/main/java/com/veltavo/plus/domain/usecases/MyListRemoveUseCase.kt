/*
 * Suspends until the My List repository removes the given item, passing a null id through
 * unchanged.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.mylist.domain.repositories.MyListRepository

class MyListRemoveUseCase(private val repository: MyListRepository) {

    suspend fun removeFromMyList(itemId: String?) {
        repository.removeItem(itemId)
    }
}
