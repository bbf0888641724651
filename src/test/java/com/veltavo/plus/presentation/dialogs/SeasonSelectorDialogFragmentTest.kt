/*
 * Checks the season selector sheet against the SelectableItemsViewModel held by Koin. setUp fills
 * that view model with three seasons and selects the first. The sheet must use that same instance,
 * so a pick made in the sheet is visible through the test's reference.
 */
package com.veltavo.plus.presentation.dialogs

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.presentation.viewmodel.SelectableItemsViewModel
import com.veltavo.plus.ui.components.models.LabelsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The season selector job: the sheet lists the seasons shared through the app's graph (as SeasonSelectorView sets
 * them); picking one selects it and closes the sheet.
 */
class SeasonSelectorDialogFragmentTest : AppOnBackendTest() {
    private lateinit var seasons: SelectableItemsViewModel

    @Before
    fun setUp() {
        // Resolves the shared instance that the sheet's viewModel is later compared to by
        // identity.
        seasons = koin.get()
        seasons.items = listOf(LabelsModel(0, "1"), LabelsModel(1, "2"), LabelsModel(2, "3"))
        seasons.selectItem(0)
    }

    @Test
    fun pickingASeasonSelectsItAndClosesTheSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = SeasonSelectorDialogFragment()
        sheet.show(activity.supportFragmentManager, "seasons")
        // Idling the main looper runs the pending fragment transaction, so the sheet's views
        // exist.
        shadowOf(Looper.getMainLooper()).idle()

        val list: RecyclerView = sheet.binding.selectorRecyclerView
        assertEquals(3, list.adapter!!.itemCount)
        // Three children means every row is laid out, so position 1 has a view holder to click.
        assertEquals(3, list.childCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(seasons, sheet.viewModel)
        assertEquals(1, seasons.getSelectedIndex())
        assertEquals(listOf(false, true, false), seasons.items.map { it.isSelected })
        assertEquals("2", seasons.itemSelectionEvent.value!!.peekContent().name)
        // A null lookup by the tag used in show proves the sheet dismissed itself.
        assertNull(activity.supportFragmentManager.findFragmentByTag("seasons"))
    }

    @Test
    fun anIndexOutsideTheSeasonsLeavesTheSelectionAndClearsTheTitle() {
        seasons.updateTitle(0)
        assertEquals("1", seasons.currentTitle.value)
        // 7 is past the three items. After markSelected, item 0, chosen in setUp, is still the
        // only selected item, and updateTitle(7) sets the title to null.
        seasons.setSelectedIndex(7)
        seasons.markSelected()
        assertTrue(seasons.items[0].isSelected)
        assertFalse(seasons.items.drop(1).any { it.isSelected })
        seasons.updateTitle(7)
        assertNull(seasons.currentTitle.value)
    }

    /**
     * Passes only when both arguments are the same object, not merely equal ones.
     */
    private fun assertSame(expected: Any, actual: Any) = org.junit.Assert.assertSame(expected, actual)
}
