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

    /** The owners of the screen the view is shown on; set by [initialise]. */
    var viewModelStoreOwner: ViewModelStoreOwner? = null
        private set
    var lifecycleOwner: LifecycleOwner? = null
        private set

    /** The rating the view shows; set by [setRatingModel]. */
    var ratingModel: ContentRatingModel? = null
        private set

    fun initialise(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Shows the model's age rating and its agency ("PG · BBFC"); a model that hides the rating
     * view, or has no rating, hides this row.
     */
    fun setRatingModel(model: ContentRatingModel) {
        ratingModel = model
        val (summary, details) = model.ratingsData
        val text = listOfNotNull(
            summary?.rating?.takeIf { model.showRating },
            summary?.ratingAgency?.takeIf { model.showRating },
            details?.ratingValue?.takeIf { model.showDescriptors },
        ).filter { it.isNotBlank() }.joinToString(" \u00b7 ")
        ratingText.text = text
        isVisible = model.showContentRatingView && text.isNotEmpty()
    }

    // The names the player's views use for the same calls.
    fun setup(owner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) = initialise(owner, lifecycleOwner)

    fun setOwners(owner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) = initialise(owner, lifecycleOwner)

    fun bind(model: ContentRatingModel) = setRatingModel(model)

    fun showRating(model: ContentRatingModel) = setRatingModel(model)
}
