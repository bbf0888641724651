/*
 * Manages this app's home-screen entries through the mediahome video library. clearWatchNext reads
 * a stored JSON list of WatchNextModel from DataCache and deletes each program by its id.
 * publishChannel looks for a channel with the same channel id, replaces it or inserts a new one
 * through upsertChannel and buildChannel, and then adds one program per item with addPrograms once
 * an id comes back. An IllegalArgumentException while listing channels or adding a program is
 * caught, so a failing program is skipped instead of stopping the run.
 */
package com.veltavo.plus.ui

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.veltavo.luna.utils.startWithSlash
import com.veltavo.plus.data.DataCache
import com.veltavo.plus.extensions.formatSeasonEpisodeTitle
import com.veltavo.plus.ui.delegate.CollectionDelegateModel
import com.veltavo.plus.ui.recommendation.models.WatchNextModel
import com.google.android.mediahome.video.b
import com.google.gson.reflect.TypeToken
import timber.log.Timber

class WatchNextCleaner {
    fun clearWatchNext(
        context: Context,
        workManagerSharedPreferences: DataCache
    ) {
        // A missing or empty value, or JSON that parses to null, gives an empty list, so nothing
        // is deleted.
        val list = workManagerSharedPreferences.getString("watch_next_videos_v2")
            .let { json ->
                when {
                    json.isNullOrEmpty() -> emptyList<WatchNextModel>()
                    else -> {
                        val gson = workManagerSharedPreferences.gson
                        // The TypeToken keeps the generic element type, so Gson builds
                        // WatchNextModel objects for the list.
                        val listType = object : TypeToken<List<WatchNextModel>>() {}.type
                        gson.fromJson<List<WatchNextModel>>(json, listType) ?: emptyList<WatchNextModel>()
                    }
                }
            }

        list.forEach { deleteProgram(context, it.contentId) }
    }

    fun deleteProgram(context: Context, programId: Long) {
        // The client is acquired only to check that the provider is present and is released at
        // once. The delete itself then goes through the content resolver.
        val client = context.contentResolver.acquireContentProviderClient(com.google.android.mediahome.video.e.a.a)
            ?: // Provider is not available.
            return
        client.release()

        // Each program row is addressed by appending its numeric id to the base URI.
        val programUri = ContentUris.withAppendedId(com.google.android.mediahome.video.e.c.a, programId)

        context.contentResolver.delete(programUri, null, null)
    }

    companion object {

        /**
         * Calls are serialized on the companion, so two publishes cannot interleave their channel
         * lookup and insert.
         */
        @Synchronized
        fun publishChannel(
            context: Context,
            programData: CollectionDelegateModel,
            workManagerSharedPreferences: DataCache,
            workMangerLauncherHelper: WorkScheduler
        ): Long? {

            // Fall back to no channels when the query is rejected
            val channels = try {
                com.google.android.mediahome.video.c(context).b()
            } catch (e: IllegalArgumentException) {
                emptyList<b>()
            }

            // Matched on programData.channelId, and null when no listed channel has that id yet.
            val existingChannel = channels.find { it.c() == programData.channelId }

            // Programs are added only when the upsert returns an id, and that same Long is then
            // returned to the caller.
            return upsertChannel(context, existingChannel, programData)
                ?.also {
                    addPrograms(
                        context,
                        programData,
                        it,
                        workManagerSharedPreferences,
                        workMangerLauncherHelper
                    )
                }
        }

        /**
         * For example, alias x adds ic1=lrap_x to the URI's query.
         */
        fun appendAliasParam(uri: Uri, alias: String): Uri {
            return uri.buildUpon()
                .appendQueryParameter("ic1", "lrap_$alias")
                .build()
        }

        fun upsertChannel(
            context: Context,
            channel: b?,
            programData: CollectionDelegateModel
        ): Long? {
            val newChannel = buildChannel(context, channel, programData)

            return channel?.let {
                // An existing channel is removed and re-added, and the new id is returned and used
                // for programs.
                com.google.android.mediahome.video.c(context).a(channel.b())
                com.google.android.mediahome.video.c(context).c(newChannel)
            } ?: runCatching {
                // With no existing channel, any exception from the insert is caught and null is
                // returned. Exceptions on the replace path above propagate to the caller.
                com.google.android.mediahome.video.c(context).c(newChannel)
            }.getOrNull()
        }

        fun buildChannel(
            context: Context,
            channel: b?,
            programData: CollectionDelegateModel
        ): b {
            // This is the channel's app link. The program links below use the same scheme with the
            // content id in place of home.
            val appLinkIntentUri = "discovery-recommended-content://home".toUri()

            // Create the channel object.
            val builder = if (channel == null) {
                // The builder starts empty or from the found channel, depending on whether
                // publishChannel matched one. The channel id, title and description always come
                // from programData.
                b.a()
            } else {
                b.a(channel)
            }

            return builder.m(programData.channelId)
                .c(appLinkIntentUri)
                .f(programData.title)
                .e(programData.description)
                .a()
        }

        fun addPrograms(
            context: Context,
            programData: CollectionDelegateModel,
            channelId: Long,
            workManagerSharedPreferences: DataCache,
            workMangerLauncherHelper: WorkScheduler
        ) {
            programData
                .programs
                .forEach {
                    val poster = it?.getImage()
                    val posterArtUri = Uri.parse(poster)

                    // A URL with a leading slash loses it to form the content id, so /show/1 gives
                    // show/1. Any other URL gives an empty id.
                    val contentId = if (it?.getUrl().startWithSlash()) it?.getUrl()?.substring(1) else ""
                    // A null item gets an empty title and an empty description.
                    val programTitle = it?.formatSeasonEpisodeTitle(context) ?: ""

                    // Create a row for this movie
                    val program = com.google.android.mediahome.video.d.a()
                        .k(programTitle)
                        .a(it?.getDescription() ?: "")
                        .e(
                            appendAliasParam(
                                "discovery-recommended-content://$contentId".toUri(),
                                programData.alias
                            )
                        )
                        .g(posterArtUri)
                        .n(channelId)
                        .l(4)
                        .m()

                    // An IllegalArgumentException only logs and skips this program, and the
                    // remaining items are still added.
                    try {
                        com.google.android.mediahome.video.c(context).d(program)
                    } catch (e: IllegalArgumentException) {
                        Timber.d("Unable to add program: $program $e")
                    }
                }
        }
    }
}
