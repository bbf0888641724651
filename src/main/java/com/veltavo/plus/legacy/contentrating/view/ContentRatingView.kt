package com.veltavo.plus.legacy.contentrating.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.legacy.contentrating.model.ContentRatingModel
import com.veltavo.plus.legacy.contentrating.util.ContentRatingFormatter

/**
 * The row that shows a content item's rating in cards, heroes and the player; layouts place it
 * and the screens fill it.
 */
open class ContentRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var viewModelStoreOwner: ViewModelStoreOwner? = null
    private var lifeCycleOwner: LifecycleOwner? = null
    private val ratingText = TextView(context).also { addView(it) }

    /** The owners whose scope the rating's state lives in (a card binds them before its model). */
    fun bindOwners(viewModelStoreOwner: ViewModelStoreOwner, lifeCycleOwner: LifecycleOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner
        this.lifeCycleOwner = lifeCycleOwner
    }

    /** The rating shown: its label (and descriptors, when asked for); hidden with no rating to show. */
    var model: ContentRatingModel? = null
        set(value) {
            field = value
            val summary = value?.ratingsData?.first
            val (rating, descriptors) = ContentRatingFormatter.getRatingLabels(
                summary?.rating,
                summary?.descriptors?.mapNotNull { it.description }?.joinToString(", "),
            )
            val text = if (value?.showDescriptors == true && descriptors.isNotEmpty()) "$rating $descriptors" else rating
            ratingText.text = text
            isVisible = value != null && value.showContentRatingView && value.showRating && text.isNotBlank()
        }
}
