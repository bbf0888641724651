/*
 * Shows playback progress as a bar whose progress drawable is expected to be a LayerDrawable, so
 * that the background and progress layers can be recolored separately. In init, colors come from
 * styled attributes. bindModel then sets the progress value, hides the bar at zero and picks the
 * progress color by whether the item is live. Recoloring puts a color filter on a single layer,
 * and nothing happens when the drawable is not layered or lacks that layer.
 */
package com.veltavo.plus.presentation.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.getColorOrThrow
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.ViewStyleables
import com.veltavo.plus.databinding.AtomVideoProgressBarBinding
import com.veltavo.plus.ui.components.views.BaseClickableView
import kotlin.random.Random

class VideoProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseClickableView<VideoProgressBarModel, AtomVideoProgressBarBinding>(context, attrs, defStyleAttr) {
    override val binding =
        AtomVideoProgressBarBinding.inflate(inflater, this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.VideoProgressBar, defStyleAttr, 0)
        // Attribute 1 tints the progress layer, attribute 0 the background layer.
        runCatching { binding.progressBar.setProgressTint(typedArray.getColorOrThrow(1)) }
        runCatching { binding.progressBar.setBackgroundTint(typedArray.getColorOrThrow(0)) }
        typedArray.recycle()
        if (this.isInEditMode) {
            // This runs only in layout previews; nextInt's upper bound is exclusive, so the value
            // falls between 0 and 100.
            binding.progressBar.progress = Random(System.currentTimeMillis()).nextInt(0, 100 + 1)
        }
    }
    fun bindModel(model: VideoProgressBarModel) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout when progress is 0.
        visibility = if (model.progress == 0) View.INVISIBLE else View.VISIBLE
        binding.progressBar.progress = model.progress
        val backgroundColor = if (model.isLive) R.color.action_two_light_base else R.color.action_one_light_base

        binding.progressBar.setProgressTint(ContextCompat.getColor(context, backgroundColor))
    }

    private fun Drawable.applyColorFilter(color: Int) {
        // SRC_IN keeps the layer's shape and alpha but replaces its color with the given one.
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private fun LayerDrawable?.applyLayerColor(layerId: Int, color: Int) =
        this?.findDrawableByLayerId(layerId)?.applyColorFilter(color)

    fun ProgressBar?.setBackgroundTint(color: Int) {
        (this?.progressDrawable as? LayerDrawable)?.applyLayerColor(android.R.id.background, color)
    }

    fun ProgressBar?.setProgressTint(color: Int) {
        (this?.progressDrawable as? LayerDrawable)?.applyLayerColor(android.R.id.progress, color)
    }
}
