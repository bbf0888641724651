/*
 * Data-layer source that streams authentication state changes as a Flow.
 */
package com.veltavo.plus.common.auth.data.network;

import com.veltavo.luna.core.models.domain.AuthState;

import kotlinx.coroutines.flow.Flow;

public interface AuthNetworkSource {
    Flow<AuthState> observeAuthState();
}
