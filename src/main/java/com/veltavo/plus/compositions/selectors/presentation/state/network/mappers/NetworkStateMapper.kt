package com.veltavo.plus.compositions.selectors.presentation.state.network.mappers

import com.veltavo.plus.compositions.selectors.presentation.models.network.DownloadNetworkSelectorState
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * defaultAction is shared by every state this instance produces. Without an argument, network-type
 * selection does nothing.
 */
class NetworkStateMapper(
    private val defaultAction: () -> Unit = {},
) : Mapper<Pair<String, Boolean>, DownloadNetworkSelectorState> {
    override fun map(param: Pair<String, Boolean>): DownloadNetworkSelectorState {
        // The first value is the id and the second is the cellular flag. A pair of ("a", true)
        // gives id "a" with isCellularEnabled true.
        val (id, isCellularEnabled) = param
        return DownloadNetworkSelectorState(
            id = id,
            isCellularEnabled = isCellularEnabled,
            onClick = defaultAction
        )
    }
}
