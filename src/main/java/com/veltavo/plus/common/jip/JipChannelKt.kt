package com.veltavo.plus.common.jip

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Channel2
import com.veltavo.luna.core.models.data.SeasonModel

var jipChannel = "jip-channel"

/**
 * A null target, or null pages, gives false rather than null, because the result is compared with
 * true.
 */
fun hasJipChannelInTarget(target: Channel2?) = target?.pages()?.any { it.isJipChannel() } == true

fun hasJipChannelInContainer(container: Channel?) = container?.pages()?.any { it.isJipChannel() } == true

/**
 * The title is matched ignoring case, and a null model is never a match.
 */
/** A channel is a live (JIP) channel when one of its pages is the JIP channel page. */
fun Channel?.isJipChannel() = hasJipChannelInContainer(this)

fun SeasonModel?.isJipChannel() = this?.title().equals(jipChannel, true)
