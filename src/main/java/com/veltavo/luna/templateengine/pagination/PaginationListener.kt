package com.veltavo.luna.templateengine.pagination

/** The page's listener for pagination requests of its components. */
interface PaginationListener : PaginationRequestListener {
    enum class RequestType {
        /** The page after the last one loaded. */
        NextPage,
    }
}
