/*
 * Maps raw launch data to the domain's offline content: isConnected true gives LaunchMode.Online,
 * false gives LaunchMode.Offline, and nothing else is considered.
 */
package com.veltavo.plus.downloads.offlinesupport.data.mappers

import com.veltavo.plus.downloads.offlinesupport.data.models.LaunchModeData
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.offlinesupport.domain.models.LaunchMode
import com.veltavo.plus.offlinesupport.domain.models.OfflineContent

class DataToDomainMapper : Mapper<LaunchModeData, OfflineContent> {
    override fun map(param: LaunchModeData): OfflineContent =
        OfflineContent(if (param.isConnected) LaunchMode.Online else LaunchMode.Offline)
}
