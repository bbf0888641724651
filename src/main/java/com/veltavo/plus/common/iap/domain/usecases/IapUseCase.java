/*
 * Declares no members, so it serves only as a type.
 */
package com.veltavo.plus.common.iap.domain.usecases;

public interface IapUseCase {
}
