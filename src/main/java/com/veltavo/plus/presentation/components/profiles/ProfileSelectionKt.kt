/*
 * True only if some listed profile is active and selected; null flags count as false.
 */
package com.veltavo.plus.presentation.components.profiles

fun ProfileListAdapter.hasSelectedProfile(): Boolean = this.currentList.any { it.isActive == true && it.isSelected == true }
