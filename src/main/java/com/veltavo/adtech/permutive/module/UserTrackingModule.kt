/*
 * Turns the core's playback, ad-break, ad and chapter events into Permutive output events while
 * tracking is allowed. The bridge checks the session once at start and hands the adapter a stream
 * in which each core event becomes one or two output events. It remembers the ad and the chapter
 * that most recently started, clearing each when one completes, and attributes progress to
 * whichever is current.
 */
package com.veltavo.adtech.permutive.module

import com.veltavo.adtech.core.models.SessionMetadata
import com.veltavo.adtech.core.modules.CoreModule
import com.veltavo.adtech.core.modules.UserTrackingUseCase
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdEvent
import com.veltavo.adtech.core.modules.events.AdState
import com.veltavo.adtech.core.modules.events.ChapterEvent
import com.veltavo.adtech.core.modules.events.ChapterState
import com.veltavo.adtech.core.modules.events.ModuleEvent
import com.veltavo.adtech.core.modules.events.PlaybackEvent
import com.veltavo.adtech.permutive.mapper.mapAdBreakEvent
import com.veltavo.adtech.permutive.mapper.mapAdEvent
import com.veltavo.adtech.permutive.mapper.mapAdPodEvent
import com.veltavo.adtech.permutive.mapper.mapAdStateEvent
import com.veltavo.adtech.permutive.mapper.mapChapterEvent
import com.veltavo.adtech.permutive.mapper.mapPlaybackEvent
import com.veltavo.adtech.permutive.models.EventName
import io.reactivex.Observable

object UserTrackingModule {

    /**
     * The ad module that turns playback events into Permutive events, only while the user may be
     * tracked. A playback start opens a Permutive session for the content's duration; progress is
     * reported for the ad or chapter playing at that moment.
     */
    class UserTrackingBridge(
        private val permutiveAdapter: PermutiveModule,
        private val userTrackingUseCase: UserTrackingUseCase,
    ) : CoreModule.AdModule {

        /**
         * Neither is reset by start or release; only ad and chapter events change them.
         */
        private var adState: AdState? = null
        private var chapterState: ChapterState? = null

        override fun start(session: SessionMetadata, events: Observable<ModuleEvent>) {
            if (!userTrackingUseCase.isTrackingAllowed(session)) return
            // concatMapIterable keeps each list's order, so a STARTED event always yields the
            // DurationEvent before VIDEO_START.
            permutiveAdapter.subscribe(events.concatMapIterable(::toOutput))
        }

        override fun release() {
            permutiveAdapter.release()
        }

        private fun toOutput(event: ModuleEvent): List<ModuleOutputEvent> = when (event) {
            is PlaybackEvent -> when (event.type) {
                PlaybackEvent.Type.STARTED -> listOf(
                    ModuleOutputEvent.DurationEvent(event.timeline.duration),
                    mapPlaybackEvent(EventName.VIDEO_START, event),
                )
                PlaybackEvent.Type.PAUSED -> listOf(mapPlaybackEvent(EventName.VIDEO_PAUSE, event))
                PlaybackEvent.Type.RESUMED -> listOf(mapPlaybackEvent(EventName.VIDEO_RESUME, event))
                PlaybackEvent.Type.COMPLETED -> listOf(mapPlaybackEvent(EventName.VIDEO_COMPLETE, event))
                PlaybackEvent.Type.PROGRESS -> listOf(progressEvent(event))
            }
            is AdBreakEvent -> listOf(
                mapAdPodEvent(
                    if (event.type == AdBreakEvent.Type.STARTED) EventName.AD_POD_START else EventName.AD_POD_COMPLETE,
                    event,
                ),
            )
            is AdEvent -> {
                val started = event.type == AdEvent.Type.STARTED
                // Any ad COMPLETED clears the state, whichever ad started, so progress then falls
                // back to the chapter or the video.
                adState = if (started) AdState(event.ad, event.podIndex, event.adIndex) else null
                listOf(mapAdEvent(if (started) EventName.AD_START else EventName.AD_COMPLETE, event))
            }
            is ChapterEvent -> {
                val started = event.type == ChapterEvent.Type.STARTED
                chapterState = if (started) ChapterState(event.chapter) else null
                listOf(mapAdBreakEvent(if (started) EventName.CHAPTER_START else EventName.CHAPTER_COMPLETE, event))
            }
        }

        /**
         * An ad outranks a chapter, which outranks plain video: during an ad inside chapter 2,
         * PROGRESS maps to AD_PROGRESS; after that ad completes it maps to CHAPTER_PROGRESS; with
         * neither set, to VIDEO_PROGRESS.
         */
        private fun progressEvent(event: PlaybackEvent): ModuleOutputEvent {
            adState?.let { return mapAdStateEvent(EventName.AD_PROGRESS, event, it) }
            chapterState?.let { return mapChapterEvent(EventName.CHAPTER_PROGRESS, event, it) }
            return mapPlaybackEvent(EventName.VIDEO_PROGRESS, event)
        }
    }
}
