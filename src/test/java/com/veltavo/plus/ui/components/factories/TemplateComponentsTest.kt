/*
 * Renders one component from each of two page template factories, article and tabbed component
 * details, inside a plain ComponentActivity under Robolectric. render builds the page for a
 * template id, sets the single item, creates a view holder with the shared no-op arguments and
 * binds it to the renderer. The two tests differ only in their item and in the views they inspect.
 */
package com.veltavo.plus.ui.components.factories

import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.ContentData
import com.veltavo.luna.core.models.data.ContentText
import com.veltavo.luna.templateengine.PageTemplate
import com.veltavo.plus.ui.components.factories.article.ArticleComponentFactory
import com.veltavo.plus.ui.components.factories.tabbed.componentdetails.ComponentDetailsTemplateFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A page template builds its component, and the component's renderer shows the component's first item. */
@RunWith(RobolectricTestRunner::class)
class TemplateComponentsTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own activity
     * and title.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun arguments() = componentArguments(activity)

    private fun render(template: PageTemplate, templateId: String, item: CollectionItem) =
        template.buildPage(templateId).run {
            // The item is set before the holder is created and bound, so the renderer has one item
            // to show.
            componentItems = listOf(item)
            // single() fails the test if the template built anything other than exactly one
            // renderer.
            templates.single().let { renderer -> renderer.createViewHolder(arguments()).apply { bind(renderer) } }
        }

    @Test
    fun articlePageShowsItsTextAsStyledHtmlAndTitlesTheScreen() {
        val article = ContentData(name = "Terms of use", contentTexts = listOf(ContentText("<p>Be kind.</p>")))
        val holder = render(ArticleComponentFactory(), "article", CollectionItem("a1", contentData = article))

        val webView = holder.itemView.findViewById<WebView>(R.id.webView)!!
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so the HTML
        // handed to the WebView can be read without rendering it.
        val html = shadowOf(webView).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("<p>Be kind.</p>"))
        // A style tag next to the paragraph shows the text was wrapped in styling rather than
        // loaded as it was.
        assertTrue(html.contains("<style"))
        // Binding the article also sets the host activity's title from the content name.
        assertEquals("Terms of use", activity.title)
    }

    @Test
    fun detailsComponentShowsTheItemsTitleAndDescription() {
        val item = CollectionItem("m1", ComponentType.MovieKind, title = "Deep Sea", description = "<b>Whales</b> up close")
        val holder = render(ComponentDetailsTemplateFactory(), "tabbed-component-details", item)

        assertEquals("Deep Sea", holder.itemView.findViewById<TextView>(R.id.title)!!.text.toString())
        // The b tags from the description are gone from the shown text, so the markup was parsed
        // as HTML rather than shown literally.
        assertEquals("Whales up close", holder.itemView.findViewById<TextView>(R.id.description)!!.text.toString())
    }
}
