/*
 * Generic use case that turns one parameter of type T into a Flow of R.
 */
package com.veltavo.plus.domain;

public interface FlowParamUseCase<T, R> {
    kotlinx.coroutines.flow.Flow<R> invoke(T p);
}
