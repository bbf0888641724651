package com.veltavo.plus.presentation.utils

import com.veltavo.luna.LunaSdk

/**
 * Provides client IDs based on the environment (production or not).
 */
class ClientIdProvider(private val lunaSDK: LunaSdk) : ArkoseSiteKeyProvider {

	/** The site key is the environment's primary client id. */
	override fun getSiteKey(): String = primaryId

	/**
	 * Any environment name containing "prod" counts as production. A missing config or environment
	 * counts as non-production.
	 */
	val isProduction: Boolean
		get() = lunaSDK.getConfig()?.environment?.contains("prod") == true

	val primaryId: String
		get() = if (isProduction) PRIMARY_CLIENT_ID_PROD else PRIMARY_CLIENT_ID_STAGE

	val secondaryId: String
		get() = if (isProduction) SECONDARY_CLIENT_ID_PROD else SECONDARY_CLIENT_ID_STAGE

	private companion object {
		const val PRIMARY_CLIENT_ID_PROD = "YOUR_PRIMARY_CLIENT_ID_PROD"
		const val PRIMARY_CLIENT_ID_STAGE = "YOUR_PRIMARY_CLIENT_ID_STAGE"
		const val SECONDARY_CLIENT_ID_PROD = "YOUR_SECONDARY_CLIENT_ID_PROD"
		const val SECONDARY_CLIENT_ID_STAGE = "YOUR_SECONDARY_CLIENT_ID_STAGE"
	}
}
