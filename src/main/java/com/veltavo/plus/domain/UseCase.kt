package com.veltavo.plus.domain

/**
 * A use case that takes no input and produces a result.
 */
interface UseCase<out T> {
    suspend fun execute(): T
}
