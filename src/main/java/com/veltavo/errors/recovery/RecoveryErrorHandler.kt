package com.veltavo.errors.recovery

/**
 * The recovery use cases register here; a playback error is offered to them in the order they
 * registered, and the first one that handles it ends the search.
 */
class RecoveryErrorHandler {
    private val useCases = mutableListOf<BaseRecoveryUseCase>()

    fun register(useCase: BaseRecoveryUseCase) {
        if (useCase !in useCases) useCases.add(useCase)
    }

    fun unregister(useCase: BaseRecoveryUseCase) {
        useCases.remove(useCase)
    }

    /** True when a use case took the error. */
    fun handleError(cause: Throwable): Boolean = useCases.toList().any { it.handleError(cause).isHandled }
}
