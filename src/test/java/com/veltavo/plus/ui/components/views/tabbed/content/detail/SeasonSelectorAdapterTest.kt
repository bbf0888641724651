/*
 * Checks that SeasonSelectorAdapter, after its itemsList is replaced by a shorter list, reports
 * the label a row now shows, and that row's new index, when the row is clicked. Assigning
 * itemsList drives the update. The main looper is idled after attaching and again after the
 * change, so layout has run before the click.
 */
package com.veltavo.plus.ui.components.views.tabbed.content.detail

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Show page job: a show's season labels, as the tabbed content detail view lists them. */
@RunWith(RobolectricTestRunner::class)
class SeasonSelectorAdapterTest {
    @Test
    fun aLabelMovedUpByAnUpdateReportsItsOwnSeason() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val picked = mutableListOf<Pair<String, Int>>()
        val adapter = SeasonSelectorAdapter().apply {
            itemClickListener = ItemSelectionListener { label, index -> picked += label.name to index }
            // The seasons have ids 0 to 2 and names "1" to "3". After the first leaves, "3" sits
            // at index 1, hence the expected ("3", 1).
            itemsList = listOf(LabelsModel(0, "1"), LabelsModel(1, "2"), LabelsModel(2, "3"))
        }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = null
            this.adapter = adapter
        }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()

        // The first season leaves; the others move up without being bound again.
        adapter.itemsList = listOf(LabelsModel(1, "2"), LabelsModel(2, "3"))
        shadowOf(Looper.getMainLooper()).idle()
        list.getChildAt(1).performClick()

        assertEquals(listOf("3" to 1), picked)
    }
}
