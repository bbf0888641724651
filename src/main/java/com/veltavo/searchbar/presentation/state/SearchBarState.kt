package com.veltavo.searchbar.presentation.state

import com.veltavo.plus.presentation.models.item.Item

/**
 * The search bar's state, as its state store gives it.
 */
interface SearchBarState : Item
