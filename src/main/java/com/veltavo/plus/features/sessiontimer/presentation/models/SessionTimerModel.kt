/*
 * Defines the fixed set of timer states the screen can show; each is a singleton object, so states
 * compare by identity and carry no data.
 */
package com.veltavo.plus.features.sessiontimer.presentation.models

import com.veltavo.plus.presentation.models.item.Item

sealed class SessionTimerModel : Item {
    object Idle : SessionTimerModel()
    object Started : SessionTimerModel()
    object Paused : SessionTimerModel()
    object Stopped : SessionTimerModel()
    object Warning : SessionTimerModel()
    object Resumed : SessionTimerModel()
    object Expired : SessionTimerModel()
    object Finished : SessionTimerModel()
}
