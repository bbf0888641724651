/*
 * Declares no methods, so any class can implement it.
 */
package com.veltavo.luna.domain.usecases.login;

public interface LoginUseCase {}
