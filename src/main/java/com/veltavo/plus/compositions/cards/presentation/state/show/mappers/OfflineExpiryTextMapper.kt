/*
 * Picks one queue state for a downloaded show from its episodes' cancel reasons and expiry dates,
 * in a fixed priority: ended or expired first, then in progress, then expiring soon, else idle.
 * Each branch tests with anyEpisode, then counts the matches across all seasons with sumCounts.
 * Today comes from the now lambda, which defaults to the system date, so the same list can map
 * differently on different days.
 */
package com.veltavo.plus.compositions.cards.presentation.state.show.mappers

import com.veltavo.plus.components.presentation.models.text.downloads.QueueState
import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.kotlin.mapper.Mapper
import java.time.LocalDate
import java.time.temporal.ChronoUnit

@Suppress("TooManyFunctions")
class OfflineExpiryTextMapper(
    private val now: () -> LocalDate =
        { LocalDate.now() },
) : Mapper<List<DownloadContent.Seasons.SeasonEntry>, QueueState> {
    // Example: one Ended episode plus two expiring in three days give QueuedState(1); the ended
    // check wins, so the expiring episodes are never counted.
    override fun map(param: List<DownloadContent.Seasons.SeasonEntry>): QueueState =
        when {
            param.hasEndedEpisode() ->
                QueueState.QueuedState(param.countEnded())

            param.hasInProgressEpisode() ->
                QueueState.ExpiredCountState(param.countInProgress())

            param.hasExpiringEpisode() ->
                QueueState.ExpiringCountState(param.countExpiringSoon())

            else -> QueueState.IdleState
        }

    private fun List<DownloadContent.Seasons.SeasonEntry>.hasInProgressEpisode(): Boolean =
        anyEpisode { offlineEpisode -> offlineEpisode.download.cancelReason is DownloadCancelReason.InProgress }

    private fun List<DownloadContent.Seasons.SeasonEntry>.hasExpiringEpisode(): Boolean =
        anyEpisode { offlineEpisode -> offlineEpisode.download.expiringOn?.toLocalDate()?.isExpiringSoon() == true }

    private fun List<DownloadContent.Seasons.SeasonEntry>.hasEndedEpisode(): Boolean =
        anyEpisode { offlineEpisode -> offlineEpisode.download.cancelReason.isEndState() }

    private fun List<DownloadContent.Seasons.SeasonEntry>.anyEpisode(
        predicate: (DownloadEpisode) -> Boolean,
    ): Boolean = this.any { season ->
        season.episodes.any { offlineEpisode -> predicate(offlineEpisode) }
    }

    // A date counts as expiring soon when fewer than EXPIRING_SOON_DAYS days are left from today.
    private fun LocalDate.isExpiringSoon(): Boolean {
        // Example: today the 1st and expiry the 8th gives 7, not soon; expiry the 7th gives 6,
        // soon. Dates already past give negative values and count too.
        return ChronoUnit.DAYS.between(now.invoke(), this) < EXPIRING_SOON_DAYS
    }

    private fun DownloadCancelReason.isEndState(): Boolean {
        return this is DownloadCancelReason.Expired || this is DownloadCancelReason.Ended
    }

    private fun List<DownloadContent.Seasons.SeasonEntry>.countInProgress(): Int =
        sumCounts { offlineEpisode ->
            if (offlineEpisode.download.cancelReason is DownloadCancelReason.InProgress) 1 else 0
        }

    private fun List<DownloadContent.Seasons.SeasonEntry>.countExpiringSoon(): Int =
        sumCounts { offlineEpisode ->
            if (offlineEpisode.download.expiringOn?.toLocalDate()?.isExpiringSoon() == true) 1 else 0
        }

    private fun List<DownloadContent.Seasons.SeasonEntry>.countEnded(): Int =
        sumCounts { offlineEpisode ->
            if (offlineEpisode.download.cancelReason.isEndState()) 1 else 0
        }

    // reduce throws on an empty sequence, so the list and each season's episodes must be
    // non-empty; map only calls this after a matching episode was found.
    private fun List<DownloadContent.Seasons.SeasonEntry>.sumCounts(
        predicate: (DownloadEpisode) -> Int,
    ): Int = asSequence()
        .map { offlineSeason ->
            offlineSeason.episodes.asSequence()
                .map { offlineEpisode -> predicate(offlineEpisode) }
                .reduce { sum, next -> sum + next }
        }
        .reduce { sum, next -> sum + next }

    private companion object {
        const val EXPIRING_SOON_DAYS = 7L
    }
}
