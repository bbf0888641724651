/*
 * Bundles link items and profiles; each list defaults to empty rather than null.
 */
package com.veltavo.plus.presentation.events

import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.domain.model.LinkItem

data class AccountData(
    val links: List<LinkItem> = emptyList(),
    val profiles: List<Profile> = emptyList()
)
