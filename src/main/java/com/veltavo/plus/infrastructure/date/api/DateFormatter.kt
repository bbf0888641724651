package com.veltavo.plus.infrastructure.date.api

import com.veltavo.plus.locale.infrastructure.providers.LocaleProvider
import java.text.DateFormat
import java.util.Date

/** Writes a date the way the viewer's locale shows a medium date ("12 Mar 2024"). */
class DateFormatter(private val localeProvider: LocaleProvider) {
    fun format(date: Date): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM, localeProvider.getLocale()).format(date)
}
