package com.veltavo.plus.domain

/**
 * A use case that takes one input and produces a result.
 */
interface SuspendUseCase<in P, out R> {
    suspend fun execute(param: P): R

    suspend operator fun invoke(param: P): R = execute(param)
}
