/*
 * Supplies the current moment by converting Joda-Time's current DateTime to a java.util.Date.
 */
package com.veltavo.plus.infrastructure.date

import com.veltavo.plus.infrastructure.date.api.DateProvider
import java.util.Date

class JodaDateProvider : DateProvider {
    override fun now(): Date {
        return org.joda.time.DateTime.now().toDate()
    }
}
