/*
 * Fills one text line either with comma-joined descriptor words or with icons loaded through
 * Glide, hiding the view when there is nothing to show. Both paths first clear the Glide targets
 * left in the shared pending list, so a late image from an earlier call cannot overwrite newer
 * content.
 */
package com.veltavo.plus.common.ui.main.components.interop

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.veltavo.plus.components.presentation.models.icons.Icon
import com.veltavo.plus.components.presentation.models.images.ImageModel

/**
 * The content descriptors of a video (e.g. "Violence, Language") in one line; with none the view
 * is hidden.
 */
class ContentDescriptorViewInterop @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val pending = mutableListOf<CustomTarget<Drawable>>()

    private fun clearPending() {
        pending.forEach { Glide.with(this).clear(it) }
        pending.clear()
    }

    fun bind(descriptors: List<String>?) {
        clearPending()
        // Null lists and blank entries are dropped. ["Violence", " ", "Language"] shows "Violence,
        // Language", and an all-blank list hides the view.
        val shown = descriptors.orEmpty().filter { it.isNotBlank() }
        text = shown.joinToString(", ")
        visibility = if (shown.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows [icons] (e.g. medals) as images in one line, in their order, each as they load; with none the view is hidden. */
    fun setDescriptors(icons: List<Icon>) {
        // Icons whose image is not a URL are skipped before slots are assigned.
        val urls = icons.mapNotNull { (it.imageState as? ImageModel.Url)?.url }
        clearPending()
        text = ""
        visibility = if (urls.isEmpty()) View.GONE else View.VISIBLE
        // Each slot is indexed by its URL's position, so icons keep their input order even when
        // they load out of order. Every arrival redraws all images loaded so far: if the second of
        // three loads first, it shows alone until the first joins it.
        val loaded = arrayOfNulls<Drawable>(urls.size)
        urls.forEachIndexed { index, url ->
            pending += Glide.with(this).load(url).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    loaded[index] = resource
                    showIcons(loaded.filterNotNull())
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
        }
    }

    private fun showIcons(drawables: List<Drawable>) {
        val line = SpannableStringBuilder()
        drawables.forEach { drawable ->
            val height = lineHeight
            // Each image is scaled to the line height with its aspect ratio kept, so a 40×20 image
            // on a 30px line becomes 60×30. The maxOf guards against a zero or negative intrinsic
            // height.
            drawable.setBounds(0, 0, height * drawable.intrinsicWidth / maxOf(1, drawable.intrinsicHeight), height)
            line.append(" ", ImageSpan(drawable), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ")
        }
        text = line
    }
}
