/*
 * Shows alert dialogs from the view controller on whichever activity is currently resumed. At app
 * start the plugin initializes the view controller on its own coroutine scope. For each activity
 * that is a LifecycleOwner, its lifecycle callbacks start a coroutine that, whenever that activity
 * reaches RESUMED, records it as the controller's current activity and turns each emitted dialog
 * model into a non-cancelable Material dialog. Pausing or destroying that same activity clears the
 * reference, and leaving RESUMED cancels collection until the next resume.
 */
package com.veltavo.plus.plugins

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.veltavo.plus.infrastructure.controller.ViewController
import com.veltavo.plus.infrastructure.plugins.ApplicationPlugin
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.dialogs.models.AlertDialogModel.AlertDialog
import com.veltavo.plus.utils.ActivityLifecycleAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DialogPlugin(
    private val viewController: ViewController,
    dispatcherProvider: DispatcherProvider,
) : ApplicationPlugin {
    /**
     * A SupervisorJob keeps one failing child, such as a failed initialize call, from cancelling
     * the scope; work runs on the provider's main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.main)
    val activityCallbacks = object : ActivityLifecycleAdapter() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            super.onActivityCreated(activity, savedInstanceState)
            if (activity is LifecycleOwner) {
                activity.lifecycleScope.launch {
                    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        // This is set on every resume, so after a rotation or navigation the
                        // controller points at the newest resumed activity.
                        viewController.currentActivity = activity

                        // collect suspends until repeatOnLifecycle cancels it on pause, so dialogs
                        // are only shown while this activity is resumed.
                        viewController.alertDialogModels.collect { showDialog(it, activity) }
                    }
                }
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            // The equality check matters because activity A is destroyed after activity B has
            // resumed; clearing without it would wipe B's reference.
            if (viewController.currentActivity == activity) {
                viewController.currentActivity = null
            }
            super.onActivityDestroyed(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // This clears the reference as soon as the activity leaves the foreground, before the
            // next activity's resume sets it again.
            if (viewController.currentActivity == activity) {
                viewController.currentActivity = null
            }
            super.onActivityPaused(activity)
        }
    }

    override fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks = activityCallbacks

    override fun onApplicationCreate(application: Application) {
        scope.launch {
            viewController.initialize(application.applicationContext)
        }
    }

    /**
     * Each button is added only when its label is non-empty, and its callback receives that label.
     * The dialog cannot be dismissed by back press or an outside tap.
     */
    fun showDialog(dialog: AlertDialog, context: Context) {
        val dialogBuilder =
            MaterialAlertDialogBuilder(context)
        if (dialog.positiveButtonLabel.isNotEmpty()) {
            dialogBuilder.setPositiveButton(dialog.positiveButtonLabel) { _, _ ->
                dialog.positiveButtonCallback(dialog.positiveButtonLabel)
            }
        }
        if (dialog.negativeButtonLabel.isNotEmpty()) {
            dialogBuilder.setNegativeButton(dialog.negativeButtonLabel) { dialogInterface, _ ->
                dialog.negativeButtonCallback(dialog.negativeButtonLabel)
                // The negative button dismisses explicitly after running its callback.
                dialogInterface.dismiss()
            }
        }
        dialogBuilder
            .setTitle(dialog.title)
            .setMessage(dialog.message)
            .setCancelable(false)
            .show()
    }
}
