package com.veltavo.plus.user.entitlements.data.api

/** Reads and stores the user's entitlements summary; failures come back inside the Result. */
interface UserEntitlementsRepository {
    suspend fun getUserEntitlements(): Result<UserEntitlements>

    suspend fun saveEntitlement(entitlement: UserEntitlements): Result<Unit>
}
