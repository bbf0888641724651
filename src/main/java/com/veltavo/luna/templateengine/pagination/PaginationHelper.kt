package com.veltavo.luna.templateengine.pagination

import com.veltavo.luna.templateengine.LunaComponent

/** Loads more items of a component's collection, as its list asks. */
fun interface PaginationHelper {
    fun paginate(component: LunaComponent, requestType: RequestType)

    enum class RequestType {
        /** The page after the last one loaded. */
        NextPage,
    }
}
