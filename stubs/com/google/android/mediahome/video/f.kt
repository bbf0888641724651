// Stand-in for the Media Home video library (com.google.android.mediahome:video, not served): a
// watch-next program and its builder; a() gives the row to insert into e.c.a.
package com.google.android.mediahome.video

import android.content.ContentValues
import android.media.tv.TvContract.WatchNextPrograms
import android.net.Uri

class f private constructor(private val values: ContentValues) {
    fun a(): ContentValues = ContentValues(values)

    class Builder internal constructor() {
        private val values = ContentValues()

        /** Program type. */
        fun l(type: Int) = apply { values.put(WatchNextPrograms.COLUMN_TYPE, type) }

        /** Watch-next type. */
        fun o(type: Int) = apply { values.put(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, type) }

        /** Last engagement time, in milliseconds. */
        fun n(time: Long) = apply { values.put(WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, time) }

        /** Last playback position, in milliseconds. */
        fun f(position: Int) = apply { values.put(WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, position) }

        /** Duration, in milliseconds. */
        fun b(duration: Long) = apply { values.put(WatchNextPrograms.COLUMN_DURATION_MILLIS, duration) }

        /** Title. */
        fun k(title: String?) = apply { values.put(WatchNextPrograms.COLUMN_TITLE, title) }

        /** Description. */
        fun a(description: String?) = apply { values.put(WatchNextPrograms.COLUMN_SHORT_DESCRIPTION, description) }

        /** Poster art. */
        fun g(uri: Uri) = apply { values.put(WatchNextPrograms.COLUMN_POSTER_ART_URI, uri.toString()) }

        /** Content id. */
        fun j(id: String?) = apply { values.put(WatchNextPrograms.COLUMN_CONTENT_ID, id) }

        /** Intent the program opens. */
        fun e(uri: Uri) = apply { values.put(WatchNextPrograms.COLUMN_INTENT_URI, uri.toString()) }

        /** Duration, in milliseconds, as an int. */
        fun h(duration: Int) = apply { values.put(WatchNextPrograms.COLUMN_DURATION_MILLIS, duration) }

        /** Review rating. */
        fun c(rating: Int) = apply { values.put(WatchNextPrograms.COLUMN_REVIEW_RATING, rating.toString()) }

        fun m(): f = f(ContentValues(values))
    }

    companion object {
        @JvmStatic
        fun a(): Builder = Builder()
    }
}
