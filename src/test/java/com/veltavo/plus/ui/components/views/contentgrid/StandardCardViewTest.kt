/*
 * Binds clip video models to a StandardCardView and reads the result through the card's binding.
 * The first test flips a live video to a removable one on the same card, checking texts, badges,
 * the rating, the kebab, and the network icon's anchor. The second test binds a removable video
 * and then a plain one, and checks that the network icon's constraints return to their layout
 * below the availability badge.
 */
package com.veltavo.plus.ui.components.views.contentgrid

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.databinding.ComponentStandardItemBinding
import com.veltavo.plus.presentation.ratings.models.RatingSummary
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.mappers.toClipVideoModel
import com.veltavo.plus.ui.components.views.contentgrid.cards.StandardCardView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A content grid's standard card shows a video's texts, badges and rating, and its remove action only when allowed. */
@RunWith(RobolectricTestRunner::class)
class StandardCardViewTest {
    /**
     * Built once per test instance; it serves as both view model owners for every card in the
     * test.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * View model owners are set before the item is bound, and this runs again on every rebind of
     * the same card.
     */
    private fun bind(card: StandardCardView, video: ListVideoModel): ComponentStandardItemBinding {
        card.setViewModelOwners(activity, activity)
        card.bindItem(video)
        return card.binding
    }

    @Test
    fun `a live video shows its title, secondary title, live badge and rating, and a removable one gets the kebab`() {
        val card = StandardCardView(activity)
        // The copy layers live broadcasting, a video type and a PG rating on top of the mapped
        // model.
        val live = Video(id = "v1", name = "Match", isLive = true, secondaryTitle = "Round 3").toClipVideoModel()
            .copy(isBroadcastingLive = true, videoType = "STANDALONE", ratingsDataV1 = RatingSummary(rating = "PG"))

        val shown = bind(card, live)
        assertEquals("Match", shown.title.text.toString())
        assertEquals("Round 3", shown.label.text.toString())
        assertEquals(View.VISIBLE, shown.liveBadge.visibility)
        // This model does not allow removal, so the kebab stays hidden.
        assertEquals(View.GONE, shown.kebabIcon.visibility)
        assertEquals(View.VISIBLE, shown.contentRating.visibility)

        // The same card is rebound, so state left over from the live bind has to be undone.
        val removable = bind(card, live.copy(isLive = false, allowRemoval = true))
        assertEquals(View.VISIBLE, removable.kebabIcon.visibility)
        assertEquals(View.GONE, removable.liveBadge.visibility)
        val lp = removable.networkIcon.layoutParams as ConstraintLayout.LayoutParams
        // For a removable video, the network icon is anchored by its bottom to the image
        // container.
        assertEquals(removable.imageContainer.id, lp.bottomToBottom)
    }

    @Test
    fun `a card that showed a removable video puts the network icon back under the badge for the next video`() {
        val card = StandardCardView(activity)
        val video = Video(id = "v1", name = "Match").toClipVideoModel()

        bind(card, video.copy(allowRemoval = true))
        val next = bind(card, video)
        val lp = next.networkIcon.layoutParams as ConstraintLayout.LayoutParams
        // The icon hangs below the availability badge again, with no bottom anchor and no bottom
        // margin left over from the removable bind.
        assertEquals(next.packageAvailabilityBadge.id, lp.topToBottom)
        assertEquals(ConstraintLayout.LayoutParams.UNSET, lp.bottomToBottom)
        assertEquals(0, lp.bottomMargin)
    }
}
