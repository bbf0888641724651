/*
 * Decides whether to report a failed payment by chaining three suspend checks against the config,
 * login and profile sources. When a source call fails, its check logs the error and yields a fixed
 * Boolean, so any source error ends in NotFailedPayment. Every branch returns a success Result.
 * FailedPayment needs a true config check, a false login check and a false profile check together,
 * and later checks are skipped once an earlier one settles the answer.
 */
package com.veltavo.plus.monetization.failed.payment.persistence.mediators

import com.veltavo.monetization.failed.payment.data.api.mediators.FailedPaymentMediator
import com.veltavo.monetization.failed.payment.data.api.models.FailedPaymentResult
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.config.data.api.persistence.ApiConfigPersistence
import com.veltavo.plus.config.data.api.servants.VersionServant
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.kotlin.configs.models.ConfigModels
import com.veltavo.plus.kotlin.extensions.isEnabled
import com.veltavo.plus.logger.api.PlusLogger
import com.veltavo.plus.user.me.data.api.MeApi

internal class PaymentFailedMediator(
    private val versionServant: VersionServant,
    private val localConfigDataSource: LocalConfigDataSource,
    private val configPersistentDataSource: ApiConfigPersistence,
    private val userPersistentDataSource: MeApi,
    private val profilePersistentDataSource: ProfileApi,
    private val logger: PlusLogger,
) : FailedPaymentMediator {

    // Checks run in order: config, then user, then profile; only the last one can report a failed payment.
    override suspend fun getPaymentResult(): Result<FailedPaymentResult> =
        when (checkSonicConfig()) {
            // A false config check, including a failed features read, ends here, so neither the
            // user nor the profile source is queried.
            false -> Result.success(FailedPaymentResult.NotFailedPayment)
            else -> when (checkUserPayment()) {
                true -> Result.success(FailedPaymentResult.NotFailedPayment)
                else -> when (checkProfilePayment()) {
                    true -> Result.success(FailedPaymentResult.NotFailedPayment)
                    else -> Result.success(FailedPaymentResult.FailedPayment)
                }
            }
        }

    /**
     * A null isPaymentValid counts as false. A failed profile fetch makes this function return
     * true through the non-local return inside recover.
     */
    private suspend fun checkProfilePayment(): Boolean =
        profilePersistentDataSource.fetchActiveProfile().recover {
            logger.logError(it, "Profile persistent data source failed: ${it.message}")
            return true
        }.getOrThrow().isPaymentValid ?: false

    private suspend fun checkUserPayment(): Boolean =
        userPersistentDataSource.isLoggedIn().recover {
            logger.logError(it, "User persistent data source failed: ${it.message}")
            return true
        }.getOrThrow()

    /**
     * Passes the feature switch and the backend and bundled version models to checkVersion and
     * returns its answer. A failed features read returns false instead.
     */
    private suspend fun checkSonicConfig(): Boolean =
        configPersistentDataSource.getFeatures().recover {
            logger.logError(it, "Sonic config data source failed: ${it.message}")
            return false
        }.getOrThrow().run {
            val isAutoUpdateSwitchEnabled = isEnabled(features)
            val backendConfigModel = ConfigModels.convert(data)
            val bundledConfigModel = ConfigModels.convert(localConfigDataSource.getConfig().appVersionName)
            versionServant.checkVersion(backendConfigModel, bundledConfigModel, isAutoUpdateSwitchEnabled)
        }
}
