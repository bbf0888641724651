/*
 * Orders downloads grouped by profile for display. The current profile, if given, comes first, and
 * the other profiles follow in ascending latestTime order. Within each profile, content is ranked
 * newest first by the latest timestamp found across its seasons, episodes or movie. Each entry's
 * inner list is then reordered: seasons through the injected SeasonsEpisodesSortingMapper, plain
 * episodes by ascending latestTime, and movies pass through unchanged. Season or episode entries
 * whose sorted list is empty are dropped, and map only unpacks the pair before calling
 * sortProfilesWithDownloads.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting

import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem2
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem4
import com.veltavo.plus.kotlin.mapper.Mapper
import kotlin.comparisons.compareValues

class ProfileDownloadsSortingMapper2(
    private val seasonsEpisodesSortingMapper: SeasonsEpisodesSortingMapper,
) : Mapper<Pair<DownloadItem4?, List<DownloadItem4>>, List<DownloadItem4>> {

    /**
     * Orders profiles by ascending latestTime; compareValues places a null latestTime before any
     * non-null value.
     */
    private class ProfileFallbackComparator : Comparator<DownloadItem4> {
        override fun compare(o1: DownloadItem4, o2: DownloadItem4): Int {
            return compareValues(o1.latestTime, o2.latestTime)
        }
    }

    /**
     * Applied only to the profiles after the current one, using the same ascending latestTime
     * order with nulls first.
     */
    private class ProfileOrderComparator : Comparator<DownloadItem4> {
        override fun compare(o1: DownloadItem4, o2: DownloadItem4): Int {
            return compareValues(o1.latestTime, o2.latestTime)
        }
    }

    /**
     * Orders the episodes inside a plain Episodes entry by each episode item's latestTime, oldest
     * first, with nulls first.
     */
    private class DownloadItemComparator : Comparator<DownloadEpisode> {
        override fun compare(o1: DownloadEpisode, o2: DownloadEpisode): Int {
            return compareValues(o1.item.latestTime, o2.item.latestTime)
        }
    }

    /**
     * One shared instance is reused for every profile's contents, which works because the
     * comparator keeps no state.
     */
    private val latestTimeComparator = ContentLatestTimeComparator()

    // Orders content by the newest timestamp among its episodes or its movie.
    private class ContentLatestTimeComparator : Comparator<DownloadItem2> {
        override fun compare(o1: DownloadItem2, o2: DownloadItem2): Int {
            // Content with no seasons or episodes has no timestamp (null) and sorts as oldest.
            val item1EpisodeLatest = when (val item1 = o1.content) {
                is DownloadContent.Seasons -> item1.seasons.mapNotNull { season -> season.episodes.maxOfOrNull { it.item.timestamp } }.maxOrNull()
                is DownloadContent.Episodes -> item1.episodes.maxOfOrNull { it.item.timestamp }
                is DownloadContent.MovieDownloadContent -> item1.movie.item.timestamp
            }
            val item2EpisodeLatest = when (val item2 = o2.content) {
                is DownloadContent.Seasons -> item2.seasons.mapNotNull { season -> season.episodes.maxOfOrNull { it.item.timestamp } }.maxOrNull()
                is DownloadContent.Episodes -> item2.episodes.maxOfOrNull { it.item.timestamp }
                is DownloadContent.MovieDownloadContent -> item2.movie.item.timestamp
            }
            // For example, newest timestamps of 9 and 5 give a positive result, so the item with 9
            // sorts after the item with 5 in ascending order.
            return compareValues(item1EpisodeLatest, item2EpisodeLatest)
        }
    }

    override fun map(profilesWithDownloads: Pair<DownloadItem4?, List<DownloadItem4>>): List<DownloadItem4> {
        return sortProfilesWithDownloads(profilesWithDownloads.first, profilesWithDownloads.second)
    }

    fun sortProfilesWithDownloads(currentProfileWithDownloads: DownloadItem4?, profileDownloadsList: List<DownloadItem4>): List<DownloadItem4> {
        val list = mutableListOf<DownloadItem4>()
        val sortedList = if (currentProfileWithDownloads != null) {
            // minus drops the first element equal to the current profile so it is not listed
            // twice, and the current profile stays first whatever its latestTime.
            listOf(currentProfileWithDownloads) + profileDownloadsList.minus(currentProfileWithDownloads).sortedWith(ProfileOrderComparator())
        } else {
            profileDownloadsList.sortedWith(ProfileFallbackComparator())
        }

        // Sorting contents ascending and then reversing puts the newest first and null-timestamp
        // content last; timestamps 5, null and 9 come out as 9, 5, null.
        sortedList.forEach {
            list.add(
                it.copy(
                    contents = sortOfflineContent(it.contents.sortedWith(latestTimeComparator).asReversed()),
                ),
            )
        }
        return list
    }

    /**
     * Keeps the order of entries as given and rebuilds only their inner lists, so the newest-first
     * ranking done by the caller is preserved.
     */
    fun sortOfflineContent(itemList: List<DownloadItem2>): List<DownloadItem2> {
        val list = mutableListOf<DownloadItem2>()
        itemList.forEach {
            when (val content = it.content) {
                is DownloadContent.Seasons -> {
                    val seasons = seasonsEpisodesSortingMapper.sort(content.seasons)
                    // An entry whose sorted seasons come back empty is left out of the result
                    // instead of being shown with no content.
                    if (seasons.isNotEmpty()) {
                        list.add(
                            DownloadItem2(
                                info = it.info,
                                content = DownloadContent.Seasons(seasons),
                            ),
                        )
                    }
                }
                is DownloadContent.Episodes -> {
                    val sortedEpisodes = content.episodes.sortedWith(DownloadItemComparator())
                    if (sortedEpisodes.isNotEmpty()) {
                        list.add(
                            DownloadItem2(
                                info = it.info,
                                content = DownloadContent.Episodes(sortedEpisodes),
                            ),
                        )
                    }
                }
                is DownloadContent.MovieDownloadContent -> list.add(it)
            }
        }
        return list
    }
}
