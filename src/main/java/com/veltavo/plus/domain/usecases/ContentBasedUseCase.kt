/*
 * A bodiless class whose constructor takes a LunaContentRepository as a plain parameter, not a
 * property.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.data.repositories.LunaContentRepository

class ContentBasedUseCase(
    contentRepository: LunaContentRepository
)
