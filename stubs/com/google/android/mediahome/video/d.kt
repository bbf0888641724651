// Stand-in for the Media Home video library (com.google.android.mediahome:video, not served): a
// program of a preview channel and its builder.
package com.google.android.mediahome.video

import android.content.ContentValues
import android.media.tv.TvContract.PreviewPrograms
import android.net.Uri

class d private constructor(private val values: ContentValues) {
    fun a(): ContentValues = ContentValues(values)

    override fun toString(): String = "PreviewProgram$values"

    class Builder internal constructor() {
        private val values = ContentValues()

        /** Title. */
        fun k(title: String?) = apply { values.put(PreviewPrograms.COLUMN_TITLE, title) }

        /** Description. */
        fun a(description: String?) = apply { values.put(PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description) }

        /** Intent the program opens. */
        fun e(uri: Uri) = apply { values.put(PreviewPrograms.COLUMN_INTENT_URI, uri.toString()) }

        /** Poster art. */
        fun g(uri: Uri) = apply { values.put(PreviewPrograms.COLUMN_POSTER_ART_URI, uri.toString()) }

        /** Channel the program belongs to. */
        fun n(channelId: Long) = apply { values.put(PreviewPrograms.COLUMN_CHANNEL_ID, channelId) }

        /** Program type. */
        fun l(type: Int) = apply { values.put(PreviewPrograms.COLUMN_TYPE, type) }

        fun m(): d = d(ContentValues(values))
    }

    companion object {
        @JvmStatic
        fun a(): Builder = Builder()
    }
}
