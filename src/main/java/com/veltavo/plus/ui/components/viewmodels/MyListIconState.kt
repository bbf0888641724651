package com.veltavo.plus.ui.components.viewmodels

/** The icon a My List button shows: add, or checked when the item is in the list. */
typealias MyListIconState = ListItemAction
