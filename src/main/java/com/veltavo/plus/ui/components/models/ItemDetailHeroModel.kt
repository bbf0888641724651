/*
 * Wraps a Channel2 as a hero item, derives the HeroItem properties from the show and its video,
 * and makes the model Parcelable. Only the constructor parameters go into the parcel, so every
 * private value below is recomputed from show when a copy is read back. payload is not written, so
 * it comes back null. Derived values are initialized in declaration order, so each must stay below
 * the values it reads, such as video and lowestSeasonNumber.
 */
package com.veltavo.plus.ui.components.models

import android.os.Parcel
import android.os.Parcelable

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Channel2
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.extensions.hasWatchProgress
import com.veltavo.plus.presentation.badges.models.BadgeState
import com.veltavo.plus.presentation.heroes.models.HeroItem
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary
import com.veltavo.plus.presentation.utils.ViewHelpers
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.findLogo

data class ItemDetailHeroModel(
    val show: Channel2,
    val collectionId: String? = null,
    val parentCollectionId: String? = null,
    val locationContainer: String? = null,
    val alias: String? = null,
    val parentName: String? = null,
    val uhdBadgeState: BadgeState = BadgeState.BadgeStateOptions,
    val shouldShowRating: Boolean = false,
    val shouldShowResumeRating: Boolean = false
) : HeroItem, Parcelable {

    companion object CREATOR : Parcelable.Creator<ItemDetailHeroModel> {

        /**
         * Video types whose watch progress counts toward clipProgress; the in check compares
         * exactly, so case matters.
         */
        private val CLIP_AND_STANDALONE_TYPES = listOf("CLIP", "STANDALONE")

        override fun createFromParcel(parcel: Parcel): ItemDetailHeroModel {
            return ItemDetailHeroModel(
                show = parcel.readParcelable(ItemDetailHeroModel::class.java.classLoader)!!,
                collectionId = parcel.readString(),
                parentCollectionId = parcel.readString(),
                locationContainer = parcel.readString(),
                alias = parcel.readString(),
                parentName = parcel.readString(),
                uhdBadgeState = parcel.readParcelable(ItemDetailHeroModel::class.java.classLoader)!!,
                shouldShowRating = parcel.readInt() != 0,
                shouldShowResumeRating = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ItemDetailHeroModel?> {
            return arrayOfNulls(size)
        }
    }

    private val video = show.video
    private val lowestSeasonNumber = show.seasonNumbers?.minOrNull()
    private val clipProgress: Int = if (video?.videoType in CLIP_AND_STANDALONE_TYPES) {
        video?.watchProgress?.progress ?: 0
    } else {
        0
    }
    /**
     * Only a started video gets a value here, and coerceAtLeast(1) keeps it at 1 or more even when
     * percentOf returns 0, so a started video is never reported as 0.
     */
    private val watchStatusProgress: Int = if (video?.watchProgress?.isStarted == true) {
        val watchedProgress = video?.watchProgress?.progress ?: 0
        val totalProgress = video?.duration ?: 0
        ViewHelpers.percentOf(watchedProgress, totalProgress).coerceAtLeast(1)
    } else {
        0
    }

    override val id: String
        /**
         * Falls back to an empty string when the show has no itemId.
         */
        get () = show.itemId ?: ""

    override val subtitle: String
        get () = show.name ?: ""
    override val image: ComponentType
        get () = ComponentType.StandaloneKind
    override val data: Any?
        get() = payload
    override val isLocked: Boolean
        get () = video != null
    override val isFeatured: Boolean
        get() = show.video?.let { hasWatchProgress(it) } == true

    override val isLive: Boolean
        get() = shouldShowWatchStatus
    override val isPlayable: Boolean
        get() = show.video?.isPlayable == true
    override val isSelected: Boolean
        get() = false

    /**
     * True only when the video is episode 1 and its season number equals the smallest value in
     * show.seasonNumbers.
     */
    private val isLastSeason =
        video?.episodeNumber == 1 && video?.seasonNumber == lowestSeasonNumber
    /**
     * Every other video counts as resumable; for that first episode, progress must be above 0,
     * with null progress treated as 0.
     */
    private val isResumable = if (!isLastSeason) {
        true
    } else {
        video?.watchProgress?.progress ?: 0 > 0
    }
    /**
     * STANDALONE is matched ignoring case; such videos need progress above 0, and all other types
     * reuse isResumable.
     */
    private val hasPlayableProgress =
        if (video?.videoType.equals(VideoType.STANDALONE.value, true)) {
            video?.watchProgress?.progress ?: 0 > 0
        } else {
            isResumable
        }
    /**
     * With playable progress the video's resume id is used, otherwise the show's own playbackId; a
     * STANDALONE video at progress 0, for example, falls back to show.playbackId.
     */
    private val resumePlayId = if (hasPlayableProgress) {
        video?.resumePlaybackId
    } else {
        show.playbackId
    }
    /**
     * For example, labels A, B and C give "A • B", a single label gives its name, and no labels
     * give null.
     */
    private val shortTitleNumbers =
        // 1st and 2nd
        if (show.labels.size >= 2) "${show.labels.first().name} \u2022 ${show.labels[1].name}" else show.labels.firstOrNull()?.name
    private val shouldShowWatchStatus = hasWatchProgress(video = video)
    private val landscapeImage = show.channel?.images?.firstOrNull()?.url

    private val defaultLogo =
        show.images.findDefault()?.url
    private val chromelessLogo =
         show.images.findLogo()?.url
    private val sponsorLogo = ViewHelpers.getAttributionLogoUrl(show.channel?.images.orEmpty())

    private val seasonTitle =
        show.channel?.name

    private val firstCategoryTitle =
        show.categories.firstOrNull()?.name

    private val firstCategoryImageUrl =
        show.categories.firstOrNull()?.images?.firstOrNull()?.url

    private val ratingsPair = Pair(
        RatingSummary(show.ratingId, show.ratingName),
        RatingDetails(show.advisories, show.descriptors)
    )

    private val videoRatingsPair = Pair(
        RatingSummary(video?.ratingId, video?.ratingName),
        RatingDetails(video?.advisories, video?.descriptors)
    )

    /**
     * Declared in the body, so it is left out of the parcel and out of the data class's equals,
     * hashCode and copy.
     */
    var payload: Any? = null

    /**
     * Both fall back to an empty string, and description holds the channel's id rather than any
     * text from the show.
     */
    override val videoId: String get() = show.video?.let { it.id } ?: ""
    override val description: String get() = show.channel?.let { it.id } ?: ""

    override fun describeContents(): Int = 0

    /**
     * Writes only the constructor parameters, in the order createFromParcel reads them, with each
     * Boolean written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(show, flags)
        parcel.writeString(collectionId)
        parcel.writeString(parentCollectionId)
        parcel.writeString(locationContainer)
        parcel.writeString(alias)
        parcel.writeString(parentName)
        parcel.writeParcelable(uhdBadgeState, flags)
        parcel.writeInt(if (shouldShowRating) 1 else 0)
        parcel.writeInt(if (shouldShowResumeRating) 1 else 0)
    }
}
