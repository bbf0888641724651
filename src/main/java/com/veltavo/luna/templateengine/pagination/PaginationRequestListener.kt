package com.veltavo.luna.templateengine.pagination

import com.veltavo.luna.templateengine.LunaComponent

/** Asked for more items of a component's collection. */
interface PaginationRequestListener {
    fun onPaginationRequested(component: LunaComponent, requestType: PaginationListener.RequestType)
}
