package com.veltavo.luna.templateengine.pagination

/** The pagination requests a list sends, by the event that raises them. */
object PaginationEvent {
    object Load {
        /** The list reached its end: load the page after the last one. */
        val NextPage = PaginationHelper.RequestType.NextPage
    }
}
