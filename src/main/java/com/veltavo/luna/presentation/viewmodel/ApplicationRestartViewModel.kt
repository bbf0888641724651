/*
 * Exposes an application restart to the UI layer by passing the call straight to
 * ApplicationRestarter.
 */
package com.veltavo.luna.presentation.viewmodel

import androidx.lifecycle.ViewModel

import com.veltavo.luna.utils.ApplicationRestarter

class ApplicationRestartViewModel(
    private val applicationRestarter: ApplicationRestarter
) : ViewModel() {

    /**
     * Restarts application.
     */
    fun restart() {
        applicationRestarter.restart()
    }
}
