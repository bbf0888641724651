/*
 * Supplies an EventStreamCast client, imported under the alias EventStreamCastClient, built from
 * the Android Context that is resolved from the Koin scope.
 */
package com.veltavo.plus.di.modules

import android.content.Context
import com.veltavo.eventstreamcast.EventStreamCast as EventStreamCastClient
import org.koin.core.scope.Scope

object EventStreamCastFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> EventStreamCastClient {
    override operator fun invoke(aggregate: Scope, aggregationParameters: org.koin.core.parameter.ParametersHolder): EventStreamCastClient {
        return EventStreamCastClient(context = aggregate.get(Context::class, null, null))
    }
}
