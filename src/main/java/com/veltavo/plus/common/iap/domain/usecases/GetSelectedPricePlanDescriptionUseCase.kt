package com.veltavo.plus.common.iap.domain.usecases

/**
 * Description text of the price plan the user picked, shown while creating the account; a failure
 * when no plan is selected.
 */
interface GetSelectedPricePlanDescriptionUseCase {
    suspend fun execute(): Result<String>
}
