package com.veltavo.plus.common.ui.providers

import android.content.Context
import androidx.annotation.BoolRes
import androidx.annotation.StringRes

/** App resources for view models, which hold no context of their own. */
class ResourceProvider(private val context: Context) {
    fun getString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)

    fun getBoolean(@BoolRes id: Int): Boolean = context.resources.getBoolean(id)
}
