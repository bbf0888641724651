/*
 * Parameterless use case whose invoke returns a Flow of R values.
 */
package com.veltavo.plus.domain;

public interface FlowUseCase<R> {
    kotlinx.coroutines.flow.Flow<R> invoke();
}
