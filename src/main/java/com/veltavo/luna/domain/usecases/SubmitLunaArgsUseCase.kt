/*
 * Starts SDK initialization from init arguments. The arguments are first mapped to query
 * parameters. The repository then initializes either by brand or by realm, depending on the
 * argument subtype.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.LunaSdk
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.mappers.LunaArgsToParamsMapper
import io.reactivex.Completable

class SubmitLunaArgsUseCase(
    private val lunaArgsToParamsMapper: LunaArgsToParamsMapper,
    private val sonicRepository: SonicRepository,
) {
    fun execute(args: LunaSdk.InitArgs): Completable {
        // The mapping runs eagerly when execute is called, not on subscription, and both branches
        // share its result.
        val queryParams = lunaArgsToParamsMapper.map(args)
        // Because this when is an expression with no else branch, it compiles only while Brand and
        // Realm cover every InitArgs subtype. Only Realm also passes an alias.
        return when (args) {
            is LunaSdk.InitArgs.Brand -> sonicRepository.initializeBrand(
                config = args.getConfig(),
                queryParams = queryParams
            )

            is LunaSdk.InitArgs.Realm -> sonicRepository.initializeRealm(
                alias = args.getAlias(),
                config = args.getConfig(),
                queryParams = queryParams
            )
        }
    }
}
