package com.veltavo.luna.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Rewrites an image url so the image service sends it at the size it is shown: the width in
 * pixels, and a format with alpha when the view draws the image over something.
 */
interface ImageUrlOptimizer {
    fun optimize(url: String, width: Int, hasAlpha: Boolean): String

    companion object {
        /** Width and format only; the service's own quality. */
        fun createDefault(): ImageUrlOptimizer = ConfigurableImageUrlOptimizer(null)
    }
}

/** The optimizer that also asks for the JPEG/WebP [quality] (1 to 100); null keeps the service's own. */
class ConfigurableImageUrlOptimizer(private val quality: Int?) : ImageUrlOptimizer {
    override fun optimize(url: String, width: Int, hasAlpha: Boolean): String {
        // Only web urls are rewritten; local or resource uris are loaded as they are.
        if (!url.startsWith("http")) return url
        val builder = Uri.parse(url).buildUpon()
        if (width > 0) builder.appendQueryParameter("w", width.toString())
        builder.appendQueryParameter("f", if (hasAlpha) "png" else "jpg")
        quality?.let { builder.appendQueryParameter("q", it.toString()) }
        return builder.build().toString()
    }
}

/** Runs a view's task once the view has its size (right away when it already has one). */
class ViewTaskExecutor(private val view: View) {
    fun execute(task: () -> Unit) = MeasuredLayoutListener(view).whenMeasured(task)
}

/** How an image load ended. */
sealed class ImageLoadResult {
    object Success : ImageLoadResult()

    data class Failure(val error: Throwable?) : ImageLoadResult()
}

/** How a loaded image comes in over the placeholder. */
class ImageTransition private constructor(val durationMs: Int) {
    companion object {
        /** A cross fade of the standard duration. */
        fun create(durationMs: Int = 300): ImageTransition = ImageTransition(durationMs)
    }
}

/** What an image shows while it loads: a plain grey shape the size of the image. */
class ImageLoadConfig private constructor(val loadingDrawable: Drawable) {
    companion object {
        fun create(): ImageLoadConfig = ImageLoadConfig(ColorDrawable(Color.LTGRAY))
    }
}

/**
 * Loads [url] (sized to the view) into the image view; without a url the [errorPlaceholder] is
 * shown. [imageLoaderResult] is told how the load ended.
 */
fun ImageView.loadImage(
    url: String? = null,
    @DrawableRes loadingPlaceholder: Int? = null,
    @DrawableRes errorPlaceholder: Int? = null,
    transitions: ImageTransition? = null,
    imageLoaderResult: ((ImageLoadResult) -> Unit)? = null,
) {
    if (url.isNullOrBlank()) {
        errorPlaceholder?.let(::setImageResource) ?: setImageDrawable(null)
        imageLoaderResult?.invoke(ImageLoadResult.Failure(null))
        return
    }
    ViewTaskExecutor(this).execute {
        var request = Glide.with(this)
            .load(ImageUrlOptimizer.createDefault().optimize(url, width, false))
            .listener(resultListener(imageLoaderResult))
        loadingPlaceholder?.let { request = request.placeholder(it) }
        errorPlaceholder?.let { request = request.error(it) }
        transitions?.let { request = request.transition(DrawableTransitionOptions.withCrossFade(it.durationMs)) }
        request.into(this)
    }
}

/** Loads [url] with [shimmerDrawable] while it loads; an invalid url or a failed load shows [fallback]. */
fun ImageView.loadImageWithFallback(
    url: String?,
    @DrawableRes fallback: Int,
    shimmerDrawable: ImageLoadConfig = ImageLoadConfig.create(),
) {
    if (!url.isValid()) {
        setImageResource(fallback)
        return
    }
    ViewTaskExecutor(this).execute {
        Glide.with(this)
            .load(ImageUrlOptimizer.createDefault().optimize(url!!, width, false))
            .placeholder(shimmerDrawable.loadingDrawable)
            .error(fallback)
            .into(this)
    }
}

private fun resultListener(onResult: ((ImageLoadResult) -> Unit)?) = object : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onResult?.invoke(ImageLoadResult.Failure(e))
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        onResult?.invoke(ImageLoadResult.Success)
        return false
    }
}
