package com.veltavo.plus.feedback.usecases

/** Whether the feedback module may run for the current user. */
interface ConsentCheckUseCase {
    suspend fun isFeedbackEnabled(): Boolean
}
