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

    /** The owners of the screen the view is shown on; set by [initialise]. */
    var viewModelStoreOwner: ViewModelStoreOwner? = null
        private set
    var lifecycleOwner: LifecycleOwner? = null
        private set

    /** The rating the view shows; set by [setRatingModel]. */
    var ratingModel: ContentRatingModel? = null
        private set

    private val ratingText = TextView(context).also { addView(it) }

    fun initialise(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Shows the model's rating label (when asked for, with its descriptors); a model that hides the
     * rating view hides this row.
     */
    fun setRatingModel(model: ContentRatingModel) {
        ratingModel = model
        val summary = model.ratingsData.first
        val (rating, descriptors) = ContentRatingFormatter.getRatingLabels(
            summary?.rating,
            summary?.descriptors?.mapNotNull { it.description }?.joinToString(", "),
        )
        ratingText.text = when {
            !model.showRating -> ""
            model.showDescriptors && descriptors.isNotEmpty() -> "$rating $descriptors"
            else -> rating
        }
        isVisible = model.showContentRatingView
    }
}
