package com.veltavo.plus.data.reporting

import android.content.Context
import com.newrelic.agent.android.NewRelic

/**
 * Holds the New Relic agent that ReportingImpl reports through. The agent is configured with the
 * application token from the `new_relic_application_token` string; with no token there is no agent,
 * and events and exceptions are dropped.
 */
class ReportingCompanionHolder(val agent: NewRelic?) {

    companion object {
        fun create(context: Context): ReportingCompanionHolder {
            val id = context.resources.getIdentifier("new_relic_application_token", "string", context.packageName)
            val token = if (id != 0) context.getString(id) else ""
            return ReportingCompanionHolder(if (token.isBlank()) null else NewRelic.withApplicationToken(token))
        }
    }
}
