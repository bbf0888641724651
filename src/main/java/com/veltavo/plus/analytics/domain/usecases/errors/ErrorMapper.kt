package com.veltavo.plus.analytics.domain.usecases.errors

/** Turns a throwable into the (code, message) pair an error event reports, as the error tracker does. */
object ErrorMapper {
    fun mapThrowableToError(error: Throwable): Pair<Int, String> = ErrorUseCase.toErrorPair(error)
}

/** The same (code, message) mapping under the names the purchase and splash screens call. */
object ErrorCodeResolver {
    fun resolve(error: Throwable): Pair<Int, String> = ErrorUseCase.toErrorPair(error)

    fun fromThrowable(error: Throwable): Pair<Int, String> = ErrorUseCase.toErrorPair(error)
}
