/*
 * Takes a SonicRepository at construction and declares no members.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository

class GetArticleUseCase(repository: SonicRepository) {
}
