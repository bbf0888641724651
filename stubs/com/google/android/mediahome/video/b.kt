// Stand-in for the Media Home video library (com.google.android.mediahome:video, not served): a
// preview channel on the home screen and its builder. b() is the channel's row id, c() the id the
// app gave it (internal provider id).
package com.google.android.mediahome.video

import android.content.ContentValues
import android.database.Cursor
import android.media.tv.TvContract
import android.net.Uri

class b private constructor(internal val values: ContentValues) {
    fun b(): Long = values.getAsLong(TvContract.Channels._ID) ?: -1L

    fun c(): String? = values.getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID)

    fun a(): ContentValues = ContentValues(values).apply { remove(TvContract.Channels._ID) }

    class Builder internal constructor(private val values: ContentValues) {
        /** Internal provider id. */
        fun m(id: String?) = apply { values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, id) }

        /** App link intent. */
        fun c(uri: Uri) = apply { values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, uri.toString()) }

        /** Display name. */
        fun f(name: String?) = apply { values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, name) }

        /** Description. */
        fun e(description: String?) = apply { values.put(TvContract.Channels.COLUMN_DESCRIPTION, description) }

        fun a(): b = b(ContentValues(values))
    }

    companion object {
        @JvmStatic
        fun a(): Builder = Builder(ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
        })

        /** A builder that starts from an existing channel's fields. */
        @JvmStatic
        fun a(channel: b): Builder = Builder(ContentValues(channel.values))

        internal fun from(cursor: Cursor): b = b(ContentValues().apply {
            for (i in 0 until cursor.columnCount) {
                when (cursor.getType(i)) {
                    Cursor.FIELD_TYPE_INTEGER -> put(cursor.getColumnName(i), cursor.getLong(i))
                    Cursor.FIELD_TYPE_STRING -> put(cursor.getColumnName(i), cursor.getString(i))
                }
            }
        })
    }
}
