package com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting

import com.veltavo.plus.domain.image.Image
import com.veltavo.plus.downloads.downloader.data.models.DownloadProgress
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingContentListMapper
import com.veltavo.plus.downloads.downloader.data.repository.models.ProfilesWithDownloads
import com.veltavo.plus.downloads.downloader.domain.models.ProfileDownload
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Each profile with its downloads (assets grouped by owner profile id), ordered by
 * [ProfileDownloadsSortingMapper2] with the active profile as the current one. A profile's
 * latestTime is the time of its newest saved position (0 when it has none).
 */
class ProfileDownloadsSortingMapper(
    private val downloadingContentListMapper: DownloadingContentListMapper,
    private val sortingMapper: ProfileDownloadsSortingMapper2
) : Mapper<Pair<ProfilesWithDownloads, Map<String, DownloadProgress>>, List<ProfileDownload>> {
    override fun map(param: Pair<ProfilesWithDownloads, Map<String, DownloadProgress>>): List<ProfileDownload> {
        val (profilesWithDownloads, progress) = param
        val profileDownloads = profilesWithDownloads.profiles.map { profile ->
            val assets = profilesWithDownloads.assets[profile.profileId].orEmpty()
            ProfileDownload(
                profileId = profile.profileId,
                profileName = "",
                profileAvatar = Image.ImageUrl(""),
                latestTime = assets.mapNotNull { progress[it.id]?.timestamp }.maxOrNull() ?: 0L,
                contents = downloadingContentListMapper.map(assets to progress)
            ) to (profile.isActive == true)
        }
        return sortingMapper.map(profileDownloads.firstOrNull { it.second }?.first to profileDownloads.map { it.first })
    }
}
