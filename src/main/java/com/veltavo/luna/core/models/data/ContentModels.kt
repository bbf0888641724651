package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable

/** A show or channel with taxonomy pages (such as its seasons or its live channels). */
data class Channel2(
    val id: String = "",
    val name: String = "",
    val alias: String = "",
    val images: List<Image> = emptyList(),
    private val taxonomyPages: List<SeasonModel> = emptyList(),
    val description: String = "",
    /** The show's latest or next episode. */
    val video: Video? = null,
    /** The channel the show belongs to. */
    val primaryChannel: Channel? = null,
    val genres: List<SeasonModel> = emptyList(),
    /** The show's availability notes (such as "New episodes Fridays"), each with its icon. */
    val availabilities: List<SeasonModel>? = null,
    val isFavorite: Boolean = false,
    val contentRating: String? = null,
    val contentDescriptors: String? = null,
    val contentWarnings: String? = null,
    val rating: String? = null,
    val ratingDescriptors: String? = null,
    val tags: List<Tag> = emptyList(),
    /** The show's page route; null when the backend gave none. */
    val routePath: String? = null,
    /** The show's season numbers, as the backend lists them; null when it gave none. */
    val seasonNumbers: List<Int>? = null,
    /** The show's labels (such as its season and episode counts), first first. */
    val labels: List<Tag> = emptyList(),
    /** The agency (rating system) of the show's age rating, when the backend names it. */
    val ratingName: String? = null,
) : Parcelable, java.io.Serializable {
    fun pages(): List<SeasonModel> = taxonomyPages

    /** The show's id, as a hero item names it. */
    val itemId: String? get() = id

    /** The show's channel (see [primaryChannel]). */
    val channel: Channel? get() = primaryChannel

    /** The show's categories: its genres. */
    val categories: List<SeasonModel> get() = genres

    /** The show's age rating, its warnings and descriptors, under the hero's names. */
    val ratingId: String? get() = contentRating
    val advisories: String? get() = contentWarnings
    val descriptors: String? get() = contentDescriptors

    /** What plays for the show itself: its own id. */
    val playbackId: String? get() = id

    override fun describeContents(): Int = 0

    /** The show is parcelled as one serialized object, with all it holds. */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    companion object CREATOR : Parcelable.Creator<Channel2> {
        override fun createFromParcel(parcel: Parcel): Channel2 = parcel.readSerializable() as Channel2

        override fun newArray(size: Int): Array<Channel2?> = arrayOfNulls(size)
    }

    /** The line under the show's name on a card: its description. */
    val subtitle: String get() = description
}

/** The kind of collection a hero or rail shows. */
enum class CollectionType {
    Explore,
    Movie,
    Standalone,
    Show,
    Channel,
}

/** A content of the catalogue with its ratings and tags. */
data class Content(
    val id: String = "",
    val name: String = "",
    val contentRatings: List<String> = emptyList(),
    val contentDescriptors: List<String> = emptyList(),
    val tags: List<Tag> = emptyList(),
)

/** A tag of a content (such as a badge), with its images. */
data class Tag(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val images: List<Image>? = null,
) : java.io.Serializable {
    companion object
}

/** One content in a list: its id and title, its kind and, for a child item, its parent. */
data class ContentItem(
    val id: String = "",
    val title: String = "",
    val type: ItemType = ItemType.Video,
    val parentId: String? = null,
    val rating: String? = null,
    val timestamp: Long? = null,
)

/** The kind of an item in a content list. */
sealed class ItemType {
    open class Video : ItemType() {
        companion object : Video()
    }

    /** The first episode of a series. */
    object SeriesStart : Video()

    /** An item under a parent (such as an episode under its show). */
    object Child : ItemType()

    object Show : ItemType()
}

/** A package of content (such as a subscription tier) a channel or video belongs to. */
data class ContentPackage(val id: String, val name: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ContentPackage> {
        override fun createFromParcel(parcel: Parcel): ContentPackage = ContentPackage(parcel.readString().orEmpty(), parcel.readString())

        override fun newArray(size: Int): Array<ContentPackage?> = arrayOfNulls(size)
    }
}

/** The key of a filter choice: the collection id and the option's value, joined by a comma. */
data class FilterKey(val value: String)

/** An item of a page: its collection, or a link to another page. */
data class PageItem(
    val id: String = "",
    val title: String = "",
    val collection: Collection2? = null,
    val link: Link? = null,
)

/** Whether a video may be downloaded, and until when. */
data class VideoDownloadsEligibility(
    val isDownloadable: Boolean = false,
    val reason: String? = null,
    val expiresAt: String? = null,
)

/** How much of a video the user watched. */
data class ViewingHistory(
    /** Position reached, in milliseconds. */
    val position: Int = 0,
    val viewed: Boolean = false,
    val isCompleted: Boolean = false,
    val lastWatched: java.util.Date? = null,
) : java.io.Serializable {
    val isStarted: Boolean get() = position > 0

    /** The position reached (see [position]), as the hero reads it. */
    val progress: Int get() = position
}

/** An article of the catalogue: its name and its texts, in order. */
data class ContentData(
    val id: String = "",
    val name: String? = null,
    val contentTexts: List<ContentText> = emptyList(),
)

/** One text of an article (HTML rich text). */
data class ContentText(val text: String? = null)

/** The signed-in user whose terms are loaded: the user's id and the terms the user has accepted. */
data class UserData(
    val userId: String = "",
    val acceptedTermIds: List<String> = emptyList(),
)
