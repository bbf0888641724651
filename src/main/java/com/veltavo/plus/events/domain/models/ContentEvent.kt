/*
 * Models content lifecycle events as a closed set of subtypes, each keyed by the id of the content
 * it concerns, and a few carry extra data such as queue position, download state or quartile
 * figures.
 */
package com.veltavo.plus.events.domain.models

import com.veltavo.plus.events.api.models.DownloadState

/**
 * contentId is open so data subclasses can redeclare it as a property, which brings it into their
 * equals and hashCode; the plain subclasses compare by identity.
 */
sealed class ContentEvent(open val contentId: String) {

    /**
     * One shared instance whose id is an empty string.
     */
    object EmptyEvent : ContentEvent("")
    class Initiated(contentId: String) : ContentEvent(contentId)
    class Started(contentId: String) : ContentEvent(contentId)
    class Paused(contentId: String) : ContentEvent(contentId)
    class Resumed(contentId: String) : ContentEvent(contentId)
    class Completed(contentId: String) : ContentEvent(contentId)
    data class Queued(override val contentId: String, val numInQueue: Int) : ContentEvent(contentId)
    class Failed(contentId: String) : ContentEvent(contentId)
    class Progressed(contentId: String) : ContentEvent(contentId)
    class Removed(contentId: String) : ContentEvent(contentId)
    class Expired(contentId: String) : ContentEvent(contentId)
    class Retried(contentId: String) : ContentEvent(contentId)
    data class Cancelled(override val contentId: String, val downloadState: DownloadState) :
        ContentEvent(contentId)
    data class Quartile(override val contentId: String, val quartile: Int, val bandwidth: Int) :
        ContentEvent(contentId)
}
