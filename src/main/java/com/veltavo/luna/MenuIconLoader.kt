/*
 * Decodes an image byte array with Glide and sets the result as a menu item's icon.
 */
package com.veltavo.luna

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition

internal fun setIconFromBytes(context: Context, menuItem: MenuItem, imageBlob: ByteArray) {
    // If decoding fails, Glide substitutes the LunaDrawableIds.secondResId drawable and hands it
    // to onLoadFailed.
    Glide.with(context)
        .load(imageBlob)
        .error(LunaDrawableIds.secondResId)
        .into(
            object : com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    menuItem.icon = resource
                }

                // Once cleared, Glide may reuse the resource, so the icon switches to the given
                // placeholder, which can be null.
                override fun onLoadCleared(drawable: Drawable?) {
                    menuItem.icon = drawable
                }

                override fun onLoadFailed(drawable: Drawable?) {
                    menuItem.icon = drawable
                }
            }
        )
}
