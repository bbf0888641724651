/*
 * Repository contract that streams authentication state as a Flow for collectors.
 */
package com.veltavo.plus.common.auth.data.repositories;

import com.veltavo.luna.core.models.domain.AuthState;

import kotlinx.coroutines.flow.Flow;

public interface AuthRepository {
    Flow<AuthState> observeAuthState();
}
