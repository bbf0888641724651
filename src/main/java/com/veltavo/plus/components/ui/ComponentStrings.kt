package com.veltavo.plus.components.ui

import androidx.annotation.StringRes
import com.veltavo.discoveryplus.mobile.apac.R

/** The string resources of the shared UI components (labels, download states, time texts). */
object ComponentStrings {
    @StringRes val DownloadCta = R.string.component_download_cta
    @StringRes val GoToDownloadSettings = R.string.component_go_to_download_settings
    @StringRes val brandingLogoDescription = R.string.component_branding_logo_description
    @StringRes val profileImageDescription = R.string.component_profile_image_description
    @StringRes val labeledIconDescription = R.string.component_labeled_icon_description
    @StringRes val tintedIconDescription = R.string.component_tinted_icon_description

    @StringRes val dayToday = R.string.today
    @StringRes val dayTomorrow = R.string.component_day_tomorrow
    @StringRes val dayYesterday = R.string.component_day_yesterday
    @StringRes val dayWeekend = R.string.component_day_weekend
    @StringRes val dayWeekday = R.string.component_day_weekday
    @StringRes val daySoon = R.string.component_day_soon
    @StringRes val dayLater = R.string.component_day_later

    @StringRes val episodeStatusPending = R.string.component_episode_status_pending
    @StringRes val episodeStatusExpiring = R.string.component_episode_status_expiring
    @StringRes val episodeStatusCompleted = R.string.component_episode_status_completed
    @StringRes val showStatusDownloading = R.string.component_show_status_downloading
    @StringRes val showStatusQueued = R.string.component_show_status_queued
    @StringRes val showStatusCompleted = R.string.component_show_status_completed

    @StringRes val pairText = R.string.component_pair_text
    @StringRes val singleText = R.string.component_single_text
    @StringRes val timeRangeText = R.string.component_time_range_text
    @StringRes val timestampAgo = R.string.component_timestamp_ago
    @StringRes val timestampUntil = R.string.component_timestamp_until
    @StringRes val timestampRange = R.string.component_timestamp_range
    @StringRes val timestampTriple = R.string.component_timestamp_triple
}
