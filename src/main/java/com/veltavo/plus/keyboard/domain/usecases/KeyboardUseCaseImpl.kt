/*
 * Implements GetKeyboardDataUseCase over a KeyboardRepository; declares no members.
 */
package com.veltavo.plus.keyboard.domain.usecases

import com.veltavo.plus.keyboard.domain.repositories.KeyboardRepository

class KeyboardUseCaseImpl(private val keyboardRepository: KeyboardRepository) : GetKeyboardDataUseCase {

}
