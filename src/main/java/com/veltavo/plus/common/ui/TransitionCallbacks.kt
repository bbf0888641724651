/*
 * Gives empty default bodies for start, cancel, pause and resume, so implementers of the
 * transition listener only need to supply onTransitionEnd.
 */
package com.veltavo.plus.common.ui

import androidx.transition.Transition

interface TransitionCallbacks : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
    }

    override fun onTransitionCancel(transition: Transition) = Unit

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }
}
