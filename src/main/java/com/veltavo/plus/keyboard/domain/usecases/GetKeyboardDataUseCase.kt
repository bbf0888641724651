package com.veltavo.plus.keyboard.domain.usecases

/**
 * Supplies the on-screen keyboard's data to the D-board; its implementations add no members yet.
 */
interface GetKeyboardDataUseCase
