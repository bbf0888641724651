package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.domain.DomainItem
import com.veltavo.luna.core.models.templateengine.TemplateItem

/** The toolbar of the main screen: it follows the page of the selected tab. */
open class LunaMainActivityToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle,
) : LunaActivityToolbarBase(context, attrs, defStyleAttr) {
    /** The page of a tab was loaded. */
    open fun onPageLoaded(homeItem: TemplateItem?, targetPage: String, recyclerView: RecyclerView?) {
        super.updateForPage(homeItem, targetPage, recyclerView)
    }

    /** A tab of the nav bar was picked: its title shows until its page loads. */
    open fun onNavBarItemClicked(navBarItem: DomainItem) {
        title = navBarItem.title
    }

    override fun updateForPage(templateItem: TemplateItem?, pageName: String, pageRecycler: RecyclerView?) =
        onPageLoaded(templateItem, pageName, pageRecycler)
}

/** The toolbar of a page opened over the main screen (with its back button). */
open class LunaModalActivityToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle,
) : LunaActivityToolbarBase(context, attrs, defStyleAttr) {
    /** The page the screen shows. */
    open fun setTargetPage(item: TemplateItem?, targetPage: String, recyclerView: RecyclerView?) {
        super.updateForPage(item, targetPage, recyclerView)
    }

    open fun clearTargetPage() {
        super.reset()
    }

    override fun updateForPage(templateItem: TemplateItem?, pageName: String, pageRecycler: RecyclerView?) =
        setTargetPage(templateItem, pageName, pageRecycler)

    override fun reset() = clearTargetPage()
}
