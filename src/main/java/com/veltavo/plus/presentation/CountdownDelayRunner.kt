/*
 * Runs a callback once after a delay by starting an Android CountDownTimer that logs each 200 ms
 * tick and calls the callback when it finishes.
 */
package com.veltavo.plus.presentation

import android.os.CountDownTimer
import timber.log.Timber

internal class CountdownDelayRunner : Countdown() {

    override fun scheduleAfter(millisInFuture: Long, finishFunc: () -> Unit) {
        object : CountDownTimer(millisInFuture, 200) {
            override fun onTick(millisUntilFinished: Long) {
                Timber.d("CountDownTimer MillisUntilFinished: $millisUntilFinished")
            }
            override fun onFinish() {
                Timber.d("CountDownTimer: onFinish()")
                finishFunc()
            }
        }.start()
    }
}
