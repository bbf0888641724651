// Stand-in for the Media Home video library (com.google.android.mediahome:video, not served): the
// helper that reads and writes preview channels and programs through the TV provider.
package com.google.android.mediahome.video

import android.content.ContentUris
import android.content.Context

class c(private val context: Context) {
    /** All channels of this app; throws IllegalArgumentException when the provider refuses the query. */
    fun b(): List<b> {
        val cursor = context.contentResolver.query(e.a.a, null, null, null, null) ?: return emptyList()
        return cursor.use { buildList { while (it.moveToNext()) add(b.from(it)) } }
    }

    /** Deletes a channel. */
    fun a(channelId: Long) {
        context.contentResolver.delete(ContentUris.withAppendedId(e.a.a, channelId), null, null)
    }

    /** Publishes a channel and returns its id; throws when the provider does not take it. */
    fun c(channel: b): Long {
        val uri = context.contentResolver.insert(e.a.a, channel.a())
            ?: throw IllegalArgumentException("Channel not published")
        return ContentUris.parseId(uri)
    }

    /** Publishes a program of a preview channel and returns its id. */
    fun d(program: d): Long {
        val uri = context.contentResolver.insert(e.b.a, program.a())
            ?: throw IllegalArgumentException("Program not published")
        return ContentUris.parseId(uri)
    }
}
