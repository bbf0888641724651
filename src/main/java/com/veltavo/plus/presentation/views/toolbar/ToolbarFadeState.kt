/*
 * Turns scroll offsets into toolbar state exposed as LiveData. It tracks an alpha that rises from
 * minAlpha to 255 across scrollRange, a Y translation that slides the toolbar up by at most
 * collapseDistance while scrolling down, and one-shot fade and visibility events. init configures
 * it once, then onScroll runs on each scroll.
 */
package com.veltavo.plus.presentation.views.toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.newCommons.EventLiveData

internal class ToolbarFadeState {

    private var lastOffset: Int = 0
    private var collapseDistance = 0
    private var initialized = false
    private var isIdle = true

    private val visibilityEvents = EventLiveData<Boolean>()
    private val fadeOutEvents = EventLiveData<Unit>()
    private val colorEvents = EventLiveData<Int>()
    private val alpha =
        MutableLiveData<Int>(255)
    private val translationY = MutableLiveData<Float>(0f)

    private var minAlpha = 255
    private var scrollRange = 0f

    fun getVisibilityEvents(): EventLiveData<Boolean> = visibilityEvents
    fun getFadeOutEvents(): EventLiveData<Unit> = fadeOutEvents
    fun getColorEvents(): EventLiveData<Int> = colorEvents

    fun getAlpha(): LiveData<Int> = alpha
    fun getTranslation(): LiveData<Float> = translationY

    fun resetTranslation() {
        translationY.value = 0f
    }

    fun init(
        newScrollRange: Float,
        newCollapseDistance: Int,
        headerColor: Int?,
        newMinAlpha: Int,
    ) {
        // Later calls are ignored, so the first ranges and header color stay in effect.
        if (initialized) return

        initialized = true
        collapseDistance = newCollapseDistance
        scrollRange = newScrollRange
        minAlpha = newMinAlpha

        headerColor?.let {
            val computedColor = computeColor(it)
            // Offset 0 sets alpha to minAlpha, and the opaque header color is then emitted.
            updateAlpha(0f)
            getColorEvents().sendEvent(computedColor)
        }
    }

    @Synchronized
    fun onScroll(currentOffset: Int, isAtTop: Boolean) {
        updateAlpha(currentOffset.toFloat())
        if (currentOffset == lastOffset) return

        if (lastOffset < currentOffset) {
            isIdle = false
            fadeOutEvents.sendEvent(Unit)
            // Scrolling down moves the toolbar up by the offset delta, clamped at
            // -collapseDistance. For example, with a distance of 100, a translation of -80 and a
            // delta of 30, the result is -100.
            if (currentTranslation >= -collapseDistance) {
                val translate = currentTranslation + (lastOffset - currentOffset)
                translationY.value =
                    if (translate <= -collapseDistance) -collapseDistance.toFloat() else translate
            }
        } else {
            // Scrolling back up only reports visibility; the translation stays as it is until
            // resetTranslation.
            setFadeVisible(isAtTop)
        }
        lastOffset = currentOffset
    }

    private fun updateAlpha(offset: Float) {
        // Alpha is linear between minAlpha and 255. For example, minAlpha 100, range 200 and
        // offset 100 give 177.
        if (offset > scrollRange) alpha.value = 255
        else alpha.value = (minAlpha + (offset / scrollRange) * (255 - minAlpha)).toInt()
    }

    fun setFadeVisible(fadeVisible: Boolean) {
        // isIdle makes this emit once per downward stretch, and onScroll clears it again whenever
        // scrolling goes down.
        if (!isIdle) {
            isIdle = true
            visibilityEvents.sendEvent(fadeVisible)
        }
    }

    private val currentTranslation: Float
        get() = translationY.value ?: 0f

    // Forces the header color to be fully opaque.
    private fun computeColor(color: Int): Int {
        var resultColor = color.toLong() or 0xFF000000L
        return resultColor.toInt()
    }

    private companion object
}
