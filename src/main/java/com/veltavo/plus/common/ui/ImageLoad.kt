/*
 * Glide-based ImageView extensions that share the same flow: skip dead contexts, optionally clear
 * the previous request, build RequestOptions with placeholder, error and transform, then start the
 * load inside a ViewTaskExecutor task. The URL is rewritten by an ImageUrlOptimizer chosen per
 * device, using the view's width and whether it is AlphaAware. Every load attaches the same
 * listener, which runs the optional failure or completion callback without consuming the event.
 */
package com.veltavo.plus.common.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.veltavo.luna.utils.ConfigurableImageUrlOptimizer
import com.veltavo.luna.utils.ImageUrlOptimizer
import com.veltavo.luna.utils.ViewTaskExecutor
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.plus.ui.components.utils.AlphaGradientTransformation
import com.veltavo.plus.ui.components.utils.ConfiguredImageTransform
import com.veltavo.plus.ui.components.utils.RoundedCornersTransform
import timber.log.Timber

/**
 * Devices flagged by DeviceUtils2 get a configurable optimizer built with 60; all others get the
 * default optimizer.
 */
fun createOptimizer(context: Context): ImageUrlOptimizer {
    return if (DeviceUtils2.usesCustomImageOptimizer(context)) {
        ConfigurableImageUrlOptimizer(60)
    } else {
        ImageUrlOptimizer.createDefault()
    }
}

fun createRequestListener(
    fallBackFunction: (() -> Unit)?,
    onLoadCompleted: (() -> Unit)?,
): RequestListener<Drawable> {
    // Both callbacks return false so Glide still handles the result itself, showing the error
    // drawable on failure or setting the loaded drawable into the target.
    return object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            fallBackFunction?.invoke()
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            onLoadCompleted?.invoke()
            return false
        }
    }
}

/**
 * Any exception from creating the optimizer or optimizing falls back to the unmodified URL after
 * logging it.
 */
@Composable
fun CompositionLocal<Context>.optimizeImageUrl(
    imageUrl: String,
    width: Int,
    hasAlpha: Boolean,
): String = runCatching {
    createOptimizer(current).optimize(imageUrl, width, hasAlpha)
}.getOrElse { error ->
    Timber.e(error, "Failed to optimize imageUrl")
    imageUrl
}

/**
 * An Activity counts as alive only if it is neither destroyed nor finishing; any other context
 * counts as alive whenever it is non-null.
 */
fun Context?.isContextAlive(): Boolean {
    return when (this) {
        is Activity -> !isDestroyed && !isFinishing
        else -> this != null
    }
}

/**
 * The view's width is read at the moment this runs, and every loader that optimizes calls it
 * inside its executed task rather than up front.
 */
fun ImageView.optimizeUrl(optimizer: ImageUrlOptimizer, imageUrl: String) = optimizer
    .optimize(imageUrl, width, this is AlphaAware)

fun ImageView.loadImage(
    imageUrl: String,
    @DrawableRes placeholder: Int? = ImageDefaults.placeholderImage,
    @DrawableRes error: Int? = ImageDefaults.errorImage,
    fallBackFunction: (() -> Unit)? = null,
    onLoadCompleted: (() -> Unit)? = null,
    clear: Boolean = true,
    decodeImageFormat: DecodeFormat = DecodeFormat.DEFAULT,
) {
    // Glide rejects loads for a destroyed activity, so the load stops here instead.
    if (!context.isContextAlive()) return

    // Clearing cancels any earlier request on this view before the new one is queued.
    if (clear) Glide.with(this).clear(this)
    RequestOptions().apply {
        // A null placeholder or error id leaves that option unset in Glide.
        placeholder?.let(this::placeholder)
        error?.let(this::error)
        format(decodeImageFormat)
    }.also { options ->
        ViewTaskExecutor(this)
            .execute {
                Glide.with(this)
                    .load(optimizeUrl(createOptimizer(this.context), imageUrl))
                    .apply(options)
                    .listener(createRequestListener(fallBackFunction, onLoadCompleted))
                    .into(this)
            }
    }
}

/**
 * widthPx is passed as the placeholder resource and heightPx as the error resource; this variant
 * never clears an earlier request and always applies ConfiguredImageTransform.
 */
fun ImageView.loadResizedImage(
    imageUrl: String,
    widthPx: Int = ImageDefaults.placeholderImage,
    heightPx: Int = ImageDefaults.alternateErrorImage,
    optimizationType: ImageUrlOptimizer = createOptimizer(context),
    fallBackFunction: (() -> Unit)? = null,
    onLoadCompleted: (() -> Unit)? = null,
    topRadius: Float = 0f,
    configurationChangeEnabled: Boolean = true,
) {
    if (!context.isContextAlive()) return

    RequestOptions().apply {
        placeholder(widthPx)
        error(heightPx)
        transform(
            ConfiguredImageTransform(
                topRadius = topRadius,
                configurationChangeEnabled = configurationChangeEnabled,
            ),
        )
    }.also { options ->
        ViewTaskExecutor(this)
            .execute {
                Glide.with(this)
                    .load(optimizeUrl(optimizationType, imageUrl))
                    .apply(options)
                    .listener(createRequestListener(fallBackFunction, onLoadCompleted))
                    .into(this)
            }
    }
}

/**
 * Same as loadImage but with fixed placeholder and error arguments, no decode format, and a Glide
 * priority for the request.
 */
fun ImageView.loadPrioritizedImage(
    imageUrl: String,
    widthPx: Int = ImageDefaults.placeholderImage,
    heightPx: Int = ImageDefaults.alternateErrorImage,
    fallBackFunction: (() -> Unit)? = null,
    onLoadCompleted: (() -> Unit)? = null,
    clear: Boolean = true,
    priority: Priority = Priority.NORMAL,
) {
    if (!context.isContextAlive()) return

    if (clear) Glide.with(this).clear(this)
    RequestOptions().apply {
        placeholder(widthPx)
        error(heightPx)
    }.also { options ->
        ViewTaskExecutor(this)
            .execute {
                Glide.with(this)
                    .load(optimizeUrl(createOptimizer(this.context), imageUrl))
                    .apply(options)
                    .priority(priority).listener(createRequestListener(fallBackFunction, onLoadCompleted))
                    .into(this)
            }
    }
}

fun ImageView.loadRoundedImage(
    imageUrl: String,
    widthPx: Int = ImageDefaults.placeholderImage,
    heightPx: Int = ImageDefaults.alternateErrorImage,
    optimizationType: ImageUrlOptimizer = createOptimizer(context),
    fallBackFunction: (() -> Unit)? = null,
    onLoadCompleted: (() -> Unit)? = null,
    clear: Boolean = true,
    useMask: Boolean = true,
    topRadius: Float = 0f,
) {
    if (!context.isContextAlive()) return

    // With useMask true the alpha gradient is used and topRadius is ignored; with useMask false
    // only the rounded top corners are applied.
    var transform: BitmapTransformation = AlphaGradientTransformation()
    if (!useMask) transform = RoundedCornersTransform(topRadius)
    if (clear) {
        Glide.with(this).clear(this)
    }

    RequestOptions().apply {
        placeholder(widthPx)
        error(heightPx)
        transform(
            transform,
        )
    }.also { options ->

        ViewTaskExecutor(this)
            .execute {
                Glide.with(this)
                    .load(optimizeUrl(optimizationType, imageUrl))
                    .apply(options)
                    .listener(createRequestListener(fallBackFunction, onLoadCompleted))
                    .into(this)
            }
    }
}

/**
 * Unlike the other loaders, this one sends the raw URL without any optimizer, starts immediately
 * instead of through ViewTaskExecutor, and never clears an earlier request.
 */
fun ImageView.loadImageSimple(
    imageUrl: String,
    placeholderDrawableId: Int = ImageDefaults.simplePlaceholderImage,
    errorDrawableId: Int = ImageDefaults.simpleErrorImage,
    fallBackFunction: (() -> Unit)? = null,
    onLoadCompleted: (() -> Unit)? = null,
) {
    if (!context.isContextAlive()) return

    RequestOptions()
        .apply {
            RequestOptions.centerCropTransform()
            placeholder(placeholderDrawableId)
            error(errorDrawableId)
        }
        .also { options ->
            Glide.with(this)
                .load(imageUrl)
                .apply(options)
                .listener(
                    createRequestListener(fallBackFunction, onLoadCompleted),
                ).centerCrop().into(this)
        }
}
