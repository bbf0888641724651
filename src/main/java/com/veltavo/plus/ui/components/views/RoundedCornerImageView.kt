/*
 * Holds an image inside a rounded card, with an optional overlay foreground and a video progress
 * bar. The overlay is chosen once, from a styled attribute read at construction. Images load
 * either with a placeholder and decode format, or at a fixed size with success and failure
 * callbacks. setModel and setProgressVisible drive the progress bar separately from the image.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.load.DecodeFormat
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.ViewStyleables
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.common.ui.loadImageWithSize
import com.veltavo.plus.databinding.RoundedCornerImageContainerBinding
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.views.VideoProgressBarModel
import com.veltavo.plus.ui.components.models.extensions.computeProgress

class RoundedCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        RoundedCornerImageContainerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The styleable array is read once here and recycled right after, as TypedArray requires.
        val attributes = context.obtainStyledAttributes(attrs, ViewStyleables.RoundedCornerImageView)
        // Index 0 is the overlay flag, and it defaults to false when the attribute is absent.
        setOverlayVisibility(attributes.getBoolean(0, false))
        attributes.recycle()
    }

    fun loadImage(
        imageUrl: String,
        contentDescription: String,
        decodeImageFormat: DecodeFormat = DecodeFormat.DEFAULT,
        @DrawableRes loadingPlaceholderImage: Int? = R.drawable.image_placeholder
    ) {
        binding.image.loadImage(
            imageUrl = imageUrl,
            placeholder = loadingPlaceholderImage,
            decodeImageFormat = decodeImageFormat
        )
        // The content description is set at once, whatever the load result.
        binding.image.contentDescription = contentDescription
    }

    fun loadImageWithCallbacks(
        imageUrl: String,
        imageWidth: Int,
        imageHeight: Int,
        onImageLoadFail: () -> Unit,
        onImageLoadSuccess: () -> Unit
    ) {
        // The callbacks are passed through unchanged to the sized loader.
        binding.image.loadImageWithSize(
            imageUrl,
            imageWidth,
            imageHeight,
            onImageLoadFail,
            onImageLoadSuccess
        )
    }

    fun setProgressVisible(isVisible: Boolean) {
        binding.videoProgressBar.isVisible = isVisible
    }

    private fun setOverlayVisibility(isVisibleOverlay: Boolean) {
        // A false value leaves the existing foreground untouched and never clears an overlay.
        if (isVisibleOverlay) {
            binding.cardViewRoot.foreground =
                ContextCompat.getDrawable(context, R.drawable.image_overlay)
        }
    }

    fun setModel(model: ListVideoModel, liveStream: Boolean) {
        // Progress is computed from the video model, and the live flag is passed through to the
        // bar model.
        binding.videoProgressBar.bindModel(VideoProgressBarModel(model.computeProgress(), liveStream))
    }
}
