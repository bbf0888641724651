package com.veltavo.plus.domain.model

import android.content.Context
import com.veltavo.discoveryplus.mobile.apac.R

data class DisplayLinkItem(
    val title: String? = null,
    val titleRes: Int? = null,
    val args: List<Any>? = null
) : LinkItem(
    title = title,
    layoutId = R.layout.link_footer_card,
    linkName = null
) {
    // Falls back to the string resource (formatted with args, if any) when no title text is set.
    fun resolveTitle(context: Context): String =
        linkTitle ?: titleRes?.let { res ->
            if (args == null) context.getString(res) else context.getString(res, *args.toTypedArray())
        } ?: ""
}
