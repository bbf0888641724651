package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.templateengine.TemplateItem

/**
 * The toolbar of a page screen: it shows the page that is open (its title), follows the page's
 * list, and is reset when the page's view goes and released with its screen.
 */
abstract class LunaActivityToolbarBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle,
) : Toolbar(context, attrs, defStyleAttr) {
    /** The list of the page the toolbar follows; null when no page is shown. */
    protected var pageRecycler: RecyclerView? = null
        private set

    /** [pageName] is the page's route (its url); the title is the tab's, whose page this is. */
    open fun updateForPage(templateItem: TemplateItem?, pageName: String, pageRecycler: RecyclerView?) {
        this.pageRecycler = pageRecycler
        title = (templateItem as? TemplateItem.NavItem)?.data?.title
    }

    open fun reset() {
        pageRecycler = null
        title = null
    }

    open fun release() {
        reset()
    }
}
