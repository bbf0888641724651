package com.veltavo.luna.core.models.data

/**
 * Where a content item opens: a valid route carries the page url, an invalid one only why it has none.
 */
sealed class Route : java.io.Serializable {
    /** A route to a page of content: its [path] is the page url. */
    interface Content {
        val path: String
    }

    /** A route a page is known by: its [alias]. */
    interface Alias {
        val alias: String
    }

    data class Valid(val url: String) : Route(), Content, Alias {
        /** The route's path, the page url the app asks the backend for. */
        override val path: String get() = url

        /** The route's page url, as a tabbed page names its tabs' pages. */
        override val alias: String get() = url
    }

    data class Invalid(val reason: String = "") : Route()

    companion object {
        /** A blank or missing url gives an invalid route. */
        fun from(url: String?): Route = if (url.isNullOrBlank()) Invalid("empty url") else Valid(url)
    }
}
