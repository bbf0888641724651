package com.veltavo.plus.legacy.contentrating.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.legacy.contentrating.model.ContentRatingModel

/**
 * The row that shows a content item's rating in cards, heroes and the player; layouts place it
 * and the screens fill it.
 */
open class ContentRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ratingText = TextView(context).also { addView(it) }

    /** The hosting screen's owners; the row shows what [bind] gives it and holds nothing of theirs. */
    fun setup(owner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) = Unit

    fun setOwners(owner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) = setup(owner, lifecycleOwner)

    /** Shows the age rating and its agency ("PG · BBFC"); hidden when there is none or the model hides it. */
    fun bind(model: ContentRatingModel) {
        val (summary, details) = model.ratingsData
        val text = listOfNotNull(
            summary?.rating?.takeIf { model.showRating },
            summary?.ratingAgency?.takeIf { model.showRating },
            details?.ratingValue?.takeIf { model.showDescriptors },
        ).filter { it.isNotBlank() }.joinToString(" \u00b7 ")
        ratingText.text = text
        isVisible = model.showContentRatingView && text.isNotEmpty()
    }

    fun showRating(model: ContentRatingModel) = bind(model)
}
