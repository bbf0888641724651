package com.veltavo.plus.presentation.viewmodel.model

/**
 * What a player view model tells its views to do about the playing content (navigate away from
 * it...): the common type of its playback state stream, whose views match the kinds they handle.
 */
abstract class PlaybackState
