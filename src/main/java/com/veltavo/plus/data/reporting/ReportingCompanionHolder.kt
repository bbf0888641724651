package com.veltavo.plus.data.reporting

import android.content.Context
import com.newrelic.agent.android.NewRelic
import com.veltavo.discoveryplus.mobile.apac.R

/**
 * Holds the New Relic agent that ReportingImpl reports through. The agent is configured with the
 * application token from the `new_relic_application_token` string; with none (the default) there is no agent,
 * and events and exceptions are dropped.
 */
class ReportingCompanionHolder(val agent: NewRelic?) {

    companion object {
        fun create(context: Context): ReportingCompanionHolder {
            val token = context.getString(R.string.new_relic_application_token)
            return ReportingCompanionHolder(if (token.isBlank()) null else NewRelic.withApplicationToken(token))
        }
    }
}
