/*
 * Keeps the stored watch-next programs in step with the latest continue-watching videos. Each
 * emission reads the saved program list from the cache as JSON and checks it with the injected
 * predicate. If the store is empty or the check fails, all programs are cleared, each video is
 * inserted through the content resolver, and the new ids and positions are saved under the same
 * key.
 */
package com.veltavo.plus.ui.recommendation

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import androidx.work.WorkerParameters
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.extensions.formatEpisodeTitle
import com.veltavo.plus.ui.WatchNextCleaner
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.delegate.WatchNextData
import com.veltavo.plus.ui.recommendation.models.WatchNextModel
import com.google.android.mediahome.video.e
import com.google.android.mediahome.video.f
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.component.inject
import timber.log.Timber

@Instrumented
class WatchNextWorker constructor(
    context: Context,
    params: WorkerParameters,
) : HomeWatchNextBaseWorker(context, params) {
    private val appContext: Context = context
    /**
     * A true result means every incoming video with an id already has a stored program at its
     * position, so no rebuild happens.
     */
    val differ: RecommendationPredicate by inject()

    override fun onDataReceived(watchNextData: WatchNextData) = updateWatchNext(appContext, watchNextData)

    fun createPrograms(
        list: ArrayList<Video>,
        watchNextData: WatchNextData,
    ): List<WatchNextModel> = buildList {
        list.forEach {
            val videoProgram = buildVideoProgram(it, watchNextData.alias)

            // The row uri's trailing id becomes programId, while a null video id is kept as an
            // empty string and missing history as position zero, which are the values the
            // predicate compares against.
            val programUri = runCatching {
                appContext.contentResolver.insert(e.c.a, videoProgram.a())?.let {
                    ContentUris.parseId(it)
                }?.let { programId ->
                    WatchNextModel(it.id ?: "", it.viewingHistory?.position ?: 0, programId)
                }
            }.onFailure {
                // An insert that throws is logged and its video skipped, so the result can be
                // shorter than the input.
                Timber.e(it)
            }.getOrNull()

            programUri?.let { add(it) }
        }
    }

    fun buildVideoProgram(
        it: Video,
        alias: String,
    ): f {
        val contentId = "discovery-recommended-content://video/${it.id}"

        val playbackPosition: Int = it.viewingHistory?.position ?: 0

        val lastPlayed = it.viewingHistory?.lastWatched?.time ?: System.currentTimeMillis()

        val poster = it.images.findDefault()

        val posterUri = Uri.parse(poster?.url.orEmpty())

        val intentUri = WatchNextCleaner.appendAliasParam(Uri.parse(contentId), alias)

        val myBuilder = f.a()

        myBuilder
            .l(3)
            .o(0)
            .n(lastPlayed)
            .f(playbackPosition)
            .b(it.videoDuration?.toLong() ?: 0L)
            .k(it.formatEpisodeTitle(appContext))
            .a(it.description ?: "")
            .g(posterUri)
            .j(it.show?.id)
            .e(intentUri)

        it.duration?.let { duration ->
            myBuilder.h(duration.toInt())
        }

        it.rating?.let { rating ->
            myBuilder.c(rating.toInt())
        }

        return myBuilder.m()
    }

    fun updateWatchNext(
        context: Context,
        watchNextData: WatchNextData,
    ) {
        // This copy is in reversed order, so videos [A, B, C] are inserted and saved as C, B, A.
        val latestWatchNext = ArrayList(watchNextData.videos.reversed())

        // A missing key, an empty string or JSON that parses to null all yield an empty list.
        val existingWatchNextProgramList = dataStore.getString("watch_next_videos_v2").let { dataJson ->
            when {
                dataJson == null -> emptyList()
                // no data returned
                dataJson.isEmpty() -> emptyList()
                // parse data to a list
                else -> dataStore.gson.fromJson<List<WatchNextModel>>(dataJson, object :
                    TypeToken<List<WatchNextModel>>() {}.type) ?: emptyList()
            }
        }

        val shouldRecommendNewResults = differ.shouldRecommend(existingWatchNextProgramList, latestWatchNext)

        // Rebuild when nothing is stored, or when any video with an id is absent from the stored
        // list or stored at another position.
        if (existingWatchNextProgramList.isEmpty() || !shouldRecommendNewResults) {
            channelManager.clearWatchNext(context, dataStore)
            // An empty result is not saved, so the previous cache entry stays.
            createPrograms(latestWatchNext, watchNextData).takeIf { it.isNotEmpty() }?.let {
                dataStore.save(it, "watch_next_videos_v2")
            }
        }
    }
}
