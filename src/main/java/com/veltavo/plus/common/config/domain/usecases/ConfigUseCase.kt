package com.veltavo.plus.common.config.domain.usecases

/** A yes/no switch of the loaded config. */
interface ConfigUseCase {
    operator fun invoke(): Boolean
}
