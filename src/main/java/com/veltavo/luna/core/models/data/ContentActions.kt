package com.veltavo.luna.core.models.data

/** The actions the user may take on a piece of content (such as add to my list), by name: whether each is enabled. */
data class ContentActions(val actions: Map<String, Boolean>)
