package com.veltavo.playerview

/**
 * The player the playlist components drive (its events and its playlist), under the names the
 * playlist views give it: one player view, so one playlist presenter holder serves them all.
 */
typealias VideoPlayer = PlayerView

typealias PlayerPresenter = PlayerView
