/*
 * Converts an Android framework pair of longs into a Kotlin Pair, keeping the element order.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.mapper

import kotlin.Pair

internal class AndroidPairMapper {
    fun toKotlinPair(input: android.util.Pair<Long, Long>): Pair<Long, Long> = input.first to input.second
}
