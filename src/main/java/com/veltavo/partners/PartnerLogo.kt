/*
 * Keeps the last partner name and container, so either setter may be called first; each setter
 * calls show, which builds one label in the current container on first need and then only updates
 * its text and visibility.
 */
package com.veltavo.partners

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/** Shows the partner's name over the player, in the top corner of the container it is given. */
class PartnerLogo : PartnerLogoLoader {
    private var name: String? = null
    private var container: ViewGroup? = null
    private var label: TextView? = null

    override fun setPartnerName(name: String?) {
        this.name = name
        show()
    }

    override fun setLogoContainer(group: ViewGroup?) {
        // On a container change the label leaves the old group and is dropped, so show builds a
        // fresh one in the new group; a null group just leaves nothing shown.
        label?.let { container?.removeView(it) }
        label = null
        container = group
        show()
    }

    private fun show() {
        val group = container ?: return
        val view = label ?: TextView(group.context).also {
            label = it
            group.addView(it, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END
            ))
        }
        view.text = name.orEmpty()
        // A null or empty name hides the label instead of removing it.
        view.visibility = if (name.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }
}
