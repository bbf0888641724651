/*
 * Turns a Video into the PlayerModelData the player UI shows. mapVideo branches on whether the
 * device is a TV and calls private logo helpers that keep only images of kind "logo" and fall back
 * from teams to secondary tags to primary tags. Missing logos, names and titles become empty
 * strings rather than null.
 */
package com.veltavo.plus.presentation.viewmodel.player

import android.content.Context
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Video
import com.veltavo.newCommons.isTvDevice
import com.veltavo.playerview.isValidSize
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.common.extensions.seasonTags
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.presentation.cards.mappers.icon.IconMapper
import com.veltavo.plus.presentation.cards.mappers.icon.IconMapperFactory
import com.veltavo.plus.presentation.viewmodel.model.PlayerModel
import com.veltavo.plus.ui.components.mappers.toClipVideoModel
import com.veltavo.plus.ui.components.presenters.VideoMetadataPresenter
import com.veltavo.plus.ui.components.utils.findByKind
import com.veltavo.plus.ui.components.utils.findByType
import com.veltavo.plus.ui.components.utils.isBlackedOut
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Converts a player video object into player data object.
 */
class PlayerVideoMapper(private val context: Context) : KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so the first mapVideo call needs a
     * VideoMetadataPresenter definition registered.
     */
    private val presenter: VideoMetadataPresenter by inject()

    /**
     * Converts to PlayerData
     *
     * @param video Video object to be converted
     * @param isWatchEnabled True if video is allowed to watch, false otherwise
     * @return PlayerData object
     */
    fun mapVideo(video: Video, isWatchEnabled: Boolean): PlayerModel.PlayerModelData {
        val icons = IconMapper(IconMapperFactory()).map(video.badges)
        // True when any feature alias equals "dolby-atmos"; both branches pass it through
        // unchanged.
        val hasDolbyAtmos = video.features.any { it.alias == "dolby-atmos" }

        // TV pairs logos from the first two teams only and takes the event name from secondary or
        // primary tags; other devices use getVideoLogos for both.
        return if (context.isTvDevice()) {
            val logosList = getCombinedLogos(video)
            PlayerModel.PlayerModelData(
                sportName = getSportName(video),
                firstLogo = getFirstNameOfPair(logosList),
                secondLogo = getSecondNameOfPair(logosList),
                eventName = getFirstName(getEventLogos(video)),
                videoType = if (video.isLive) VideoType.LIVE else VideoType.VOD,
                footerInfo = presenter.buildMetadataLine(context, video.toClipVideoModel()),
                isWatchEnabled = isWatchEnabled,
                sportEvent = video.name ?: "",
                sportSeason = video.seasonTags().firstOrNull()?.name ?: "",
                episodeHeader = video.secondaryTitle ?: "",
                episodenNumberAndName = video.episodeTitle ?: "",
                epgEndTime = video.scheduleEnd,
                epgStartTime = video.scheduleStart,
                blackoutState = video.toClipVideoModel().let(::isBlackedOut),
                icons = icons,
                contentIdentifier = video.id?.let { ContentIdentifier.ContentId(it) },
                hasDolbyAtmos = hasDolbyAtmos,
            )
        } else {
            // Example: two teams with one logo each give 2 items, filling both logo slots and
            // blanking eventName; two logos each give 4, blanking both slots while eventName takes
            // the first if isValidSize accepts 4.
            val logosList = getVideoLogos(video)
            PlayerModel.PlayerModelData(
                sportName = getSportName(video),
                firstLogo = getFirstNameOfPair(logosList),
                secondLogo = getSecondNameOfPair(logosList),
                eventName = if (logosList.size == NUMBER_OF_PAIR) "" else getFirstName(logosList),
                videoType = if (video.isLive) VideoType.LIVE else VideoType.VOD,
                footerInfo = presenter.buildMetadataLine(context, video.toClipVideoModel()),
                isWatchEnabled = isWatchEnabled,
                epgEndTime = video.scheduleEnd,
                epgStartTime = video.scheduleStart,
                blackoutState = video.toClipVideoModel().let(::isBlackedOut),
                icons = icons,
                contentIdentifier = video.id?.let { ContentIdentifier.ContentId(it) },
                hasDolbyAtmos = hasDolbyAtmos,
            )
        }
    }

    /**
     * Prefers a tag of type "sport" and falls back to an Olympics tag of type "olympicssport";
     * returns that tag's "default" image source, or an empty string when either is missing.
     */
    private fun getSportName(video: Video): String {
        val tag = video.tags.findByType("sport")
            ?: video.olympicsTags.findByType("olympicssport")

        return tag?.images?.findByKind("default")?.src ?: ""
    }

    /**
     * Falls back to primary logos whenever merged logos are null or empty, including the empty
     * list getSecondaryLogos returns for a video without secondary tags.
     */
    fun getVideoLogos(video: Video): List<Image> {
        return getMergedLogos(video)
            ?.takeIf { it.isNotEmpty() }
            ?: getPrimaryLogos(video)
            ?: listOf()
    }

    // Logos used for the event name: secondary logos first, primary logos as fallback.
    private fun getEventLogos(video: Video): List<Image> {
        return getSecondaryLogos(video)
            ?.takeIf { it.isNotEmpty() }
            ?: getPrimaryLogos(video)
            ?: listOf()
    }

    /**
     * Returns the first source only when isValidSize accepts the list size; null or rejected lists
     * give an empty string.
     */
    private fun getFirstName(list: List<Image>?): String {
        return list
            ?.takeIf { isValidSize(it.size) }
            ?.firstOrNull()
            ?.src
            ?: ""
    }

    private fun getFirstNameOfPair(list: List<Image>?): String {
        return list
            ?.takeIf { it.size == NUMBER_OF_PAIR }
            ?.firstOrNull()
            ?.src
            ?: ""
    }

    /**
     * get(1) cannot go out of range because the size check allows exactly two items.
     */
    private fun getSecondNameOfPair(list: List<Image>?): String {
        return list
            ?.takeIf { it.size == NUMBER_OF_PAIR }
            ?.get(1)
            ?.src
            ?: ""
    }

    private fun getPrimaryLogos(video: Video) =
        video.primaryTags.firstOrNull()?.images
            ?.filter { img -> img.kind == "logo" }

    private fun getSecondaryLogos(video: Video): List<Image>? {
        // Returning an empty, non-null list here stops the elvis in getMergedLogos from yielding
        // null, so callers rely on their isNotEmpty checks to reach primary logos.
        if (video.secondaryTags.isEmpty()) return listOf()
        return video.secondaryTags.firstOrNull()?.images
            ?.filter { img -> img.kind == "logo" }
    }

    /**
     * Uses the first two teams' logos only when together they number at least two; a single logo,
     * or fewer than two teams, falls back to secondary tags.
     */
    private fun getMergedLogos(video: Video): List<Image>? {
        val list =
            if (video.teams.size > 1) {
                video.teams.first().images
                    .filter { img -> img.kind == "logo" } +
                    video.teams[1].images
                        .filter { img -> img.kind == "logo" }
            } else {
                listOf()
            }

        return list
            .takeIf { it.size > 1 }
            ?: getSecondaryLogos(video)
    }

    /**
     * Unlike getMergedLogos, keeps whatever the first two teams provide, even zero or three logos,
     * with no tag fallback.
     */
    private fun getCombinedLogos(video: Video): List<Image> {
        return if (video.teams.size >= NUMBER_OF_PAIR) {
            val list1 = video.teams.first().images
                .filter { img -> img.kind == "logo" }

            val list2 = video.teams[1].images
                .filter { img -> img.kind == "logo" }

            list1 + list2
        } else {
            listOf()
        }
    }


    companion object {
        private const val NUMBER_OF_PAIR = 2
    }
}
