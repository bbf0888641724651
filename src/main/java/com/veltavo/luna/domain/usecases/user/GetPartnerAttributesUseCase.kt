/*
 * Gives partner attributes either straight from persistent storage or through the observing use
 * case, taking only its first emission.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.PartnerAttribute
import com.veltavo.luna.data.login.PartnerAttributesPersistentDataSource
import io.reactivex.Single

class GetPartnerAttributesUseCase(
    private val observePartnerAttributesUseCase: ObservePartnerAttributesUseCase,
    private val partnerAttributesPersistentDataSource: PartnerAttributesPersistentDataSource
) {
    fun getCachedPartnerAttributes(): List<PartnerAttribute> = partnerAttributesPersistentDataSource.getAttributes()

    /**
     * firstOrError fails the Single if the stream completes without emitting any list.
     */
    fun fetchPartnerAttributes(): Single<List<PartnerAttribute>> =
        observePartnerAttributesUseCase.observePartnerAttributes().firstOrError()

}
