package com.veltavo.plus.epg

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.luna.templateengine.TemplatePageFactory
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.epg.ui.views.EpgSyncedRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Live job: a day page of the TV guide shows each channel's programmes from the backend, as wide as they last. */
class EpgDayPageTest : AppOnBackendTest() {
    @Test
    fun aDaysScheduleShowsTheChannelsProgrammes() {
        openRealm()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val host = object : PageLifecycleHost {
            override fun getLifecycle(): LifecycleOwner = activity
            override fun getViewModelStore(): ViewModelStoreOwner = activity
        }
        val dayPage = (koin.get<TemplateEngine>().pageFactoryFor("epg-day-page") as TemplatePageFactory)
            .createViewHolder(container, host, "epg-day-page", null)

        dayPage.refreshPage(PageLoadRequest(url = "/epg"))
        val end = System.currentTimeMillis() + 10_000
        while (dayPage.pageRecycler.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The channel's row, and its programme cards as its adapter makes them (cards past the screen's end included).
        val row = rowsIn(dayPage.pageRecycler).single()
        val cards = (0 until row.adapter!!.itemCount).map { position ->
            row.adapter!!.createViewHolder(row, 0).also { row.adapter!!.bindViewHolder(it, position) }.itemView
        }
        assertEquals(
            listOf("Morning on the River", "River News"),
            cards.map { it.findViewById<TextView>(R.id.epg_title_text)?.text.toString() },
        )
        val slot = activity.resources.getDimensionPixelSize(R.dimen.epg_time_slot_width)
        assertEquals(listOf(2 * slot, slot), cards.map { it.layoutParams.width })
    }

    /** The guide's channel rows under [view]. */
    private fun rowsIn(view: View): List<EpgSyncedRecyclerView> = when (view) {
        is EpgSyncedRecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rowsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
