/*
 * A toolbar with a fixed title that places the attached list below itself. initialize moves the
 * content down by offset and pads its bottom by the same amount so the last rows stay reachable.
 * It only affects content already passed to attachContent. detach just drops the list reference.
 */
package com.veltavo.plus.presentation.views.toolbar

import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.utils.findView

internal class TitleToolbarController(
    private val toolbar: Toolbar,
    private val title: String
) : ToolbarBehavior {

    private var content: RecyclerView? = null

    override fun scrollToTop() {
        super.scrollToTop()
    }

    override fun detach() {
        content = null
    }

    override fun initialize(offset: Int) {
        content?.y = offset.toFloat()
        content?.setPadding(0, 0, 0, offset)
        toolbar.title = title
        findTitleView()?.layoutParams?.height =
            toolbar.context.resources.getDimension(R.dimen.grid_44).toInt()
        findTitleView()?.gravity = Gravity.CENTER_VERTICAL
    }

    override fun attachContent(content: RecyclerView) {
        this.content = content
    }

    private fun findTitleView() = toolbar.findView<AppCompatTextView>()
}
