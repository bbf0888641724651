/*
 * A bodiless class whose constructor takes a LunaSdkRepository as a plain parameter, not a
 * property.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.data.repositories.LunaSdkRepository

class GetShowByIdUseCase(getShowByIdRepository: LunaSdkRepository)
