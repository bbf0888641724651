/*
 * Hand-written view binding for the card_widget layout: inflate builds the root, adds it to the
 * parent only when asked, and fails if the image or title id is missing.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veltavo.discoveryplus.mobile.apac.R

/** Binding of card_widget.xml: an image with a title under it. */
class CardWidgetBinding private constructor(
    private val rootView: View,
    val image: ImageView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardWidgetBinding {
            // Inflated unattached so that addView below attaches it only on request; with a null
            // parent nothing is attached.
            val root = inflater.inflate(R.layout.card_widget, parent, false)
            if (attachToParent) parent?.addView(root)
            return CardWidgetBinding(root, root.findViewById<ImageView>(R.id.cardImage)!!, root.findViewById<TextView>(R.id.cardTitle)!!)
        }
    }
}
