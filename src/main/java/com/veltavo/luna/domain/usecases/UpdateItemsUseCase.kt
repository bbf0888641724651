/*
 * Acts as an in-memory bus for item updates. Publishers push lists into one shared PublishSubject,
 * and each subscriber receives only lists published after it subscribes, with empty lists and
 * consecutive equal lists dropped.
 */
package com.veltavo.luna.domain.usecases

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class UpdateItemsUseCase {
    private val updateSubject = PublishSubject.create<List<ItemUpdateModel>>()

    /**
     * distinctUntilChanged runs before the filter. So the sequence [A], [], [A] still emits [A]
     * twice, because the empty list in between breaks the equality run.
     */
    fun getItemUpdates(): Observable<List<ItemUpdateModel>> = updateSubject.distinctUntilChanged().filter { items ->
        hasItems(items)
    }

    fun publishItemUpdates(itemUpdateModels: List<ItemUpdateModel>) {
        updateSubject.onNext(itemUpdateModels)
    }

    companion object {
        fun hasItems(items: List<Any>) = items.isNotEmpty()
    }
}
