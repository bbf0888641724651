/*
 * Checks runCatchingSuspend both ways: a thrown exception goes through the transform lambda and
 * comes back as a failed Result holding a DomainError.ErrorWrapper, while a block that returns
 * gives a successful Result with its value.
 */
package com.veltavo.plus.common.network.transformers

import com.veltavo.plus.domain.error.DomainError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class RunCatchingSuspendTest {
    @Test
    fun failureIsTransformedAndWrappedAsCallersReadIt() = runBlocking {
        val cause = IOException("offline")
        val result = runCatchingSuspend<String>({ throw cause }) { IllegalStateException(it) }

        // Callers look for the ErrorWrapper and read the transformed error from `wrapped`.
        val wrapper = result.exceptionOrNull() as DomainError.ErrorWrapper
        assertTrue(wrapper.wrapped is IllegalStateException)
        // assertSame shows that the transform received the very exception thrown, not a copy.
        assertSame(cause, wrapper.wrapped.cause)
        assertEquals("ok", runCatchingSuspend({ "ok" }) { it }.getOrThrow())
    }
}
