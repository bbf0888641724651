package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SChannel

data class Channel(
    val id: String,
    val name: String = "",
    val alias: String = "",
    val description: String = "",
    val images: List<Image> = emptyList(),
    val route: Route = Route.Invalid("no route"),
    val isFavorite: Boolean = false,
    val contentRating: String? = null,
    val contentDescriptors: String? = null,
    val rating: String? = null,
    val ratingDescriptors: String? = null,
) : Parcelable, java.io.Serializable {
    private var currentVideo: Video? = null

    /** The video the channel plays now, once it is loaded. */
    val activeVideo: Video? get() = currentVideo

    /** The channel's taxonomy pages (such as its seasons or live feeds); a plain channel has none. */
    var taxonomyPages: List<SeasonModel> = emptyList()

    fun pages(): List<SeasonModel> = taxonomyPages

    /** The line under the channel's name on a card: its description. */
    val subtitle: String get() = description

    /** Whether the channel streams live; null when the backend didn't say. */
    var isLive: Boolean? = null

    /** Whether the user may watch the channel; null when unknown. */
    var isAccessible: Boolean? = null

    /** Whether the channel is premium (behind a subscription); null when unknown. */
    var premium: Boolean? = null

    fun isPremium(): Boolean? = premium

    /** The same access flag, as the click analytics reads it. */
    val hasAccess: Boolean? get() = isAccessible

    fun setActiveVideo(video: Video) {
        currentVideo = video
    }

    /** Parcels the channel's fields, its images and its route url (the active video and pages stay behind). */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(alias)
        out.writeString(description)
        out.writeInt(images.size)
        images.forEach {
            out.writeString(it.id)
            out.writeString(it.src)
            out.writeString(it.kind)
            out.writeInt(it.width)
            out.writeInt(it.height)
        }
        out.writeString((route as? Route.Valid)?.url)
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeString(contentRating)
        out.writeString(contentDescriptors)
        out.writeString(rating)
        out.writeString(ratingDescriptors)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = object : Parcelable.Creator<Channel> {
            override fun createFromParcel(source: Parcel): Channel = with(source) {
                Channel(
                    id = readString().orEmpty(),
                    name = readString().orEmpty(),
                    alias = readString().orEmpty(),
                    description = readString().orEmpty(),
                    images = List(readInt()) {
                        Image(readString().orEmpty(), readString().orEmpty(), readString().orEmpty(), readInt(), readInt())
                    },
                    route = Route.from(readString()),
                    isFavorite = readInt() != 0,
                    contentRating = readString(),
                    contentDescriptors = readString(),
                    rating = readString(),
                    ratingDescriptors = readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Channel>(size)
        }

        fun from(channel: SChannel): Channel = Channel(
            id = channel.id.orEmpty(),
            name = channel.name.orEmpty(),
            description = channel.description.orEmpty(),
            route = Route.from(channel.routes?.firstOrNull()?.url),
        ).apply { isLive = channel.hasLiveStream }
    }
}
