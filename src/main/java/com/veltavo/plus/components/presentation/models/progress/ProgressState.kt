package com.veltavo.plus.components.presentation.models.progress

/**
 * The progress bar of a card; [progress] is the filled fraction (0..1).
 */
sealed class ProgressState {
    /** No bar. */
    object Empty : ProgressState()

    /** A live item: the part of its air time that has passed. */
    data class Live(val progress: Float) : ProgressState()

    /** The part of an item the user has watched. */
    data class Watched(val progress: Float) : ProgressState()

    /** A part still being played or loaded. */
    data class InProgress(val progress: Float) : ProgressState()
}
