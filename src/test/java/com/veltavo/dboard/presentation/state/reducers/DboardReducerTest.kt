/*
 * Tests DboardReducer with the real DboardStateMapper and dispatchers on Dispatchers.Unconfined.
 * Every test reads state right after a dispatch. The board starts as Loading, and the first
 * Initialise turns it into Content: one CharCell per letter, followed by the action cells, laid
 * out on six columns. FocusChanged then moves the single selected flag between cells. Each test
 * builds its own reducer, so no state carries over.
 */
package com.veltavo.dboard.presentation.state.reducers

import com.veltavo.compositions.dboard.presentation.models.BoardCell
import com.veltavo.compositions.dboard.presentation.models.BoardState
import com.veltavo.compositions.dboard.presentation.models.ItemModel
import com.veltavo.dboard.presentation.state.BoardAction
import com.veltavo.dboard.presentation.state.mappers.DboardStateMapper
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DboardReducerTest {

    private val dispatchers = dispatchersOn(Dispatchers.Unconfined)

    /**
     * Builds an Initialise whose callbacks all do nothing; by default the only action is Space.
     */
    private fun initialise(letters: String, actions: List<ItemModel> = listOf(ItemModel.Space)) =
        BoardAction.Initialise(letters, actions, {}, {}, { _, _ -> })

    /**
     * Throws ClassCastException if the state is still Loading, which fails the test.
     */
    private fun content(reducer: DboardReducer) = reducer.state.value as BoardState.Content

    @Test
    fun initialiseBuildsLettersThenActionsOnSixColumns() = runBlocking {
        val reducer = DboardReducer(DboardStateMapper(), dispatchers)
        reducer.dispatch(initialise("abcdefg"))

        val board = content(reducer)
        assertEquals(6, board.spanCount)
        assertEquals(listOf("a", "b", "c", "d", "e", "f", "g"), board.items.filterIsInstance<BoardCell.CharCell>().map { it.letter })
        // There are eight cells, seven letters plus Space, and only the first letter starts out
        // selected.
        assertEquals(listOf(true, false, false, false, false, false, false, false), board.items.map { it.selected })
        // Space fills the rest of the row after 7 letters: 6 - 7 % 6 = 5 columns.
        assertEquals(5, (board.items.last() as BoardCell.ActionCell).span)
    }

    @Test
    fun spaceTakesAWholeRowAfterFullRowsAndOtherRuleCases() = runBlocking {
        val reducer = DboardReducer(DboardStateMapper(), dispatchers)
        reducer.dispatch(initialise("abcdef"))
        // Six letters fill the row exactly: 6 - 6 % 6 = 6, so Space takes a full row of its own.
        assertEquals(6, (content(reducer).items.last() as BoardCell.ActionCell).span)

        // A second Initialise is ignored: the first board stays.
        val first = reducer.state.value
        reducer.dispatch(initialise("xyz"))
        // assertSame checks identity, so the reducer may not even emit an equal copy of the board.
        assertSame(first, reducer.state.value)
    }

    @Test
    fun focusChangeSelectsOnlyTheMatchingCell() = runBlocking {
        val reducer = DboardReducer(DboardStateMapper(), dispatchers)
        reducer.dispatch(initialise("abc"))
        // Index 2 is the letter c; index 3 is the Space action cell.
        val c = content(reducer).items[2]
        reducer.dispatch(BoardAction.FocusChanged(c, true))
        assertEquals(listOf(false, false, true, false), content(reducer).items.map { it.selected })

        val space = content(reducer).items[3]
        reducer.dispatch(BoardAction.FocusChanged(space, true))
        assertEquals(listOf(false, false, false, true), content(reducer).items.map { it.selected })

        // Losing focus on the selected cell clears every flag instead of handing selection to
        // another cell.
        reducer.dispatch(BoardAction.FocusChanged(space, false))
        assertEquals(listOf(false, false, false, false), content(reducer).items.map { it.selected })
    }

    @Test
    fun focusChangeBeforeInitialiseKeepsLoading() = runBlocking {
        val reducer = DboardReducer(DboardStateMapper(), dispatchers)
        // A CharCell built outside any board gives the focus change nothing to apply to, so the
        // very same Loading object must remain.
        reducer.dispatch(BoardAction.FocusChanged(BoardCell.CharCell("a", 1, false, { _, _ -> }, {}), true))
        assertSame(BoardState.Loading, reducer.state.value)
    }
}
