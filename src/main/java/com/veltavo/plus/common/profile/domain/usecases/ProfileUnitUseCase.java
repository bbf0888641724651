/*
 * Fixes the shared UseCase contract's type parameter to Unit, adding no members.
 */
package com.veltavo.plus.common.profile.domain.usecases;

import com.veltavo.plus.domain.UseCase;

import kotlin.Unit;

public interface ProfileUnitUseCase extends UseCase<Unit> {
}
