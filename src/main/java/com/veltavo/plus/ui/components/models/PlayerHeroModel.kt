/*
 * Carries what a player hero component needs between Android components as a Parcelable: a
 * channel, title text, a logo, three image variants, playback and live flags, and a collapsed
 * height. Equality, hashing and the string form are written out by hand over all nine properties,
 * the way a data class would generate them. writeToParcel and CREATOR.createFromParcel work as a
 * pair. The creator reads fields back in exactly the order they are written, so adding or moving a
 * property means changing both together.
 */
package com.veltavo.plus.ui.components.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.luna.core.models.data.Channel

class PlayerHeroModel(
    val channel: Channel,
    val title: String,
    val titleLogo: String,
    val mobileImage: String,
    val tabletImage: String,
    val tvImage: String,
    val isPlayBackAllowed: Boolean,
    val isLiveContent: Boolean,
    val collapsedHeight: Int
) : Parcelable {

    /**
     * Two models are equal only when all nine properties match, and reference identity skips the
     * field checks.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerHeroModel) return false
        if (channel != other.channel) return false
        if (title != other.title) return false
        if (titleLogo != other.titleLogo) return false
        if (mobileImage != other.mobileImage) return false
        if (tabletImage != other.tabletImage) return false
        if (tvImage != other.tvImage) return false
        if (isPlayBackAllowed != other.isPlayBackAllowed) return false
        if (isLiveContent != other.isLiveContent) return false
        if (collapsedHeight != other.collapsedHeight) return false
        return true
    }

    /**
     * Folds each property into the result with the usual multiply-by-31 step, counting booleans as
     * 1 or 0, so equal models always hash alike.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + titleLogo.hashCode()
        result = 31 * result + mobileImage.hashCode()
        result = 31 * result + tabletImage.hashCode()
        result = 31 * result + tvImage.hashCode()
        result = 31 * result + (if (isPlayBackAllowed) 1 else 0)
        result = 31 * result + (if (isLiveContent) 1 else 0)
        result = 31 * result + collapsedHeight
        return result
    }

    override fun toString(): String {
        return "PlayerHeroModel(channel=$channel, title=$title, titleLogo=$titleLogo, mobileImage=$mobileImage, tabletImage=$tabletImage, tvImage=$tvImage, isPlayBackAllowed=$isPlayBackAllowed, isLiveContent=$isLiveContent, collapsedHeight=$collapsedHeight)"
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(channel, flags)
        out.writeString(title)
        out.writeString(titleLogo)
        out.writeString(mobileImage)
        out.writeString(tabletImage)
        out.writeString(tvImage)
        // Booleans are written as 1 or 0 and read back as true for any nonzero int.
        out.writeInt(if (isPlayBackAllowed) 1 else 0)
        out.writeInt(if (isLiveContent) 1 else 0)
        out.writeInt(collapsedHeight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlayerHeroModel> = object : Parcelable.Creator<PlayerHeroModel> {
            override fun createFromParcel(source: Parcel): PlayerHeroModel {
                with(source) {
                    // The non-null assertions throw if the parcel holds null where a property is
                    // expected. writeToParcel writes no nulls here, because every property is
                    // non-null.
                    return PlayerHeroModel(
                        readParcelable<Channel>(PlayerHeroModel::class.java.classLoader)!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readInt() != 0,
                        readInt() != 0,
                        readInt()
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<PlayerHeroModel>(size)
        }
    }
}
