/*
 * Shows an item info dialog whenever the download info sheet reducer emits a showing state. The
 * plugin does nothing at app start; all of its work is in its activity callbacks. For each
 * activity that is a LifecycleOwner, a coroutine collects the reducer's state while the activity
 * is resumed. It maps each of the two showing states to an ItemInfoDialog builder and shows the
 * result through the activity's support fragment manager. Activities that are not FragmentActivity
 * instances never show the dialog.
 */
package com.veltavo.plus.plugins

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.veltavo.plus.downloads.infosheet.presentation.models.DownloadInfoSheetState
import com.veltavo.plus.downloads.infosheet.presentation.state.reducer.InfoSheetReducer
import com.veltavo.plus.infrastructure.plugins.ApplicationPlugin
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import com.veltavo.plus.utils.ActivityLifecycleAdapter

class DownloadInfoSheetPlugin(downloadInfoSheetReducer: InfoSheetReducer) : ApplicationPlugin {
    val activityCallbacks = DownloadInfoSheetCallbacks(downloadInfoSheetReducer)
    override fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks = activityCallbacks

    override fun onApplicationCreate(application: Application) {}

    /**
     * This is a nested class, not an inner one, so it holds only the reducer and no reference to
     * the plugin.
     */
    class DownloadInfoSheetCallbacks(private val reducer: InfoSheetReducer) : ActivityLifecycleAdapter() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is LifecycleOwner) {
                // The outer coroutine begins once the activity is at least STARTED.
                // repeatOnLifecycle then restarts collection on each resume and cancels it on each
                // pause.
                activity.lifecycleScope.launchWhenStarted {
                    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        // Collection restarts after every pause and resume, so a state that the
                        // flow emits again on re-collection is shown again.
                        reducer.state.collect { state ->
                            when (state) {
                                is DownloadInfoSheetState.ShowingFromDownloadMetadata -> {
                                    // Download metadata content is bound using the activity as
                                    // context, and the go-to-show action carries both the show id
                                    // and the alternate id.
                                    state.content.let { content ->
                                        ItemInfoDialog.Builder()
                                            .setModel(activity, content)
                                            .setAction(
                                                ItemInfoDialog.Builder.Action.GO_TO_SHOW,
                                                content.showId,
                                                content.showAlternateId,
                                            )
                                            .setAction(
                                                ItemInfoDialog.Builder.Action.GO_TO_SHOW,
                                                content.showId,
                                                content.showAlternateId,
                                            )
                                            .showInfoDialog(activity)
                                    }
                                }
                                is DownloadInfoSheetState.ShowingFromVideoModel -> {
                                    // Video model content needs no context, and its go-to-show
                                    // action passes null in place of an alternate id.
                                    state.content.let { content ->
                                        ItemInfoDialog.Builder()
                                            .setModel(content)
                                            .setAction(ItemInfoDialog.Builder.Action.GO_TO_SHOW, content.showId, null)
                                            .showInfoDialog(activity)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * The dialog is built dismissible and shown under ItemInfoDialog.TAG. For any activity
         * that is not a FragmentActivity, the call silently does nothing.
         */
        private fun ItemInfoDialog.Builder.showInfoDialog(activity: Activity) {
            if (activity is FragmentActivity) {
                this.setDismissible(true).build().show(activity.supportFragmentManager, ItemInfoDialog.TAG)
            }
        }
    }
}
