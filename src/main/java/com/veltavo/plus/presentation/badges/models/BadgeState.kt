/*
 * A badge state goes into a parcel as two strings, the subclass's simple name and the label, which
 * is null unless the state is Text. It is rebuilt from the name.
 */
package com.veltavo.plus.presentation.badges.models

import android.os.Parcel
import android.os.Parcelable

/**
 * What an item's badge shows: a text label, nothing, or one of the layout's default states.
 * Parcelable, since hero models carry it through a parcel.
 */
sealed class BadgeState : Parcelable {
    data class Text(val text: String) : BadgeState()

    object Hidden : BadgeState()

    object Default : BadgeState()

    object Initialized : BadgeState()

    object BadgeStateOptions : BadgeState()

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the name and then the text in this same order, so the two must stay
     * in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(javaClass.simpleName)
        parcel.writeString((this as? Text)?.text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeState> = object : Parcelable.Creator<BadgeState> {
            override fun createFromParcel(parcel: Parcel): BadgeState {
                val kind = parcel.readString()
                val text = parcel.readString()
                // A missing or unknown name becomes Default, as does Default itself; a Text whose
                // label came back null gets an empty string.
                return when (kind) {
                    Text::class.java.simpleName -> Text(text.orEmpty())
                    Hidden::class.java.simpleName -> Hidden
                    Initialized::class.java.simpleName -> Initialized
                    BadgeStateOptions::class.java.simpleName -> BadgeStateOptions
                    else -> Default
                }
            }

            override fun newArray(size: Int): Array<BadgeState?> = arrayOfNulls(size)
        }
    }
}
