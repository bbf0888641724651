/*
 * Holds an image's id, source address, kind and pixel size, and writes them to a Parcel field by
 * field and reads them back in the same order.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcel
import android.os.Parcelable

data class Image(
    val id: String = "",
    val src: String = "",
    val kind: String = "",
    val width: Int = 0,
    val height: Int = 0,
) : Parcelable, java.io.Serializable {
    val type: String get() = kind

    /** The image's address, as the app's views load it. */
    val url: String get() = src

    override fun describeContents(): Int = 0

    /**
     * Fields go out in the order createFromParcel reads them, so reordering one side alone shifts
     * every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(src)
        parcel.writeString(kind)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        /**
         * A null string read back becomes empty.
         */
        override fun createFromParcel(parcel: Parcel): Image =
            Image(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }
}
