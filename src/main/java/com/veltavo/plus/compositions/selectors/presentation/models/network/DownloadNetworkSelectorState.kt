/*
 * Describes the download-network selector entry: its collection id, whether cellular is enabled,
 * and its click callback.
 */
package com.veltavo.plus.compositions.selectors.presentation.models.network

import com.veltavo.plus.compositions.selectors.presentation.models.SelectorItem

public data class DownloadNetworkSelectorState(
    public override val id: String,
    public val isCellularEnabled: Boolean,
    public val onClick: () -> Unit
) : SelectorItem
