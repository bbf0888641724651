/*
 * Wraps each download-button preview content lambda in a Compose runtime ComposableLambda held by
 * one singleton object. Each field pairs its own integer key with one content lambda and tracked =
 * false. It then casts the result to the (Composer, Int) function shape that the runtime invokes.
 * The fields are mutable vars, initialised when the object is first accessed, so reassigning one
 * changes what later readers get.
 */
package com.veltavo.plus.components.ui.buttons.downloads

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * MagicNumber covers the integer keys passed to composableLambdaInstance below.
 */
@Suppress("MagicNumber", "TooManyFunctions")
object DownloadButtonPreviews {

    var iconButtonPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -985532143,
        tracked = false,
        block = IconButtonPreviewContent
    ) as Function2<Composer, Int, Unit>

    /**
     * The unchecked cast succeeds at runtime because generic type arguments are erased.
     */
    @JvmField
    var downloadStatePreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -985536346,
        tracked = false,
        block = DownloadStatePreviewContent
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var emptyButtonPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -985535696,
        tracked = false,
        block = EmptyButtonPreviewContent
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var progressPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -985535571,
        tracked = false,
        block = ProgressPreviewContent
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var failedPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -985535804,
        tracked = false,
        block = FailedPreviewContent
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var pausedPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -985535136,
        tracked = false,
        block = PausedPreviewContent
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var queuedPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -985534995,
        tracked = false,
        block = QueuedPreviewContent
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var cancelledPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -985535368,
        tracked = false,
        block = CancelledPreviewContent
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var textPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -985535354,
        tracked = false,
        block = TextPreviewContent
    ) as Function2<Composer, Int, Unit>
}
