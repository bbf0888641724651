/*
 * Puts a ContentGridAdapter using the extended primary style into a RecyclerView as the activity's
 * content, so the row gets bound and composed. It then polls the first Compose root it finds in
 * the window's view tree, collecting the text of every semantics node. Polling stops once the
 * video's title appears, and the test also expects the description.
 */
package com.veltavo.plus.ui.components.views.contentgrid

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.interfaces.ItemClickListener
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.ui.components.factories.contentgrid.ContentGridStyle
import com.veltavo.plus.ui.components.mappers.toClipVideoModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A page rail's extended video row, as the started app builds it: the content grid's holder takes
 * its card view model from the start's Koin graph and draws the extended video card.
 */
@Config(qualifiers = "w360dp-h800dp")
class VideoCardRowTest : AppOnBackendTest() {
    /**
     * Depth-first search: a view that is itself a Compose test root is returned; otherwise its
     * children are searched in order and the first root found wins.
     */
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    @Test
    fun anExtendedRowShowsTheVideosCard() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The model's template string is set to the same style as the adapter, so the row and the
        // card agree on the extended layout.
        val video = Video(id = "v1", name = "Match", description = "The final").toClipVideoModel()
            .copy(template = ContentGridStyle.EXTENDED_PRIMARY.value)
        // The click listener does nothing; it is only set so the adapter has one.
        val adapter = ContentGridAdapter(activity, activity, null).apply {
            template = ContentGridStyle.EXTENDED_PRIMARY
            itemsList = listOf(video)
            itemClickListener = object : ItemClickListener {
                override fun onItemClick(id: String) = Unit
            }
        }
        // The adapter binds rows only after the RecyclerView is laid out as the activity's
        // content.
        activity.setContentView(RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        })

        // The card model is mapped off the main thread; the row draws once its state is loaded.
        var texts = emptyList<String>()
        // At most 300 rounds with a 100 ms sleep each, so the wait lasts roughly 30 seconds before
        // the assertions run.
        repeat(300) {
            if ("Match" !in texts) {
                shadowOf(Looper.getMainLooper()).idle()
                // Unmerged nodes expose every Text property on its own, for example ["Match", "The
                // final"] rather than one joined entry.
                texts = activity.window.decorView.composeRoot()?.semanticsOwner
                    ?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()
                    .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
                // Sleeps only while the title is still missing, so the loop does no waiting once
                // it has been found.
                if ("Match" !in texts) Thread.sleep(100)
            }
        }
        // On failure, the message lists every text that was collected.
        assertTrue(texts.toString(), "Match" in texts)
        assertTrue(texts.toString(), "The final" in texts)
    }
}
