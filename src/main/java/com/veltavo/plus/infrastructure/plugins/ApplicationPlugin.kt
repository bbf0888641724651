/*
 * Contract for app-start plugins: optional activity lifecycle callbacks and an Application
 * creation hook.
 */
package com.veltavo.plus.infrastructure.plugins

import android.app.Application

interface ApplicationPlugin {
    fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks? = null
    fun onApplicationCreate(application: Application)
}
