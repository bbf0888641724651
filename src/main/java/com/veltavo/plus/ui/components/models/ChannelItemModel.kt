/*
 * Holds a channel's display fields and makes them Parcelable so they can cross Android Parcel
 * boundaries. writeToParcel writes the fields in a fixed order and createFromParcel reads them
 * back in exactly that order, so the two must change together. Each list is written as its size
 * followed by its elements, and each nullable Boolean as a presence flag followed by its value.
 */
package com.veltavo.plus.ui.components.models

import android.os.Parcel
import android.os.Parcelable

import com.veltavo.luna.core.models.data.ContentPackage
import com.veltavo.luna.core.models.data.Image

data class ChannelItemModel(
    val id: String?,
    val title: String?,
    val description: String?,
    var alternateId: String?,
    var images: List<Image>,
    var logoImage: String?,
    var coverImage: String?,
    var contentPackages: List<ContentPackage>,
    var hasLiveStream: Boolean?,
    val isFavorite: Boolean?,
    val playbackAllowed: Boolean?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChannelItemModel> {
        // Elements are read without null checks, as they were written
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ChannelItemModel {
            // Reads follow writeToParcel field for field; reading one field out of place shifts
            // every later value.
            val id = parcel.readString()
            val title = parcel.readString()
            val description = parcel.readString()
            val altId = parcel.readString()
            // The size written before the elements sets how many readParcelable calls follow; a
            // size of 0 leaves the list empty.
            val imagesSize = parcel.readInt()
            val images = mutableListOf<Image?>()
            repeat(imagesSize) {
                images.add(parcel.readParcelable(ChannelItemModel::class.java.classLoader))
            }
            val logoImage = parcel.readString()
            val coverImage = parcel.readString()
            val packageSize = parcel.readInt()
            val contentPackages = mutableListOf<ContentPackage?>()
            repeat(packageSize) {
                contentPackages.add(parcel.readParcelable(ChannelItemModel::class.java.classLoader))
            }
            // A leading 0 means the value was null and no second int follows; otherwise the next
            // int is the value, so the pair 1,0 reads back as false.
            val hasLive = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val isFav = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val isPlaybackAllowed = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            return ChannelItemModel(
                id,
                title,
                description,
                altId,
                images as List<Image>,
                logoImage,
                coverImage,
                contentPackages as List<ContentPackage>,
                hasLive,
                isFav,
                isPlaybackAllowed
            )
        }

        override fun newArray(size: Int): Array<ChannelItemModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(title)
            writeString(description)
            writeString(alternateId)
            // Each list goes out as its size and then its elements so createFromParcel knows how
            // many to read back.
            writeInt(images.size)
            images.forEach { writeParcelable(it, flags) }
            writeString(logoImage)
            writeString(coverImage)
            writeInt(contentPackages.size)
            contentPackages.forEach { writeParcelable(it, flags) }
            // Null writes a single 0, true writes 1,1 and false writes 1,0, which keeps null
            // distinct from false.
            hasLiveStream?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            isFavorite?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            playbackAllowed?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }
}
