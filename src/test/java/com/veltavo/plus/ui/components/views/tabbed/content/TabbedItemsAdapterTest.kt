/*
 * Drives a minimal TabbedItemsAdapter subclass and a TabbedContentDetailWidget inside a
 * Robolectric activity. The first test submits three videos, then the same list without the first.
 * It waits for the diff to commit, taps the row now at index 1 and checks that the click listener
 * gets that row's current video and index. The second test shows a detail row at list position 0
 * and checks that its now-playing marker is visible.
 */
package com.veltavo.plus.ui.components.views.tabbed.content

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.databinding.ContentCardBinding
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.mappers.toClipVideoModel
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import com.veltavo.plus.ui.components.views.tabbed.content.detail.TabbedContentDetailWidget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tabbed component's video rows: a tapped row reports its own video. */
@RunWith(RobolectricTestRunner::class)
class TabbedItemsAdapterTest {
    /**
     * Each row is a bare TextView that shows the video's title, so the test relies only on the
     * base adapter's click and position handling.
     */
    private class Rows : TabbedItemsAdapter<Rows.Row>() {
        class Row(view: TextView) : TabbedItemViewHolder(view) {
            override fun bind(item: ListVideoModel) { (itemView as TextView).text = item.getTitle() }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context))

        /**
         * Visibility callbacks do nothing here; only clicks are under test.
         */
        override fun onItemVisible(view: View, position: Int, item: ListVideoModel) = Unit
    }

    @Test
    fun aRowMovedUpByAnUpdateReportsItsOwnVideo() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val (a, b, c) = listOf("a", "b", "c").map { Video(id = it, name = it).toClipVideoModel() }
        val picked = mutableListOf<Pair<String, Int>>()
        val adapter = Rows().apply { itemClickListener = ItemSelectionListener { video, index -> picked += video.getTitle() to index } }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // Without an item animator the removal and moves apply at once, so child 1 is the row
            // at position 1 as soon as the update lands.
            itemAnimator = null
            this.adapter = adapter
        }
        activity.setContentView(list)

        // The first video leaves; the others move up without being bound again.
        for (items in listOf(listOf(a, b, c), listOf(b, c))) {
            var shown = false
            // The callback sets shown once the list is committed. The loop below idles the main
            // looper 300 times and sleeps 10 ms per pass until then, about 3 s at most, so the
            // diff result posted back gets applied.
            adapter.submitList(items) { shown = true }
            // The list is diffed off the main thread.
            repeat(300) { if (!shown) Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        }
        // Child 1 now shows c, which was bound when it sat at index 2; the listener must still
        // report c with its new index 1.
        list.getChildAt(1).performClick()

        assertEquals(listOf("c" to 1), picked)
    }

    /** An episode row shown while its own video already plays marks it as now playing. */
    @Test
    fun aDetailRowShownWhileItsVideoPlaysShowsNowPlaying() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The live position and the row's own listPosition are both 0, the case the test treats as
        // this row's video playing.
        val row = TabbedContentDetailWidget(activity, lifecycleOwner = activity, listPositionLiveData = MutableLiveData(0), viewModelStoreOwner = activity)
        row.listPosition = 0
        activity.setContentView(row)

        assertEquals(View.VISIBLE, ContentCardBinding.bind(row.binding.root).nowPlaying.visibility)
    }
}
